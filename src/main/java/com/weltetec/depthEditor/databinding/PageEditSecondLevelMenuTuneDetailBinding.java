/*
 * Binds the tune-detail menu layout, whose root is a RelativeLayout, to an object holding seven
 * child views and a nested region-tab binding. inflate builds the tree from
 * R.layout.page_edit_second_level_menu_tune_detail and hands it to bind, and bind may also be
 * called on a tree that is already inflated. Lookups run in a fixed order, and the first absent id
 * ends the search and goes to the missing-view report, so a returned object has every looked-up
 * view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final LinearLayout llParams;

    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlTopBar;

    /**
     * Typed as AccurateOKRuleView, so the view under rule_tune_params must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final AccurateOKRuleView ruleTuneParams;

    public final AppUILightTextView tvReset;

    public final AppUILightTextView tvValue;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private PageEditSecondLevelMenuTuneDetailBinding(RelativeLayout rootView, ImageView ivCancel,
            ImageView ivDone, LinearLayout llParams,
            PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
            RelativeLayout rlTopBar, AccurateOKRuleView ruleTuneParams,
            AppUILightTextView tvReset, AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.llParams = llParams;
        this.regionTabLayout = regionTabLayout;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.tvReset = tvReset;
        this.tvValue = tvValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the inflated root and not the parent.
        // When attachToParent is true, the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to RelativeLayout on success, so a tree with another root type throws
     * ClassCastException.
     */
    public static PageEditSecondLevelMenuTuneDetailBinding bind(View rootView) {
        int id;
        // Any null lookup breaks to the code after this block with id naming the absent view. For
        // example, a layout lacking only tv_value passes the first seven checks and reports
        // tv_value.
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

            id = R.id.ll_params;
            LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }

            id = R.id.region_tab_layout;
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // The nested binding is built right away, before the remaining lookups, so its own
            // bind runs even if a later id in this layout turns out to be missing.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

            // Unlike the other ids, rl_top_bar is taken from a different R class.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_tune_params;
            AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTuneParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuTuneDetailBinding((RelativeLayout) rootView, ivCancel, ivDone,
                    llParams, binding_regionTabLayout, rlTopBar, ruleTuneParams, tvReset, tvValue);
        }
        // Resolves the failing id to its package:type/entry name, which is appended to the fixed
        // prefix of the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
