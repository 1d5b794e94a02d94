/*
 * Wraps an inflated tune-color menu layout and holds typed references to each of its eleven
 * required child views and the root. A caller gets an instance only through inflate or bind,
 * because the constructor is private. inflate builds the view tree from the layout resource and
 * then passes its root to bind. bind looks up every view by ID and either builds the binding or
 * reports the first ID it could not find. The included region tab layout is exposed through its
 * own binding object rather than as a plain view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditSecondLevelMenuTuneColorBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with the RelativeLayout type, because bind casts the
     * root it is given to that type.
     */
    private final RelativeLayout rootView;

    public final View divideLine;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivVipIcon;

    public final LinearLayout llParams;

    /**
     * Holds the included tab layout as its own binding, so callers reach the tabs' child views
     * through this object instead of looking them up again.
     */
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlHueAdjust;

    public final RelativeLayout rlTopBar;

    public final AccurateOKRuleView2 ruleTuneParams;

    public final SeekBar sbHue;

    public final AppUILightTextView tvReset;

    /**
     * Only bind calls this, after every lookup has returned a non-null view, so no public field is
     * ever null once an instance exists.
     */
    private PageEditSecondLevelMenuTuneColorBinding(RelativeLayout rootView, View divideLine, ImageView ivCancel, ImageView ivDone, ImageView ivVipIcon, LinearLayout llParams, PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout, RelativeLayout rlHueAdjust, RelativeLayout rlTopBar, AccurateOKRuleView2 ruleTuneParams, SeekBar sbHue, AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.llParams = llParams;
        this.regionTabLayout = regionTabLayout;
        this.rlHueAdjust = rlHueAdjust;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.sbHue = sbHue;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is never attached and is built without any parent's layout
     * parameters.
     */
    public static PageEditSecondLevelMenuTuneColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards, so bind
     * runs on the same root either way. parent must not be null when attachToParent is true,
     * because addView is then called on it.
     */
    public static PageEditSecondLevelMenuTuneColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views under rootView rather than rootView itself. The lookups run
     * in a fixed order, and the first one that returns null ends the search.
     */
    public static PageEditSecondLevelMenuTuneColorBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves this block it still holds the ID
        // that failed. For example, if divide_line and iv_cancel are found but iv_done is not, the
        // error names iv_done.
        missingId: {
            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }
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
            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }
            id = R.id.ll_params;
            LinearLayout llParams = ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }
            id = R.id.region_tab_layout;
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // The found view is wrapped right away, before the remaining lookups run.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);
            id = R.id.rl_hue_adjust;
            RelativeLayout rlHueAdjust = ViewBindings.findChildViewById(rootView, id);
            if (rlHueAdjust == null) {
                break missingId;
            }
            // The top bar ID comes from a different R class than the other IDs, so the layout must
            // declare rl_top_bar under that resource package.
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
            id = R.id.sb_hue;
            SeekBar sbHue = ViewBindings.findChildViewById(rootView, id);
            if (sbHue == null) {
                break missingId;
            }
            id = R.id.tv_reset;
            AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
            return new PageEditSecondLevelMenuTuneColorBinding((RelativeLayout) rootView, divideLine, ivCancel, ivDone, ivVipIcon, llParams, binding_regionTabLayout, rlHueAdjust, rlTopBar, ruleTuneParams, sbHue, tvReset);
        }
        // getResourceName returns the full package:type/entry name of the missing ID, which makes
        // the message point at one exact resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the preceding call returns normally, in which case bind returns null
        // instead of a binding.
        return null;
    }
}
