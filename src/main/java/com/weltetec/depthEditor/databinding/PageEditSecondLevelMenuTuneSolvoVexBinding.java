/*
 * Binds the child views of layout page_edit_second_level_menu_tune_smart_retouch to typed final
 * fields. Both inflate overloads funnel into bind, which looks up thirteen children by id in a
 * fixed order. It constructs the binding only if every child is present; a missing one ends in an
 * error naming its resource. After construction nothing changes, and getRoot returns the
 * ConstraintLayout root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneSolvoVexBinding implements ViewBinding {
    /**
     * The inflated root, cast to ConstraintLayout in bind, so a layout with another root type
     * fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null once a binding exists, since bind returns one only after
     * all lookups succeed.
     */
    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivNone;

    public final ImageView ivVipIcon;

    public final LinearLayout llAdjustPanel;

    public final RelativeLayout rlBottomBar;

    public final AccurateOKRuleView ruleLutIntensity;

    public final RecyclerView rvCategory;

    /**
     * Holds the RecyclerView whose resource id is rv_smart_retouch. The field name and the id
     * differ, so searching the layout for the field name will not find this view.
     */
    public final RecyclerView rvSolvoVex;

    public final AppUIRegularTextView tvFixOff;

    public final AppUIRegularTextView tvFixOn;

    public final AppUIRegularTextView tvIntensityNumber;

    public final AppUILightTextView tvReset;

    /**
     * Private, so bind is the only way to create an instance and every argument has already passed
     * its null check.
     */
    private PageEditSecondLevelMenuTuneSolvoVexBinding(ConstraintLayout rootView,
            ImageView ivCancel, ImageView ivDone, ImageView ivNone,
            ImageView ivVipIcon, LinearLayout llAdjustPanel,
            RelativeLayout rlBottomBar, AccurateOKRuleView ruleLutIntensity,
            RecyclerView rvCategory, RecyclerView rvSolvoVex,
            AppUIRegularTextView tvFixOff, AppUIRegularTextView tvFixOn,
            AppUIRegularTextView tvIntensityNumber, AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivNone = ivNone;
        this.ivVipIcon = ivVipIcon;
        this.llAdjustPanel = llAdjustPanel;
        this.rlBottomBar = rlBottomBar;
        this.ruleLutIntensity = ruleLutIntensity;
        this.rvCategory = rvCategory;
        this.rvSolvoVex = rvSolvoVex;
        this.tvFixOff = tvFixOff;
        this.tvFixOn = tvFixOn;
        this.tvIntensityNumber = tvIntensityNumber;
        this.tvReset = tvReset;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneSolvoVexBinding inflate(
            LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container, and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneSolvoVexBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; root is always the layout's top view, and
        // attaching is done below only on request.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_smart_retouch, parent, false);
        // A null parent with attachToParent true fails here, because addView is called on parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first miss, with id still holding that
     * view's id. For example, if ll_adjust_panel is absent, the error names it and rl_bottom_bar,
     * rule_lut_intensity and all later ids are never searched.
     */
    public static PageEditSecondLevelMenuTuneSolvoVexBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_adjust_panel;
            LinearLayout llAdjustPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAdjustPanel == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rule_lut_intensity;
            // A view with this id that is not an AccurateOKRuleView throws ClassCastException here
            // instead of being reported as missing.
            AccurateOKRuleView ruleLutIntensity = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleLutIntensity == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            // The id looked up is rv_smart_retouch; renaming it in the layout means changing it
            // here as well.
            id = R.id.rv_smart_retouch;
            RecyclerView rvSolvoVex = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSolvoVex == null) {
                break missingId;
            }

            id = R.id.tv_fix_off;
            AppUIRegularTextView tvFixOff = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFixOff == null) {
                break missingId;
            }

            id = R.id.tv_fix_on;
            AppUIRegularTextView tvFixOn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFixOn == null) {
                break missingId;
            }

            id = R.id.tv_intensity_number;
            AppUIRegularTextView tvIntensityNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntensityNumber == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only after all thirteen children were found; the root cast to
            // ConstraintLayout happens here.
            return new PageEditSecondLevelMenuTuneSolvoVexBinding((ConstraintLayout) rootView,
                    ivCancel, ivDone, ivNone, ivVipIcon, llAdjustPanel, rlBottomBar, ruleLutIntensity,
                    rvCategory, rvSolvoVex, tvFixOff, tvFixOn, tvIntensityNumber, tvReset);
        }
        // Reports the first child view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // The error text uses the resource name obtained just above, in package:type/entry form.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the call above returns normally, and then the caller gets null.
        return null;
    }
}
