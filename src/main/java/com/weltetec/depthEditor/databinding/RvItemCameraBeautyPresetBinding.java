/*
 * Binds the rv_item_camera_beauty_preset layout, which has seven child views under a
 * RelativeLayout root: a ShapeableImageView, five icon ImageViews and a TextView. inflate creates
 * the tree and passes its root to bind. bind resolves the children one by one and returns a
 * complete binding, or stops at the first missing ID and reports it by resource name. Each field
 * is final and public, so callers read and change the views directly but cannot swap them.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraBeautyPresetBinding implements ViewBinding {
    /**
     * Item root, kept from the cast in bind and returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView ivCamera;

    /**
     * ivImage is checked as a ShapeableImageView when assigned in bind; a plain ImageView under
     * ivImage would throw ClassCastException there.
     */
    public final ShapeableImageView ivImage;

    public final ImageView ivNone;

    public final ImageView ivSelected;

    public final ImageView ivVip;

    public final ImageView newTag;

    public final TextView tvName;

    private RvItemCameraBeautyPresetBinding(RelativeLayout rootView,
            ImageView ivCamera, ShapeableImageView ivImage,
            ImageView ivNone, ImageView ivSelected, ImageView ivVip,
            ImageView newTag, TextView tvName) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.ivImage = ivImage;
        this.ivNone = ivNone;
        this.ivSelected = ivSelected;
        this.ivVip = ivVip;
        this.newTag = newTag;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraBeautyPresetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraBeautyPresetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root. addView then attaches it
        // only on request, and it throws a NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.rv_item_camera_beauty_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraBeautyPresetBinding bind(View rootView) {
        int id;
        // Seven lookups in order: ivCamera, ivImage, ivNone, ivSelected, iv_vip, new_tag, tvName.
        // id is updated before each, so after a break it names the view that was absent. For
        // example, if new_tag is missing, tvName is never looked up.
        missingId: {
            id = R.id.ivCamera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivNone;
            ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // This layout uses the snake-case ID iv_vip, while the face binding looks up ivVip.
            // The two are separate resource entries and are not interchangeable.
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.new_tag;
            ImageView newTag = ViewBindings.findChildViewById(rootView, id);
            if (newTag == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // All seven views are present here; the RelativeLayout cast throws ClassCastException
            // for any other root type.
            return new RvItemCameraBeautyPresetBinding((RelativeLayout) rootView, ivCamera, ivImage,
                    ivNone, ivSelected, ivVip, newTag, tvName);
        }
        // The message gets the full resource name of the missing ID, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
