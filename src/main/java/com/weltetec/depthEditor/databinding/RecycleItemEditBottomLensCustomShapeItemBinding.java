/*
 * Wraps the inflated custom-shape item layout and holds typed references to its two image views
 * and its inner RelativeLayout. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up the three children by id in a fixed order and builds the binding only once
 * all are found. Otherwise the lookup ends at the first absent id, whose resource name goes into
 * the error message.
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

public final class RecycleItemEditBottomLensCustomShapeItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivShape;

    public final ImageView ivVip;

    public final RelativeLayout rlItemShape;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has succeeded; no field is therefore null.
     */
    private RecycleItemEditBottomLensCustomShapeItemBinding(RelativeLayout rootView,
            ImageView ivShape, ImageView ivVip,
            RelativeLayout rlItemShape) {
        this.rootView = rootView;
        this.ivShape = ivShape;
        this.ivVip = ivVip;
        this.rlItemShape = rlItemShape;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomLensCustomShapeItemBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, and the root is added with addView afterwards.
     * So parent only supplies layout parameters unless attachToParent is true, and in that case it
     * must not be null.
     */
    public static RecycleItemEditBottomLensCustomShapeItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_shape_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomLensCustomShapeItemBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if iv_shape is found but iv_vip is not, id still holds R.id.iv_vip when the
        // block is left, so the message names iv_vip and rl_item_shape is never looked up.
        missingId: {
            id = R.id.iv_shape;
            ImageView ivShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShape == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rl_item_shape;
            RelativeLayout rlItemShape = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlItemShape == null) {
                break missingId;
            }

            return new RecycleItemEditBottomLensCustomShapeItemBinding((RelativeLayout) rootView,
                    ivShape, ivVip, rlItemShape);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
