/*
 * Binds the flash adjustment overlay layout, exposing its progress bars, cursors, guide frames,
 * frame-sequence view and touch areas through final fields. inflate loads the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves each child by id in a fixed
 * order and builds the binding only when none is missing. On the first miss it leaves its labeled
 * block with id pointing at that view and reports that id's resource name. The ids here use
 * camelCase entries, so each field name matches its layout id directly.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CenteredProgressBar;
import com.weltetec.depthEditor.app.page.camera.view.VerticalProgressBar;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

/**
 * Instances exist only through bind, so each public field refers to a view that was present in the
 * inflated layout.
 */
public final class PageCameraOverlayFeatureFlashAdjustViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout flRightGuide;

    public final FrameLayout flTopGuide;

    public final ImageView ivEffectCursor;

    public final ImageView ivScatteringCursorEnd;

    public final ImageView ivScatteringCursorStart;

    public final VerticalProgressBar pbEffect;

    public final CenteredProgressBar pbScattering;

    public final RelativeLayout rlContainer;

    public final SerialFramesView serialFrameView;

    /**
     * Declared as a plain View, so bind accepts any view class carrying this id without a cast.
     * The same holds for vBottomHide and vTouch.
     */
    public final View touchGuide;

    public final View vBottomHide;

    public final View vTouch;

    private PageCameraOverlayFeatureFlashAdjustViewBinding(RelativeLayout rootView,
            FrameLayout flRightGuide, FrameLayout flTopGuide,
            ImageView ivEffectCursor, ImageView ivScatteringCursorEnd,
            ImageView ivScatteringCursorStart, VerticalProgressBar pbEffect,
            CenteredProgressBar pbScattering, RelativeLayout rlContainer,
            SerialFramesView serialFrameView, View touchGuide,
            View vBottomHide, View vTouch) {
        this.rootView = rootView;
        this.flRightGuide = flRightGuide;
        this.flTopGuide = flTopGuide;
        this.ivEffectCursor = ivEffectCursor;
        this.ivScatteringCursorEnd = ivScatteringCursorEnd;
        this.ivScatteringCursorStart = ivScatteringCursorStart;
        this.pbEffect = pbEffect;
        this.pbScattering = pbScattering;
        this.rlContainer = rlContainer;
        this.serialFrameView = serialFrameView;
        this.touchGuide = touchGuide;
        this.vBottomHide = vBottomHide;
        this.vTouch = vTouch;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageCameraOverlayFeatureFlashAdjustViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it with
     * addView after inflation rather than by the inflater.
     */
    public static PageCameraOverlayFeatureFlashAdjustViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_flash_adjust_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast to the field's declared type, so a view found under the right id but of
     * another class throws a ClassCastException instead of producing the missing-view message. The
     * three plain View fields skip that cast.
     */
    public static PageCameraOverlayFeatureFlashAdjustViewBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it names exactly the view
            // that came back null.
            id = R.id.flRightGuide;
            FrameLayout flRightGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flRightGuide == null) {
                break missingId;
            }

            id = R.id.flTopGuide;
            FrameLayout flTopGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTopGuide == null) {
                break missingId;
            }

            id = R.id.ivEffectCursor;
            ImageView ivEffectCursor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffectCursor == null) {
                break missingId;
            }

            id = R.id.ivScatteringCursorEnd;
            ImageView ivScatteringCursorEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScatteringCursorEnd == null) {
                break missingId;
            }

            id = R.id.ivScatteringCursorStart;
            ImageView ivScatteringCursorStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScatteringCursorStart == null) {
                break missingId;
            }

            id = R.id.pbEffect;
            VerticalProgressBar pbEffect = (VerticalProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbEffect == null) {
                break missingId;
            }

            id = R.id.pbScattering;
            CenteredProgressBar pbScattering = (CenteredProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbScattering == null) {
                break missingId;
            }

            id = R.id.rlContainer;
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.serialFrameView;
            SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
            if (serialFrameView == null) {
                break missingId;
            }

            id = R.id.touchGuide;
            // No cast is applied here because the field type is View, so only the presence of the
            // id is checked.
            View touchGuide = ViewBindings.findChildViewById(rootView, id);
            if (touchGuide == null) {
                break missingId;
            }

            id = R.id.vBottomHide;
            View vBottomHide = ViewBindings.findChildViewById(rootView, id);
            if (vBottomHide == null) {
                break missingId;
            }

            id = R.id.vTouch;
            View vTouch = ViewBindings.findChildViewById(rootView, id);
            if (vTouch == null) {
                break missingId;
            }

            // Reached only once all twelve lookups succeeded. Casting rootView to RelativeLayout
            // requires the layout's top element to be a RelativeLayout.
            return new PageCameraOverlayFeatureFlashAdjustViewBinding((RelativeLayout) rootView,
                    flRightGuide, flTopGuide, ivEffectCursor, ivScatteringCursorEnd,
                    ivScatteringCursorStart, pbEffect, pbScattering, rlContainer, serialFrameView,
                    touchGuide, vBottomHide, vTouch);
        }
        // Converts the id of the first failed lookup into its resource name. For example, a
        // missing vTouch view gives a name ending in id/vTouch, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // If NullChecks.throwNullPointer returns instead of throwing, bind returns null and
        // inflate passes that null on to its caller.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
