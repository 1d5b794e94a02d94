/*
 * Binds the views of the page_edit_second_level_menu_lens_radial_blur layout, rooted at a
 * RelativeLayout, to typed fields. inflate creates the tree and passes its root to bind, which
 * finds each of eight required children by id in a fixed order and casts it. If all are present,
 * bind builds the binding through the private constructor. Otherwise the first missing id stops
 * binding and is named in the error message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuLensRadialBlurBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it is given to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivVipIcon;

    public final LinearLayout llCenterPanel;

    public final RelativeLayout rlTopBar;

    public final AccurateOKRuleView ruleCustom;

    public final RecyclerView rvParams;

    public final AppUILightTextView tvReset;

    /**
     * Private, so instances come only from bind, with every field already checked to be non-null.
     */
    private PageEditSecondLevelMenuLensRadialBlurBinding(RelativeLayout rootView,
            ImageView ivCancel, ImageView ivDone, ImageView ivVipIcon,
            LinearLayout llCenterPanel, RelativeLayout rlTopBar,
            AccurateOKRuleView ruleCustom, RecyclerView rvParams,
            AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.llCenterPanel = llCenterPanel;
        this.rlTopBar = rlTopBar;
        this.ruleCustom = ruleCustom;
        this.rvParams = rvParams;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given a container's layout params; the
     * caller adds getRoot() itself.
     */
    public static PageEditSecondLevelMenuLensRadialBlurBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater is asked not to attach so
     * that it returns the layout root, which bind requires; attaching is done afterwards with
     * addView.
     */
    public static PageEditSecondLevelMenuLensRadialBlurBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_radial_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root. Each id is searched among its descendants through
     * ViewBindings.findChildViewById, not on the root itself.
     */
    public static PageEditSecondLevelMenuLensRadialBlurBinding bind(View rootView) {
        // Written before each lookup so that after a break it holds the id of the missing view.
        int id;
// Any null result breaks to the error path below. For example, if iv_vip_icon is missing, id is
// R.id.iv_vip_icon, ll_center_panel and the later ids are not looked up, and iv_vip_icon's name is
// reported.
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

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_center_panel;
            LinearLayout llCenterPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCenterPanel == null) {
                break missingId;
            }

            // rl_top_bar comes from the com.prilaren.hpe R class and here must be a
            // RelativeLayout, unlike the ConstraintLayout expected under the same id in the custom
            // lens binding.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_custom;
            AccurateOKRuleView ruleCustom = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleCustom == null) {
                break missingId;
            }

            id = R.id.rv_params;
            RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only when all eight lookups have succeeded; the root is cast to
            // RelativeLayout here.
            return new PageEditSecondLevelMenuLensRadialBlurBinding((RelativeLayout) rootView,
                    ivCancel, ivDone, ivVipIcon, llCenterPanel, rlTopBar, ruleCustom, rvParams,
                    tvReset);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Null is returned only when NullChecks.throwNullPointer returns normally; callers must check for it.
        return null;
    }
}
