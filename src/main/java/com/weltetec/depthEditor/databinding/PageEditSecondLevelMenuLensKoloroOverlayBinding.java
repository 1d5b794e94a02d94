/*
 * Binds the views of the page_edit_second_level_menu_lens_koloro_overlay layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the view tree and hands its root to bind,
 * which finds each required child by id in a fixed order, checks that it is present and casts it.
 * Three children are roots of included item layouts. For those, bind wraps the found view in its
 * own RecycleItemEditBottomTuneBaseParamItemBinding, so callers reach their inner views through a
 * nested binding. The first missing id stops binding and is reported by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuLensKoloroOverlayBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. bind casts the passed view to ConstraintLayout, so a root
     * of another class throws there.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnBgSwitch;

    public final AppUILightTextView btnReset;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final AccurateOKRuleView ruleView;

    /**
     * A nested binding built from the view found under tab_hor_flip rather than the view itself;
     * tabOpacity and tabVerFlip follow the same pattern.
     */
    public final RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip;

    public final RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity;

    public final RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip;

    public final AppUILightTextView tvBackgroundLabel;

    public final AppUILightTextView tvTitle;

    public final View vDivideLine;

    /**
     * Private, so only bind constructs instances; it passes the three nested bindings rather than
     * the raw tab views.
     */
    private PageEditSecondLevelMenuLensKoloroOverlayBinding(ConstraintLayout rootView,
            ImageView btnBgSwitch, AppUILightTextView btnReset,
            ImageView ivCancel, ImageView ivDone,
            AccurateOKRuleView ruleView,
            RecycleItemEditBottomTuneBaseParamItemBinding tabHorFlip,
            RecycleItemEditBottomTuneBaseParamItemBinding tabOpacity,
            RecycleItemEditBottomTuneBaseParamItemBinding tabVerFlip,
            AppUILightTextView tvBackgroundLabel, AppUILightTextView tvTitle,
            View vDivideLine) {
        this.rootView = rootView;
        this.btnBgSwitch = btnBgSwitch;
        this.btnReset = btnReset;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ruleView = ruleView;
        this.tabHorFlip = tabHorFlip;
        this.tabOpacity = tabOpacity;
        this.tabVerFlip = tabVerFlip;
        this.tvBackgroundLabel = tvBackgroundLabel;
        this.tvTitle = tvTitle;
        this.vDivideLine = vDivideLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form inflates with no parent, so the caller must attach getRoot(), and
     * the root gets no layout params from a container.
     */
    public static PageEditSecondLevelMenuLensKoloroOverlayBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater is told not to attach so
     * that it returns the layout root, which bind needs; the root is then added to parent by hand.
     */
    public static PageEditSecondLevelMenuLensKoloroOverlayBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_koloro_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root. Children are searched with
     * ViewBindings.findChildViewById, which looks among the root's descendants and not at the root
     * itself.
     */
    public static PageEditSecondLevelMenuLensKoloroOverlayBinding bind(View rootView) {
        // Set before every lookup so that, after a break, it identifies the view that was missing.
        int id;
        // Any null lookup leaves this block early; the only exit that returns a binding is the
        // constructor call at its end.
        missingId: {
            id = R.id.btn_bg_switch;
            ImageView btnBgSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBgSwitch == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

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

            id = R.id.rule_view;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.tab_hor_flip;
            // Found as a plain View because it is the root of an included layout. The null check
            // comes first, so the nested bind is called only with a view that was found.
            View tabHorFlip = ViewBindings.findChildViewById(rootView, id);
            if (tabHorFlip == null) {
                break missingId;
            }
            // Built before the next id is looked up, so this nested bind runs even if a later
            // lookup fails and the outer binding is never returned.
            RecycleItemEditBottomTuneBaseParamItemBinding binding_tabHorFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabHorFlip);

            id = R.id.tab_opacity;
            View tabOpacity = ViewBindings.findChildViewById(rootView, id);
            if (tabOpacity == null) {
                break missingId;
            }
            RecycleItemEditBottomTuneBaseParamItemBinding binding_tabOpacity = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabOpacity);

            id = R.id.tab_ver_flip;
            View tabVerFlip = ViewBindings.findChildViewById(rootView, id);
            if (tabVerFlip == null) {
                break missingId;
            }
            RecycleItemEditBottomTuneBaseParamItemBinding binding_tabVerFlip = RecycleItemEditBottomTuneBaseParamItemBinding.bind(tabVerFlip);

            id = R.id.tv_background_label;
            AppUILightTextView tvBackgroundLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBackgroundLabel == null) {
                break missingId;
            }

            // tv_title is taken from the com.prilaren.hpe R class, unlike the other ids.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            // Reached only once all eleven lookups have succeeded; the root is cast to
            // ConstraintLayout only at this point.
            return new PageEditSecondLevelMenuLensKoloroOverlayBinding((ConstraintLayout) rootView,
                    btnBgSwitch, btnReset, ivCancel, ivDone, ruleView, binding_tabHorFlip,
                    binding_tabOpacity, binding_tabVerFlip, tvBackgroundLabel, tvTitle, vDivideLine);
        }
        // Converts the failing id into its full resource name for the message. For example, if
        // tab_opacity is absent, id still holds R.id.tab_opacity, so that entry's name is used.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Returns null only if NullChecks.throwNullPointer returns; callers must not assume a non-null binding.
        return null;
    }
}
