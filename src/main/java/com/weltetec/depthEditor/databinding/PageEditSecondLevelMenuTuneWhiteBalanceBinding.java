/*
 * Wraps the white balance second level menu layout so callers get typed references to its nine
 * child views and one nested binding. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent. A missing child becomes a message naming its resource, which is passed to
 * NullChecks.throwNullPointer. A binding is built only after every lookup has returned non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneWhiteBalanceBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final View divideLine;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivVipIcon;

    /**
     * This is a nested binding, not a view: bind finds the region_tab_layout child and hands it to
     * that binding's own bind, which looks up the inner views.
     */
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlHueAdjust;

    public final RelativeLayout rlTopBar;

    public final RecyclerView rvParams;

    public final GradientSeekBar sbWb;

    public final AppUILightTextView tvReset;

    private PageEditSecondLevelMenuTuneWhiteBalanceBinding(RelativeLayout rootView,
                                                           View divideLine, ImageView ivCancel, ImageView ivDone,
                                                           ImageView ivVipIcon,
                                                           PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
                                                           RelativeLayout rlHueAdjust, RelativeLayout rlTopBar,
                                                           RecyclerView rvParams, GradientSeekBar sbWb,
                                                           AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.regionTabLayout = regionTabLayout;
        this.rlHueAdjust = rlHueAdjust;
        this.rlTopBar = rlTopBar;
        this.rvParams = rvParams;
        this.sbWb = sbWb;
        this.tvReset = tvReset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuTuneWhiteBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneWhiteBalanceBinding inflate(LayoutInflater inflater,
                                                                         ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and the root is added
        // afterwards, so passing true with a null parent reaches parent.addView and throws a
        // NullPointerException. Passing a parent with false still lets the inflater build the
        // root's layout params from it.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_white_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuTuneWhiteBalanceBinding bind(View rootView) {
        // id is assigned before each search, so after a break it still holds the child that
        // failed. For example, if divide_line is found but iv_cancel is not, the labeled block is
        // left with id equal to R.id.iv_cancel, and the message names that view.
        int id;
        missingId: {
            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            // The cast assumes the view under this id is an ImageView; a view of another class
            // with the same id raises ClassCastException here, not the missing-view message.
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

            id = R.id.region_tab_layout;
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // The nested layout is bound as soon as its root is found, so a view missing inside it
            // is reported by that bind before the later children here are checked.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

            id = R.id.rl_hue_adjust;
            RelativeLayout rlHueAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHueAdjust == null) {
                break missingId;
            }

            // This id comes from the library module's R class
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_params;
            RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvParams == null) {
                break missingId;
            }

            id = R.id.sb_wb;
            GradientSeekBar sbWb = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbWb == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children were found, so a layout
            // with a different root class fails here.
            return new PageEditSecondLevelMenuTuneWhiteBalanceBinding((RelativeLayout) rootView, divideLine,
                    ivCancel, ivDone, ivVipIcon, binding_regionTabLayout, rlHueAdjust, rlTopBar, rvParams,
                    sbWb, tvReset);
        }
        // getResourceName turns the numeric id into a readable package, type and entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // This line is needed for the method to compile, because the compiler does not treat the
        // NullChecks call as ending the method.
        return null;
    }
}
