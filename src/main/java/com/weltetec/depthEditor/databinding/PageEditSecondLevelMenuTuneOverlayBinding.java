/*
 * Holds typed references to the child views of layout page_edit_second_level_menu_tune_overlay, so
 * callers avoid repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up fourteen children by id in a fixed order and builds the binding only when every one is
 * found. Each field is final and set once by the private constructor, and getRoot hands back the
 * inflated root.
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

public final class PageEditSecondLevelMenuTuneOverlayBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to ConstraintLayout, so a layout whose top element has
     * another type fails with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null, because bind constructs a binding only after each
     * lookup has found its view.
     */
    public final ConstraintLayout clRuleBar;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivFilterNone;

    public final ImageView ivVipIcon;

    public final RelativeLayout rlBottomBar;

    public final RelativeLayout rlNoCollectTip;

    public final AccurateOKRuleView ruleView;

    public final RecyclerView rvCategory;

    public final RecyclerView rvFilterCollect;

    public final RecyclerView rvOverlay;

    public final AppUILightTextView tvReset;

    public final AppUIRegularTextView tvRuleValue;

    public final View vDivideLine;

    /**
     * Private, so instances come only from bind, which has already found and cast every argument.
     */
    private PageEditSecondLevelMenuTuneOverlayBinding(ConstraintLayout rootView,
            ConstraintLayout clRuleBar, ImageView ivCancel,
            ImageView ivDone, ImageView ivFilterNone,
            ImageView ivVipIcon, RelativeLayout rlBottomBar,
            RelativeLayout rlNoCollectTip, AccurateOKRuleView ruleView,
            RecyclerView rvCategory, RecyclerView rvFilterCollect,
            RecyclerView rvOverlay, AppUILightTextView tvReset,
            AppUIRegularTextView tvRuleValue, View vDivideLine) {
        this.rootView = rootView;
        this.clRuleBar = clRuleBar;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivFilterNone = ivFilterNone;
        this.ivVipIcon = ivVipIcon;
        this.rlBottomBar = rlBottomBar;
        this.rlNoCollectTip = rlNoCollectTip;
        this.ruleView = ruleView;
        this.rvCategory = rvCategory;
        this.rvFilterCollect = rvFilterCollect;
        this.rvOverlay = rvOverlay;
        this.tvReset = tvReset;
        this.tvRuleValue = tvRuleValue;
        this.vDivideLine = vDivideLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneOverlayBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container, and the caller
        // must add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneOverlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToRoot false and attaches by hand below, so root is the
        // layout's own top view and not parent. Passing parent still lets the inflater build
        // layout parameters for it.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_overlay, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its resource id in id. On the first miss the labeled block is left
     * with id naming that view. For example, if iv_done and rv_overlay are both absent, iv_done is
     * reported because it is checked first, so reordering the lookups changes which name appears
     * in the error.
     */
    public static PageEditSecondLevelMenuTuneOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cl_rule_bar;
            // A view that has this id but another class makes the cast throw ClassCastException
            // instead of taking the missing-view path.
            ConstraintLayout clRuleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRuleBar == null) {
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

            id = R.id.iv_filter_none;
            ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilterNone == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_no_collect_tip;
            RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoCollectTip == null) {
                break missingId;
            }

            id = R.id.rule_view;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_filter_collect;
            RecyclerView rvFilterCollect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterCollect == null) {
                break missingId;
            }

            id = R.id.rv_overlay;
            RecyclerView rvOverlay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOverlay == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_rule_value;
            AppUIRegularTextView tvRuleValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRuleValue == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root cast happens here, after
            // the child checks.
            return new PageEditSecondLevelMenuTuneOverlayBinding((ConstraintLayout) rootView, clRuleBar,
                    ivCancel, ivDone, ivFilterNone, ivVipIcon, rlBottomBar, rlNoCollectTip, ruleView,
                    rvCategory, rvFilterCollect, rvOverlay, tvReset, tvRuleValue, vDivideLine);
        }
        // Reports the first child view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name looked up just above, in the package:type/entry
        // form, not the raw integer id.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the call above returns normally, in which case the caller receives null.
        return null;
    }
}
