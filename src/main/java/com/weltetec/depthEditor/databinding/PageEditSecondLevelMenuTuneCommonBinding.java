/*
 * Wraps an inflated tune menu layout that shares its top bar, region tabs and rule view with the
 * other tune menus. It holds typed references to the root and nine required child views, among
 * them a RecyclerView for the parameters. inflate builds the view tree from the layout resource
 * and hands the root to bind. bind fills the binding or reports the first ID it could not find.
 * The region tab include is wrapped in its own binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuTuneCommonBinding implements ViewBinding {
    /**
     * getRoot returns this as a RelativeLayout, which relies on the cast in bind.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivGuide;

    public final ImageView ivVipIcon;

    /**
     * Gives access to the included tab layout's views through that layout's own binding class.
     */
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlTopBar;

    public final AccurateOKRuleView2 ruleTuneParams;

    public final RecyclerView rvParams;

    public final AppUILightTextView tvReset;

    /**
     * Private, so bind is the only caller, and it runs only when all nine lookups are non-null.
     */
    private PageEditSecondLevelMenuTuneCommonBinding(RelativeLayout rootView, ImageView ivCancel, ImageView ivDone, ImageView ivGuide, ImageView ivVipIcon, PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout, RelativeLayout rlTopBar, AccurateOKRuleView2 ruleTuneParams, RecyclerView rvParams, AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivGuide = ivGuide;
        this.ivVipIcon = ivVipIcon;
        this.regionTabLayout = regionTabLayout;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.rvParams = rvParams;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attachment, the root is created without parent layout parameters
     * and is not added anywhere.
     */
    public static PageEditSecondLevelMenuTuneCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. Attachment happens through addView, and only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static PageEditSecondLevelMenuTuneCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search below rootView in a fixed order, and the first missing view ends the search.
     */
    public static PageEditSecondLevelMenuTuneCommonBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that failed. If
        // only rv_params is missing, the error names rv_params.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }
            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }
            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }
            id = R.id.region_tab_layout;
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // The included view is wrapped as soon as it is found, before the top bar lookup.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);
            // Unlike the other IDs, this one comes from a different R class, and the layout must
            // use that resource package's rl_top_bar.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }
            id = R.id.rule_tune_params;
            AccurateOKRuleView2 ruleTuneParams = ViewBindings.findChildViewById(rootView, id);
            if (ruleTuneParams == null) {
                break missingId;
            }
            id = R.id.rv_params;
            RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
            if (rvParams == null) {
                break missingId;
            }
            id = R.id.tv_reset;
            AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout's root element is not a
            // RelativeLayout.
            return new PageEditSecondLevelMenuTuneCommonBinding((RelativeLayout) rootView, ivCancel, ivDone, ivGuide, ivVipIcon, binding_regionTabLayout, rlTopBar, ruleTuneParams, rvParams, tvReset);
        }
        // The missing ID is turned into its full package:type/entry resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if the call above returns normally, leaving the caller with null.
        return null;
    }
}
