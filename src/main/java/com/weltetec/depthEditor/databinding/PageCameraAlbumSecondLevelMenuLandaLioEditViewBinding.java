/*
 * Wraps a small layout with two child views, v_black and v_white, and exposes them as fields.
 * inflate builds R.layout.page_camera_album_second_level_menu_frame_bg_color_edit_view and
 * delegates to bind. bind finds both views in order and constructs the binding only if both exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both fields are non-null in any constructed binding, since bind builds one only after both
     * lookups succeed.
     */
    public final View vBlack;

    public final View vWhite;

    private PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding(
            ConstraintLayout rootView, View vBlack, View vWhite) {
        this.rootView = rootView;
        this.vBlack = vBlack;
        this.vWhite = vWhite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated layout's name differs from the class name, so a change to that layout's ids
        // affects this binding.
        View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_frame_bg_color_edit_view, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding bind(
            View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.v_black;
            View vBlack = ViewBindings.findChildViewById(rootView, id);
            if (vBlack == null) {
                break missingId;
            }

            id = R.id.v_white;
            View vWhite = ViewBindings.findChildViewById(rootView, id);
            if (vWhite == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding(
                    (ConstraintLayout) rootView, vBlack, vWhite);
        }
        // id names v_black if that view is missing, and names v_white only when v_black was found.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
