/*
 * Binds the rv_item_camera_beauty_palette layout: a RelativeLayout with two icons and a semi-bold
 * label. inflate creates the views and calls bind, which resolves the three children and either
 * builds the binding or reports the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraBeautyPaletteBinding implements ViewBinding {
    /**
     * The root as cast in bind; getRoot exposes it.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCamera;

    public final ImageView ivDot;

    public final AppUISemiBoldTextView tvName;

    private RvItemCameraBeautyPaletteBinding(RelativeLayout rootView,
            ImageView ivCamera, ImageView ivDot,
            AppUISemiBoldTextView tvName) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.ivDot = ivDot;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraBeautyPaletteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraBeautyPaletteBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself. The optional addView
        // attaches it afterward and needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_camera_beauty_palette, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraBeautyPaletteBinding bind(View rootView) {
        int id;
        // Lookups go ivCamera, ivDot, tvName. id always holds the ID currently being sought, so a
        // break carries the first missing one to the error path.
        missingId: {
            id = R.id.ivCamera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivDot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUISemiBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only with all three children found; the RelativeLayout cast throws if the
            // root has another type.
            return new RvItemCameraBeautyPaletteBinding((RelativeLayout) rootView, ivCamera, ivDot,
                    tvName);
        }
        // Converts the integer ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
