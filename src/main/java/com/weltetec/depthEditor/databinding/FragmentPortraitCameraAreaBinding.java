/*
 * Binds the views of the fragment_portrait_camera_area layout to typed final fields, so callers
 * can reach them without looking each one up. A binding is built by inflate, which inflates the
 * layout and can attach it to a parent, or by bind on a root that is already inflated; both
 * inflate overloads end in bind. bind looks up eight children in a fixed order and builds the
 * object only when all of them are found. Otherwise the first missing id is turned into its
 * resource name for an error message. Once built, the fields and the root never change.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPortraitCameraAreaBinding implements ViewBinding {
    /**
     * The inflated root, kept private and returned by getRoot; bind casts it to ConstraintLayout,
     * so any other root type fails there.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout cameraContainer;

    public final ImageView cameraShootCover;

    public final ConstraintLayout clCameraContainer;

    public final ConstraintLayout clRoot;

    public final FrameLayout flCameraOverlayContainer;

    public final FrameLayout flFocusContainer;

    public final Guideline guideline12;

    public final View vMask;

    /**
     * Private, so every instance comes from bind, which passes only non-null views that it has
     * already looked up.
     */
    private FragmentPortraitCameraAreaBinding(ConstraintLayout rootView,
            FrameLayout cameraContainer, ImageView cameraShootCover,
            ConstraintLayout clCameraContainer, ConstraintLayout clRoot,
            FrameLayout flCameraOverlayContainer, FrameLayout flFocusContainer,
            Guideline guideline12, View vMask) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.cameraShootCover = cameraShootCover;
        this.clCameraContainer = clCameraContainer;
        this.clRoot = clRoot;
        this.flCameraOverlayContainer = flCameraOverlayContainer;
        this.flFocusContainer = flFocusContainer;
        this.guideline12 = guideline12;
        this.vMask = vMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    public static FragmentPortraitCameraAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPortraitCameraAreaBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the root gets the parent's layout params but is not
        // added yet. Attaching is done once, just below, only when asked.
        View root = inflater.inflate(R.layout.fragment_portrait_camera_area, parent, false);
        // When attachToParent is true, parent must be non-null, or addView on it throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPortraitCameraAreaBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the constructor call and falls through to the
        // error path, with id still holding the lookup that failed.
        missingId: {
            id = R.id.camera_container;
            FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.camera_shoot_cover;
            ImageView cameraShootCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cameraShootCover == null) {
                break missingId;
            }

            id = R.id.cl_camera_container;
            ConstraintLayout clCameraContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCameraContainer == null) {
                break missingId;
            }

            id = R.id.clRoot;
            ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.fl_camera_overlay_container;
            FrameLayout flCameraOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCameraOverlayContainer == null) {
                break missingId;
            }

            id = R.id.fl_focus_container;
            FrameLayout flFocusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFocusContainer == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views, so the binding never
            // holds a null field.
            return new FragmentPortraitCameraAreaBinding((ConstraintLayout) rootView,
                    cameraContainer, cameraShootCover, clCameraContainer, clRoot,
                    flCameraOverlayContainer, flFocusContainer, guideline12, vMask);
        }
        // Turns the failing id into its full resource name (package:type/entry), so the message
        // names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
