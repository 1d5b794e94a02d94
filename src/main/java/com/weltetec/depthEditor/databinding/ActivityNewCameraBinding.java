/*
 * Wraps the root of R.layout.activity_new_camera together with five views found inside it: two
 * ConstraintLayouts, an OverlayFeatureView, an OverlayTipView and a TextView. inflate creates the
 * tree and passes the root to bind. bind checks the five ids in turn and builds the binding only
 * when all of them are present; otherwise it reports the first missing id by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.OverlayFeatureView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.OverlayTipView;

import app.util.NullChecks;

/**
 * 封装该Activity中所有的View实例。
 */
public final class ActivityNewCameraBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout cameraOverlay;

    @NonNull
    public final ConstraintLayout cameraUiLayer;

    @NonNull
    public final OverlayFeatureView overlayFeatureView;

    @NonNull
    public final OverlayTipView overlayTipView;

    @NonNull
    public final TextView tvDebug;

    /**
     * Declared after the public fields but set first in the constructor, since field order has no
     * effect. getRoot returns this exact object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind once all five lookups returned views, so no argument is null.
     */
    private ActivityNewCameraBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout cameraOverlay,
                                     @NonNull ConstraintLayout cameraUiLayer,
                                     @NonNull OverlayFeatureView overlayFeatureView,
                                     @NonNull OverlayTipView overlayTipView,
                                     @NonNull TextView tvDebug)
    {
        this.rootView = rootView;
        this.cameraOverlay = cameraOverlay;
        this.cameraUiLayer = cameraUiLayer;
        this.overlayFeatureView = overlayFeatureView;
        this.overlayTipView = overlayTipView;
        this.tvDebug = tvDebug;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent)
    {
        // Passing the parent with attachToRoot false lets it provide layout parameters while the
        // inflater still returns the new root, which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_new_camera, parent, false);
        if (attachToParent)
        {
            // attachToParent true requires a non-null parent; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewCameraBinding bind(@NonNull View rootView)
    {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With camera_overlay and camera_ui_layer found but overlay_feature_view missing, the
        // third check breaks with id still equal to R.id.overlay_feature_view. overlay_tip_view
        // and tv_debug are then never searched.
        missingId:
        {
            id = R.id.camera_overlay;
            ConstraintLayout cameraOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cameraOverlay == null)
            {
                break missingId;
            }

            id = R.id.camera_ui_layer;
            ConstraintLayout cameraUiLayer = ViewBindings.findChildViewById(rootView, id);
            if (cameraUiLayer == null)
            {
                break missingId;
            }

            id = R.id.overlay_feature_view;
            OverlayFeatureView overlayFeatureView = ViewBindings.findChildViewById(rootView, id);
            if (overlayFeatureView == null)
            {
                break missingId;
            }

            id = R.id.overlay_tip_view;
            OverlayTipView overlayTipView = ViewBindings.findChildViewById(rootView, id);
            if (overlayTipView == null)
            {
                break missingId;
            }

            id = R.id.tv_debug;
            // Any TextView subclass under tv_debug satisfies this lookup; a view that is not a
            // TextView throws ClassCastException at the assignment.
            TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null)
            {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, whatever the children are.
            return new ActivityNewCameraBinding((ConstraintLayout) rootView, cameraOverlay,
                cameraUiLayer, overlayFeatureView, overlayTipView, tvDebug);
        }
        // getResourceName gives the full package:type/entry name of the id that stopped the block.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
