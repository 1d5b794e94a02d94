/*
 * Holds typed references to the views of the page_edit_second_level_menu_lens_custom layout so
 * callers can reach them without repeated id lookups. The inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up each required child by id,
 * casts it to its expected type and, once every lookup succeeds, hands them all to the private
 * constructor. Instances are therefore created only through bind, and their fields never change
 * after that. A missing view stops binding at the first absent id, which is reported by its
 * resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Implements ViewBinding, so code that takes any binding can reach the inflated tree through
 * getRoot.
 */
public final class PageEditSecondLevelMenuLensCustomBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and returned by getRoot. bind casts the view it is
     * given to RelativeLayout, so a root of another class fails there.
     */
    private final RelativeLayout rootView;

    public final ConstraintLayout clCustom;

    public final ConstraintLayout clMine;

    public final View customDot;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivGuide;

    public final ImageView ivIntroduce;

    public final ImageView ivSave;

    public final ImageView ivVipIcon;

    public final View mineDot;

    public final RelativeLayout rlMidBarCustom;

    public final RelativeLayout rlMidBarMine;

    public final ConstraintLayout rlTopBar;

    public final AccurateOKRuleView ruleCustom;

    /**
     * Filled from the rv_custom_lens id, not from an id matching the field's name, so renaming
     * that id in the layout means changing the lookup in bind as well.
     */
    public final RecyclerView rvBelvaLin;

    public final RecyclerView rvParams;

    public final AppUIRegularTextView tvCreateLens;

    public final AppUIRegularTextView tvCustom;

    public final AppUIRegularTextView tvMine;

    public final AppUIRegularTextView tvNoPreset;

    /**
     * Typed as AppUILightTextView, unlike the other text fields here, so the layout's tv_reset
     * view must be of that class or the cast in bind throws ClassCastException.
     */
    public final AppUILightTextView tvReset;

    /**
     * Private, so instances come only from bind, which passes every view after checking that each
     * one is non-null.
     */
    private PageEditSecondLevelMenuLensCustomBinding(RelativeLayout rootView,
            ConstraintLayout clCustom, ConstraintLayout clMine,
            View customDot, ImageView ivCancel, ImageView ivDone,
            ImageView ivGuide, ImageView ivIntroduce,
            ImageView ivSave, ImageView ivVipIcon, View mineDot,
            RelativeLayout rlMidBarCustom, RelativeLayout rlMidBarMine,
            ConstraintLayout rlTopBar, AccurateOKRuleView ruleCustom,
            RecyclerView rvBelvaLin, RecyclerView rvParams,
            AppUIRegularTextView tvCreateLens, AppUIRegularTextView tvCustom,
            AppUIRegularTextView tvMine, AppUIRegularTextView tvNoPreset,
            AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.clCustom = clCustom;
        this.clMine = clMine;
        this.customDot = customDot;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivGuide = ivGuide;
        this.ivIntroduce = ivIntroduce;
        this.ivSave = ivSave;
        this.ivVipIcon = ivVipIcon;
        this.mineDot = mineDot;
        this.rlMidBarCustom = rlMidBarCustom;
        this.rlMidBarMine = rlMidBarMine;
        this.rlTopBar = rlTopBar;
        this.ruleCustom = ruleCustom;
        this.rvBelvaLin = rvBelvaLin;
        this.rvParams = rvParams;
        this.tvCreateLens = tvCreateLens;
        this.tvCustom = tvCustom;
        this.tvMine = tvMine;
        this.tvNoPreset = tvNoPreset;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a view group itself.
     */
    public static PageEditSecondLevelMenuLensCustomBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is dereferenced to add the
     * root. The inflater is told not to attach, so it returns the layout's own root rather than
     * the parent, which bind needs; the root is then added to parent by hand.
     */
    public static PageEditSecondLevelMenuLensCustomBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of this layout and is a RelativeLayout, or the final cast
     * throws ClassCastException. Each lookup goes through ViewBindings.findChildViewById, which
     * searches the root's descendants but not the root itself.
     */
    public static PageEditSecondLevelMenuLensCustomBinding bind(View rootView) {
        // Set before each lookup so that after a break it still holds the id of the view that was
        // not found.
        int id;
        // Labeled block: any null lookup breaks out to the error path below, and only reaching its
        // end returns a binding. Lookups run in this fixed order, so only the first missing id is
        // reported. For example, if both iv_done and tv_reset are absent, id is R.id.iv_done at
        // the break and the message names iv_done.
        missingId: {
            id = R.id.cl_custom;
            ConstraintLayout clCustom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCustom == null) {
                break missingId;
            }

            id = R.id.cl_mine;
            ConstraintLayout clMine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMine == null) {
                break missingId;
            }

            id = R.id.custom_dot;
            // Looked up as a plain View, so any view class is accepted under custom_dot and no
            // cast can fail here; mineDot is handled the same way.
            View customDot = ViewBindings.findChildViewById(rootView, id);
            if (customDot == null) {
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

            id = R.id.iv_guide;
            ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_introduce;
            ImageView ivIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduce == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.mine_dot;
            View mineDot = ViewBindings.findChildViewById(rootView, id);
            if (mineDot == null) {
                break missingId;
            }

            id = R.id.rl_mid_bar_custom;
            RelativeLayout rlMidBarCustom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMidBarCustom == null) {
                break missingId;
            }

            id = R.id.rl_mid_bar_mine;
            RelativeLayout rlMidBarMine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMidBarMine == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class, not the app's own, so the layout
            // must use that library's rl_top_bar id or the lookup fails.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            ConstraintLayout rlTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_custom;
            AccurateOKRuleView ruleCustom = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleCustom == null) {
                break missingId;
            }

            id = R.id.rv_custom_lens;
            RecyclerView rvBelvaLin = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBelvaLin == null) {
                break missingId;
            }

            id = R.id.rv_params;
            RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvParams == null) {
                break missingId;
            }

            id = R.id.tv_create_lens;
            AppUIRegularTextView tvCreateLens = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateLens == null) {
                break missingId;
            }

            id = R.id.tv_custom;
            AppUIRegularTextView tvCustom = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tv_mine;
            AppUIRegularTextView tvMine = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }

            id = R.id.tv_no_preset;
            AppUIRegularTextView tvNoPreset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoPreset == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups returned non-null views. The cast of
            // rootView to RelativeLayout happens here, after the lookups.
            return new PageEditSecondLevelMenuLensCustomBinding((RelativeLayout) rootView, clCustom,
                    clMine, customDot, ivCancel, ivDone, ivGuide, ivIntroduce, ivSave, ivVipIcon,
                    mineDot, rlMidBarCustom, rlMidBarMine, rlTopBar, ruleCustom, rvBelvaLin,
                    rvParams, tvCreateLens, tvCustom, tvMine, tvNoPreset, tvReset);
        }
        // getResourceName turns the numeric id into its full resource name, with package, type and
        // entry, for the message. It can itself throw Resources.NotFoundException if rootView's
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Hands the message naming the missing id to NullChecks.throwNullPointer; if that call returns, bind returns
        // null and callers must handle it.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
