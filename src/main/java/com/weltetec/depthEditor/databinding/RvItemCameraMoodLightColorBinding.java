/*
 * Binds one colour swatch row of the mood-light picker, which holds a colour image and a
 * selected-state image. The inflate overloads load the layout and defer to bind. bind needs both
 * children and throws a descriptive error naming the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraMoodLightColorBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Both image views are required by bind. A layout that drops either one fails at bind time
     * rather than later when the field is used.
     */
    public final ImageView ivColor;

    public final ImageView ivSelected;

    private RvItemCameraMoodLightColorBinding(RelativeLayout rootView, ImageView ivColor,
                                              ImageView ivSelected) {
        this.rootView = rootView;
        this.ivColor = ivColor;
        this.ivSelected = ivSelected;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraMoodLightColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraMoodLightColorBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true, addView attaches the
        // row instead, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_camera_mood_light_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraMoodLightColorBinding bind(View rootView) {
        int id;
        // ivColor is checked before ivSelected, so when both are absent the message names ivColor.
        missingId: {
            id = R.id.ivColor;
            ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // Throws a ClassCastException here if the layout root is not a RelativeLayout.
            return new RvItemCameraMoodLightColorBinding((RelativeLayout) rootView, ivColor, ivSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
