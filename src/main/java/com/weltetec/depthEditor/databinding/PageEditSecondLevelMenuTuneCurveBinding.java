/*
 * Wraps the tune-curve menu layout, turning an inflated view tree into one object whose public
 * final fields hold fifteen child views plus a nested region-tab binding. Callers either go
 * through inflate, which creates the tree from R.layout.page_edit_second_level_menu_tune_curve and
 * then calls bind, or call bind directly on a tree they already hold. bind looks up each id in a
 * fixed order and stops at the first one not found. An object is built only when every looked-up
 * view was non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuTuneCurveBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the same object that was passed to
     * bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivVipIcon;

    public final LinearLayout llParams;

    /**
     * A nested binding rather than a raw view, built by passing the view found under
     * region_tab_layout to that class's own bind.
     */
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    public final RelativeLayout rlBlue;

    public final RelativeLayout rlBottomBar;

    public final RelativeLayout rlGreen;

    public final RelativeLayout rlRed;

    public final RelativeLayout rlRgb;

    public final RelativeLayout rlTopBar;

    public final AppUILightTextView tvReset;

    public final View vBlueChange;

    public final View vGreenChange;

    public final View vRedChange;

    public final View vRgbChange;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded; the references
     * are stored as given, without further checks.
     */
    private PageEditSecondLevelMenuTuneCurveBinding(ConstraintLayout rootView, ImageView ivCancel,
            ImageView ivDone, ImageView ivVipIcon, LinearLayout llParams,
            PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
            RelativeLayout rlBlue, RelativeLayout rlBottomBar, RelativeLayout rlGreen,
            RelativeLayout rlRed, RelativeLayout rlRgb, RelativeLayout rlTopBar,
            AppUILightTextView tvReset, View vBlueChange, View vGreenChange,
            View vRedChange, View vRgbChange) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.llParams = llParams;
        this.regionTabLayout = regionTabLayout;
        this.rlBlue = rlBlue;
        this.rlBottomBar = rlBottomBar;
        this.rlGreen = rlGreen;
        this.rlRed = rlRed;
        this.rlRgb = rlRgb;
        this.rlTopBar = rlTopBar;
        this.tvReset = tvReset;
        this.vBlueChange = vBlueChange;
        this.vGreenChange = vGreenChange;
        this.vRedChange = vRedChange;
        this.vRgbChange = vRgbChange;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
     * constraint-specific APIs without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is inflated without parent layout params
     * and left unattached.
     */
    public static PageEditSecondLevelMenuTuneCurveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuTuneCurveBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand below keeps the return value the inflated root
        // itself, because inflating with attach true would return the parent instead. parent still
        // supplies layout params here, and it must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_curve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root: its descendants are searched for each id, and it is
     * finally cast to ConstraintLayout, which throws ClassCastException for any other root type.
     */
    public static PageEditSecondLevelMenuTuneCurveBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each step sets id, looks the view up and breaks out on null, so only the first missing
        // view in this order is reported. For example, if iv_done is absent, iv_cancel passes, id
        // is left at R.id.iv_done and no later ids are tried.
        missingId: {
            id = R.id.iv_cancel;
            // If a view with this id exists but is not an ImageView, the cast throws
            // ClassCastException; only a missing view leads to the missing-id path.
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

            id = R.id.ll_params;
            LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }

            id = R.id.region_tab_layout;
            // Looked up as a plain View because it is wrapped in its own binding two lines below
            // instead of being stored directly.
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

            id = R.id.rl_blue;
            RelativeLayout rlBlue = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBlue == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_green;
            RelativeLayout rlGreen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlGreen == null) {
                break missingId;
            }

            id = R.id.rl_red;
            RelativeLayout rlRed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRed == null) {
                break missingId;
            }

            id = R.id.rl_rgb;
            RelativeLayout rlRgb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRgb == null) {
                break missingId;
            }

            // This id comes from a different R class than the other ids, so the layout must use
            // that resource's id for its top bar.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.v_blue_change;
            View vBlueChange = ViewBindings.findChildViewById(rootView, id);
            if (vBlueChange == null) {
                break missingId;
            }

            id = R.id.v_green_change;
            View vGreenChange = ViewBindings.findChildViewById(rootView, id);
            if (vGreenChange == null) {
                break missingId;
            }

            id = R.id.v_red_change;
            View vRedChange = ViewBindings.findChildViewById(rootView, id);
            if (vRedChange == null) {
                break missingId;
            }

            id = R.id.v_rgb_change;
            View vRgbChange = ViewBindings.findChildViewById(rootView, id);
            if (vRgbChange == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuTuneCurveBinding((ConstraintLayout) rootView, ivCancel, ivDone,
                    ivVipIcon, llParams, binding_regionTabLayout, rlBlue, rlBottomBar, rlGreen, rlRed, rlRgb,
                    rlTopBar, tvReset, vBlueChange, vGreenChange, vRedChange, vRgbChange);
        }
        // getResourceName turns the numeric id into a package:type/entry string, so a missing
        // iv_done yields "Missing required view with ID: <package>:id/iv_done".
        String missingId = rootView.getResources().getResourceName(id);
        // After this call the method returns null, so callers must handle a null binding if NullChecks.throwNullPointer
        // returns normally.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
