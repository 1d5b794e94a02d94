/*
 * Binds the camera_preview_view layout, which holds two ShapeableImageView children under a
 * ConstraintLayout root. inflate loads the layout, and bind finds img_bg and then img_front,
 * constructing the binding only when both exist. Otherwise the resource name of the first missing
 * id goes to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraPreviewViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView imgBg;

    public final ShapeableImageView imgFront;

    private CameraPreviewViewBinding(ConstraintLayout rootView,
            ShapeableImageView imgBg, ShapeableImageView imgFront) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgFront = imgFront;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraPreviewViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CameraPreviewViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        // parent, if given, only provides layout params, and attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.camera_preview_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraPreviewViewBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id.
        int id;
        missingId: {
            // img_bg is checked before img_front, so a layout missing both reports img_bg.
            id = R.id.img_bg;
            ShapeableImageView imgBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_front;
            ShapeableImageView imgFront = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFront == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though both children were found.
            return new CameraPreviewViewBinding((ConstraintLayout) rootView, imgBg, imgFront);
        }
        // If NullChecks.throwNullPointer returns, null is returned, so callers must not assume a binding.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
