/*
 * Binds the item_camera_folder layout, two images and two text views, to typed fields; the
 * RelativeLayout root is also exposed as rlMain. inflate creates the view tree and hands it to
 * bind, which resolves the children by id and reports the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCameraFolderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivBackground;

    public final ImageView ivThumb;

    /**
     * Set to the root view in bind rather than found by id, so it is the same object getRoot()
     * returns.
     */
    public final RelativeLayout rlMain;

    public final TextView tvCameraName;

    public final TextView tvPhotoTime;

    private ItemCameraFolderBinding(RelativeLayout rootView, ImageView ivBackground,
            ImageView ivThumb, RelativeLayout rlMain, TextView tvCameraName, TextView tvPhotoTime) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivThumb = ivThumb;
        this.rlMain = rlMain;
        this.tvCameraName = tvCameraName;
        this.tvPhotoTime = tvPhotoTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCameraFolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater; adding the root to it happens here and
     * only when attachToParent is true, which then requires a non-null parent.
     */
    public static ItemCameraFolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_camera_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. Because id is rewritten before each one, a missing tv_photo_time
     * after the other three were found reports R.id.tv_photo_time.
     */
    public static ItemCameraFolderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_background;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // This casts the root itself, between the lookups, and needs no id, so a failure here
            // is a ClassCastException rather than the missing-view message.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv_camera_name;
            TextView tvCameraName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName == null) {
                break missingId;
            }

            id = R.id.tv_photo_time;
            TextView tvPhotoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTime == null) {
                break missingId;
            }

            return new ItemCameraFolderBinding((RelativeLayout) rootView, ivBackground, ivThumb,
                    rlMain, tvCameraName, tvPhotoTime);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
