/*
 * Binds the preset introduction layout. inflate loads it and passes the root to bind, which finds
 * each required child by id and keeps them in final fields behind a RelativeLayout root. The
 * lookups run in a fixed order inside a labeled block, and the first one that finds nothing exits
 * with id still holding that view's id for the error message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureFilterPresetIntroduceViewBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's top element must be of that type.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final LinearLayout llIndicator;

    public final AppUISemiBoldTextView tvUse;

    public final ViewPager2 vpPreset;

    private PageCameraOverlayFeatureFilterPresetIntroduceViewBinding(
            RelativeLayout rootView, ImageView ivCancel,
            LinearLayout llIndicator, AppUISemiBoldTextView tvUse,
            ViewPager2 vpPreset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.llIndicator = llIndicator;
        this.tvUse = tvUse;
        this.vpPreset = vpPreset;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageCameraOverlayFeatureFilterPresetIntroduceViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraOverlayFeatureFilterPresetIntroduceViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent so it picks up that parent's layout params, and it
        // is attached separately, only when attachToParent is true.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_preset_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraOverlayFeatureFilterPresetIntroduceViewBinding bind(
            View rootView) {
        int id;
        // A break anywhere in this block skips the constructor call and falls through to the
        // missing-view error built from the current id.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vp_preset;
            ViewPager2 vpPreset = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpPreset == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded, so every field of the new binding is
            // non-null.
            return new PageCameraOverlayFeatureFilterPresetIntroduceViewBinding(
                    (RelativeLayout) rootView, ivCancel, llIndicator, tvUse, vpPreset);
        }
        // For instance, a missing vp_preset leaves id at R.id.vp_preset, and the message then
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
