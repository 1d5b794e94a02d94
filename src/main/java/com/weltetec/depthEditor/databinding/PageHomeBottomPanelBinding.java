/*
 * Wraps an inflated home-screen bottom panel layout and holds typed references to its panels, tab
 * containers, icons and labels, so callers never look views up themselves. Both inflate overloads
 * inflate the layout resource and pass the resulting root to bind. bind looks up each required
 * child by id in a fixed order. When every lookup succeeds, bind passes all the views to the
 * private constructor, which stores them in final fields. When any lookup fails, bind stops at the
 * first missing id and reports that id's resource name. Instances hold no other state and do
 * nothing beyond keeping these references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.home.bottomPanel.EllipseView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing any of this layout's fields.
 */
public final class PageHomeBottomPanelBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind passes the same object here and to
     * clBottomPanel, so both fields refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id. bind casts the root view itself into this field, so it is the same
     * instance that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clBottomPanel;

    /**
     * Like every public field after clBottomPanel, this is filled from a descendant of the root
     * found by id. It is non-null in any binding that exists, because bind builds no instance if
     * any of these views is absent.
     */
    @NonNull
    public final ConstraintLayout clFirstAndSecondPanel;

    @NonNull
    public final ConstraintLayout clFirstAndSecondPanelBg;

    @NonNull
    public final ConstraintLayout clHighLevelPanel;

    /**
     * The low-level group has two tabs plus its own edit container. The second-level and
     * third-panel groups each have four tabs.
     */
    @NonNull
    public final ConstraintLayout clLowLevelPanel;

    @NonNull
    public final ConstraintLayout clLowLevelPanelEdit;

    @NonNull
    public final ConstraintLayout clLowLevelTab1;

    @NonNull
    public final ConstraintLayout clLowLevelTab2;

    @NonNull
    public final ConstraintLayout clPanelEdit;

    @NonNull
    public final ConstraintLayout clPanelShoot;

    /**
     * Second-level tabs come in parallel sets: the container clSecondLevelTabN, the icon
     * ivSecondLevelTabN and the label tvSecondLevelTabN share the same N. Code that indexes tabs
     * by number must keep the three in step.
     */
    @NonNull
    public final ConstraintLayout clSecondLevelTab1;

    @NonNull
    public final ConstraintLayout clSecondLevelTab2;

    @NonNull
    public final ConstraintLayout clSecondLevelTab3;

    @NonNull
    public final ConstraintLayout clSecondLevelTab4;

    /**
     * Despite the cl prefix, this field is a LinearLayout, and bind requests it with that type.
     * ConstraintLayout-specific calls cannot be made on it.
     */
    @NonNull
    public final LinearLayout clThirdPanel;

    /**
     * Each of the four third-panel tab containers has a matching ImageView field and
     * AppUILightTextView field with the same tab number.
     */
    @NonNull
    public final ConstraintLayout clThirdPanelTab1;

    @NonNull
    public final ConstraintLayout clThirdPanelTab2;

    @NonNull
    public final ConstraintLayout clThirdPanelTab3;

    @NonNull
    public final ConstraintLayout clThirdPanelTab4;

    /**
     * Unlike the tab icons, this icon has no text field paired with it in this binding.
     */
    @NonNull
    public final ImageView ivFunctionPanel;

    @NonNull
    public final ImageView ivLowLevelStartEdit;

    @NonNull
    public final ImageView ivLowLevelTab1;

    @NonNull
    public final ImageView ivLowLevelTab2;

    /**
     * Typed as EllipseView rather than ImageView despite the iv prefix. The view with id iv_oval
     * in the layout has to be that class, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final EllipseView ivOval;

    @NonNull
    public final ImageView ivSecondLevelTab1;

    @NonNull
    public final ImageView ivSecondLevelTab2;

    @NonNull
    public final ImageView ivSecondLevelTab3;

    @NonNull
    public final ImageView ivSecondLevelTab4;

    @NonNull
    public final ImageView ivStartEdit;

    @NonNull
    public final ImageView ivStartShoot;

    @NonNull
    public final ImageView ivThirdPanelTab1;

    @NonNull
    public final ImageView ivThirdPanelTab2;

    @NonNull
    public final ImageView ivThirdPanelTab3;

    @NonNull
    public final ImageView ivThirdPanelTab4;

    /**
     * Text fields use three widget classes: medium for the three titles, regular for the low-level
     * and second-level tab labels, and light for the third-panel labels. Each must match the class
     * the layout declares for that id, or the cast in bind fails.
     */
    @NonNull
    public final AppUIMediumTextView tvEditTitle;

    @NonNull
    public final AppUIMediumTextView tvLowLevelEditTitle;

    @NonNull
    public final AppUIRegularTextView tvLowLevelTab1;

    @NonNull
    public final AppUIRegularTextView tvLowLevelTab2;

    @NonNull
    public final AppUIRegularTextView tvSecondLevelTab1;

    @NonNull
    public final AppUIRegularTextView tvSecondLevelTab2;

    @NonNull
    public final AppUIRegularTextView tvSecondLevelTab3;

    @NonNull
    public final AppUIRegularTextView tvSecondLevelTab4;

    @NonNull
    public final AppUIMediumTextView tvShootTitle;

    @NonNull
    public final AppUILightTextView tvThirdPanelTab1;

    @NonNull
    public final AppUILightTextView tvThirdPanelTab2;

    @NonNull
    public final AppUILightTextView tvThirdPanelTab3;

    @NonNull
    public final AppUILightTextView tvThirdPanelTab4;

    /**
     * Private, so an instance can only come from bind, either directly or through inflate. Many
     * parameters share a type, so a swapped argument in bind would still compile and silently bind
     * the wrong view. Keep the call's argument order identical to this list.
     */
    private PageHomeBottomPanelBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clBottomPanel,
                                       @NonNull ConstraintLayout clFirstAndSecondPanel,
                                       @NonNull ConstraintLayout clFirstAndSecondPanelBg,
                                       @NonNull ConstraintLayout clHighLevelPanel,
                                       @NonNull ConstraintLayout clLowLevelPanel,
                                       @NonNull ConstraintLayout clLowLevelPanelEdit,
                                       @NonNull ConstraintLayout clLowLevelTab1,
                                       @NonNull ConstraintLayout clLowLevelTab2,
                                       @NonNull ConstraintLayout clPanelEdit,
                                       @NonNull ConstraintLayout clPanelShoot,
                                       @NonNull ConstraintLayout clSecondLevelTab1,
                                       @NonNull ConstraintLayout clSecondLevelTab2,
                                       @NonNull ConstraintLayout clSecondLevelTab3,
                                       @NonNull ConstraintLayout clSecondLevelTab4,
                                       @NonNull LinearLayout clThirdPanel,
                                       @NonNull ConstraintLayout clThirdPanelTab1,
                                       @NonNull ConstraintLayout clThirdPanelTab2,
                                       @NonNull ConstraintLayout clThirdPanelTab3,
                                       @NonNull ConstraintLayout clThirdPanelTab4,
                                       @NonNull ImageView ivFunctionPanel,
                                       @NonNull ImageView ivLowLevelStartEdit,
                                       @NonNull ImageView ivLowLevelTab1,
                                       @NonNull ImageView ivLowLevelTab2,
                                       @NonNull EllipseView ivOval,
                                       @NonNull ImageView ivSecondLevelTab1,
                                       @NonNull ImageView ivSecondLevelTab2,
                                       @NonNull ImageView ivSecondLevelTab3,
                                       @NonNull ImageView ivSecondLevelTab4,
                                       @NonNull ImageView ivStartEdit,
                                       @NonNull ImageView ivStartShoot,
                                       @NonNull ImageView ivThirdPanelTab1,
                                       @NonNull ImageView ivThirdPanelTab2,
                                       @NonNull ImageView ivThirdPanelTab3,
                                       @NonNull ImageView ivThirdPanelTab4,
                                       @NonNull AppUIMediumTextView tvEditTitle,
                                       @NonNull AppUIMediumTextView tvLowLevelEditTitle,
                                       @NonNull AppUIRegularTextView tvLowLevelTab1,
                                       @NonNull AppUIRegularTextView tvLowLevelTab2,
                                       @NonNull AppUIRegularTextView tvSecondLevelTab1,
                                       @NonNull AppUIRegularTextView tvSecondLevelTab2,
                                       @NonNull AppUIRegularTextView tvSecondLevelTab3,
                                       @NonNull AppUIRegularTextView tvSecondLevelTab4,
                                       @NonNull AppUIMediumTextView tvShootTitle,
                                       @NonNull AppUILightTextView tvThirdPanelTab1,
                                       @NonNull AppUILightTextView tvThirdPanelTab2,
                                       @NonNull AppUILightTextView tvThirdPanelTab3,
                                       @NonNull AppUILightTextView tvThirdPanelTab4) {
        // Assignments only: no view is measured, changed or checked here, because bind has already
        // rejected any missing reference before calling.
        this.rootView = rootView;
        this.clBottomPanel = clBottomPanel;
        this.clFirstAndSecondPanel = clFirstAndSecondPanel;
        this.clFirstAndSecondPanelBg = clFirstAndSecondPanelBg;
        this.clHighLevelPanel = clHighLevelPanel;
        this.clLowLevelPanel = clLowLevelPanel;
        this.clLowLevelPanelEdit = clLowLevelPanelEdit;
        this.clLowLevelTab1 = clLowLevelTab1;
        this.clLowLevelTab2 = clLowLevelTab2;
        this.clPanelEdit = clPanelEdit;
        this.clPanelShoot = clPanelShoot;
        this.clSecondLevelTab1 = clSecondLevelTab1;
        this.clSecondLevelTab2 = clSecondLevelTab2;
        this.clSecondLevelTab3 = clSecondLevelTab3;
        this.clSecondLevelTab4 = clSecondLevelTab4;
        this.clThirdPanel = clThirdPanel;
        this.clThirdPanelTab1 = clThirdPanelTab1;
        this.clThirdPanelTab2 = clThirdPanelTab2;
        this.clThirdPanelTab3 = clThirdPanelTab3;
        this.clThirdPanelTab4 = clThirdPanelTab4;
        this.ivFunctionPanel = ivFunctionPanel;
        this.ivLowLevelStartEdit = ivLowLevelStartEdit;
        this.ivLowLevelTab1 = ivLowLevelTab1;
        this.ivLowLevelTab2 = ivLowLevelTab2;
        this.ivOval = ivOval;
        this.ivSecondLevelTab1 = ivSecondLevelTab1;
        this.ivSecondLevelTab2 = ivSecondLevelTab2;
        this.ivSecondLevelTab3 = ivSecondLevelTab3;
        this.ivSecondLevelTab4 = ivSecondLevelTab4;
        this.ivStartEdit = ivStartEdit;
        this.ivStartShoot = ivStartShoot;
        this.ivThirdPanelTab1 = ivThirdPanelTab1;
        this.ivThirdPanelTab2 = ivThirdPanelTab2;
        this.ivThirdPanelTab3 = ivThirdPanelTab3;
        this.ivThirdPanelTab4 = ivThirdPanelTab4;
        this.tvEditTitle = tvEditTitle;
        this.tvLowLevelEditTitle = tvLowLevelEditTitle;
        this.tvLowLevelTab1 = tvLowLevelTab1;
        this.tvLowLevelTab2 = tvLowLevelTab2;
        this.tvSecondLevelTab1 = tvSecondLevelTab1;
        this.tvSecondLevelTab2 = tvSecondLevelTab2;
        this.tvSecondLevelTab3 = tvSecondLevelTab3;
        this.tvSecondLevelTab4 = tvSecondLevelTab4;
        this.tvShootTitle = tvShootTitle;
        this.tvThirdPanelTab1 = tvThirdPanelTab1;
        this.tvThirdPanelTab2 = tvThirdPanelTab2;
        this.tvThirdPanelTab3 = tvThirdPanelTab3;
        this.tvThirdPanelTab4 = tvThirdPanelTab4;
    }

    /**
     * Returns the same ConstraintLayout object that clBottomPanel holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout attributes from the XML, so the
     * returned view carries no layout params. A caller adding it to a container must supply them.
     */
    @NonNull
    public static PageHomeBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because this method calls
     * parent.addView itself.
     */
    @NonNull
    public static PageHomeBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is requested. With a parent given, LayoutInflater still
        // builds layout params for the root from the XML. But inflating with attachment would
        // return the parent instead of the new root, and bind needs the root.
        View root = inflater.inflate(R.layout.page_home_bottom_panel, parent, false);
        // The root already carries the params the inflater generated from parent, so addView keeps
        // them and appends the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing-id failure is reported with the view
        // already added to the parent.
        return bind(root);
    }

    /**
     * Accepts any View, but the view must be a ConstraintLayout. The cast into clBottomPanel comes
     * before any lookup, so a different root type fails at once with ClassCastException and never
     * reaches the missing-id report.
     */
    public static PageHomeBottomPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because each step sets it before searching, it
        // still names the missing view when control breaks out of the block.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the constructor call and
        // falls through to the error report after the block. Success returns from inside the
        // block.
        missingId: {
            ConstraintLayout clBottomPanel = (ConstraintLayout) rootView;

            id = R.id.cl_first_and_second_panel;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when none has the id. The result is cast to the declared local type at this
            // assignment.
            ConstraintLayout clFirstAndSecondPanel = ViewBindings.findChildViewById(rootView, id);
            // Checks run in this order, so when several ids are absent only the first in the
            // sequence is reported. For example, with both cl_panel_edit and iv_oval missing, the
            // message names cl_panel_edit, since its check comes earlier.
            if (clFirstAndSecondPanel == null) {
                break missingId;
            }

            id = R.id.cl_first_and_second_panel_bg;
            ConstraintLayout clFirstAndSecondPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (clFirstAndSecondPanelBg == null) {
                break missingId;
            }

            id = R.id.cl_high_level_panel;
            ConstraintLayout clHighLevelPanel = ViewBindings.findChildViewById(rootView, id);
            if (clHighLevelPanel == null) {
                break missingId;
            }

            id = R.id.cl_low_level_panel;
            ConstraintLayout clLowLevelPanel = ViewBindings.findChildViewById(rootView, id);
            if (clLowLevelPanel == null) {
                break missingId;
            }

            id = R.id.cl_low_level_panel_edit;
            ConstraintLayout clLowLevelPanelEdit = ViewBindings.findChildViewById(rootView, id);
            if (clLowLevelPanelEdit == null) {
                break missingId;
            }

            id = R.id.cl_low_level_tab_1;
            ConstraintLayout clLowLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (clLowLevelTab1 == null) {
                break missingId;
            }

            id = R.id.cl_low_level_tab_2;
            ConstraintLayout clLowLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (clLowLevelTab2 == null) {
                break missingId;
            }

            id = R.id.cl_panel_edit;
            ConstraintLayout clPanelEdit = ViewBindings.findChildViewById(rootView, id);
            if (clPanelEdit == null) {
                break missingId;
            }

            id = R.id.cl_panel_shoot;
            ConstraintLayout clPanelShoot = ViewBindings.findChildViewById(rootView, id);
            if (clPanelShoot == null) {
                break missingId;
            }

            id = R.id.cl_second_level_tab_1;
            ConstraintLayout clSecondLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (clSecondLevelTab1 == null) {
                break missingId;
            }

            id = R.id.cl_second_level_tab_2;
            ConstraintLayout clSecondLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (clSecondLevelTab2 == null) {
                break missingId;
            }

            id = R.id.cl_second_level_tab_3;
            ConstraintLayout clSecondLevelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (clSecondLevelTab3 == null) {
                break missingId;
            }

            id = R.id.cl_second_level_tab_4;
            ConstraintLayout clSecondLevelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (clSecondLevelTab4 == null) {
                break missingId;
            }

            // Requested as LinearLayout to match the field type; every other container lookup asks
            // for ConstraintLayout.
            id = R.id.cl_third_panel;
            LinearLayout clThirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPanel == null) {
                break missingId;
            }

            id = R.id.cl_third_panel_tab_1;
            ConstraintLayout clThirdPanelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPanelTab1 == null) {
                break missingId;
            }

            id = R.id.cl_third_panel_tab_2;
            ConstraintLayout clThirdPanelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPanelTab2 == null) {
                break missingId;
            }

            id = R.id.cl_third_panel_tab_3;
            ConstraintLayout clThirdPanelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPanelTab3 == null) {
                break missingId;
            }

            id = R.id.cl_third_panel_tab_4;
            ConstraintLayout clThirdPanelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPanelTab4 == null) {
                break missingId;
            }

            id = R.id.iv_function_panel;
            ImageView ivFunctionPanel = ViewBindings.findChildViewById(rootView, id);
            if (ivFunctionPanel == null) {
                break missingId;
            }

            id = R.id.iv_low_level_start_edit;
            ImageView ivLowLevelStartEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivLowLevelStartEdit == null) {
                break missingId;
            }

            id = R.id.iv_low_level_tab_1;
            ImageView ivLowLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLowLevelTab1 == null) {
                break missingId;
            }

            id = R.id.iv_low_level_tab_2;
            ImageView ivLowLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLowLevelTab2 == null) {
                break missingId;
            }

            id = R.id.iv_oval;
            EllipseView ivOval = ViewBindings.findChildViewById(rootView, id);
            if (ivOval == null) {
                break missingId;
            }

            id = R.id.iv_second_level_tab_1;
            ImageView ivSecondLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondLevelTab1 == null) {
                break missingId;
            }

            id = R.id.iv_second_level_tab_2;
            ImageView ivSecondLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondLevelTab2 == null) {
                break missingId;
            }

            id = R.id.iv_second_level_tab_3;
            ImageView ivSecondLevelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondLevelTab3 == null) {
                break missingId;
            }

            id = R.id.iv_second_level_tab_4;
            ImageView ivSecondLevelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondLevelTab4 == null) {
                break missingId;
            }

            id = R.id.iv_start_edit;
            ImageView ivStartEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivStartEdit == null) {
                break missingId;
            }

            id = R.id.iv_start_shoot;
            ImageView ivStartShoot = ViewBindings.findChildViewById(rootView, id);
            if (ivStartShoot == null) {
                break missingId;
            }

            id = R.id.iv_third_panel_tab_1;
            ImageView ivThirdPanelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPanelTab1 == null) {
                break missingId;
            }

            id = R.id.iv_third_panel_tab_2;
            ImageView ivThirdPanelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPanelTab2 == null) {
                break missingId;
            }

            id = R.id.iv_third_panel_tab_3;
            ImageView ivThirdPanelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPanelTab3 == null) {
                break missingId;
            }

            id = R.id.iv_third_panel_tab_4;
            ImageView ivThirdPanelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPanelTab4 == null) {
                break missingId;
            }

            id = R.id.tv_edit_title;
            AppUIMediumTextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditTitle == null) {
                break missingId;
            }

            id = R.id.tv_low_level_edit_title;
            AppUIMediumTextView tvLowLevelEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLowLevelEditTitle == null) {
                break missingId;
            }

            id = R.id.tv_low_level_tab_1;
            AppUIRegularTextView tvLowLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowLevelTab1 == null) {
                break missingId;
            }

            id = R.id.tv_low_level_tab_2;
            AppUIRegularTextView tvLowLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLowLevelTab2 == null) {
                break missingId;
            }

            id = R.id.tv_second_level_tab_1;
            AppUIRegularTextView tvSecondLevelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLevelTab1 == null) {
                break missingId;
            }

            id = R.id.tv_second_level_tab_2;
            AppUIRegularTextView tvSecondLevelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLevelTab2 == null) {
                break missingId;
            }

            id = R.id.tv_second_level_tab_3;
            AppUIRegularTextView tvSecondLevelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLevelTab3 == null) {
                break missingId;
            }

            id = R.id.tv_second_level_tab_4;
            AppUIRegularTextView tvSecondLevelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLevelTab4 == null) {
                break missingId;
            }

            id = R.id.tv_shoot_title;
            AppUIMediumTextView tvShootTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShootTitle == null) {
                break missingId;
            }

            // This id and the next two have no underscore before the digit (tab1, tab2, tab3),
            // while the fourth label and every third-panel container and icon id use tab_N.
            // Lookups use each id exactly as it stands in R, so renaming layout ids must keep
            // these spellings in step.
            id = R.id.tv_third_panel_tab1;
            AppUILightTextView tvThirdPanelTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPanelTab1 == null) {
                break missingId;
            }

            id = R.id.tv_third_panel_tab2;
            AppUILightTextView tvThirdPanelTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPanelTab2 == null) {
                break missingId;
            }

            id = R.id.tv_third_panel_tab3;
            AppUILightTextView tvThirdPanelTab3 = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPanelTab3 == null) {
                break missingId;
            }

            // The last check. Once it passes, every required child has been found and the
            // constructor can run.
            id = R.id.tv_third_panel_tab_4;
            AppUILightTextView tvThirdPanelTab4 = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPanelTab4 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as clBottomPanel, so both fields
            // point at the same layout object. The argument order here must mirror the
            // constructor's parameter list exactly.
            return new PageHomeBottomPanelBinding((ConstraintLayout) rootView, clBottomPanel,
                    clFirstAndSecondPanel, clFirstAndSecondPanelBg, clHighLevelPanel, clLowLevelPanel,
                    clLowLevelPanelEdit, clLowLevelTab1, clLowLevelTab2, clPanelEdit, clPanelShoot,
                    clSecondLevelTab1, clSecondLevelTab2, clSecondLevelTab3, clSecondLevelTab4,
                    clThirdPanel, clThirdPanelTab1, clThirdPanelTab2, clThirdPanelTab3,
                    clThirdPanelTab4, ivFunctionPanel, ivLowLevelStartEdit, ivLowLevelTab1,
                    ivLowLevelTab2, ivOval, ivSecondLevelTab1, ivSecondLevelTab2, ivSecondLevelTab3,
                    ivSecondLevelTab4, ivStartEdit, ivStartShoot, ivThirdPanelTab1, ivThirdPanelTab2,
                    ivThirdPanelTab3, ivThirdPanelTab4, tvEditTitle, tvLowLevelEditTitle,
                    tvLowLevelTab1, tvLowLevelTab2, tvSecondLevelTab1, tvSecondLevelTab2,
                    tvSecondLevelTab3, tvSecondLevelTab4, tvShootTitle, tvThirdPanelTab1,
                    tvThirdPanelTab2, tvThirdPanelTab3, tvThirdPanelTab4);
        }
        // Reached only through a break, so id holds the lookup that returned null. getResourceName
        // turns that numeric id into its package-qualified resource name, so the message names the
        // view, for example one ending in id/iv_oval, rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message passed on is the fixed prefix followed by that resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
