/*
 * Binds a list-item layout with a new tag, a thumbnail, its container, a name text and a mask
 * view, inflating R.layout.recycle_item_edit_bottom_smart_retouch for this class. bind looks the
 * five children up in order and builds the binding only when all are found. At the first absent id
 * it stops and reports that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomSolvoVexBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivNewTag;

    public final ShapeableImageView ivThumb;

    public final RelativeLayout rlThumb;

    public final AppUIRegularTextView tvName;

    /**
     * Plain View, so bind takes whatever view class the layout uses for v_mask.
     */
    public final View vMask;

    private RecycleItemEditBottomSolvoVexBinding(RelativeLayout rootView,
            ImageView ivNewTag, ShapeableImageView ivThumb,
            RelativeLayout rlThumb, AppUIRegularTextView tvName,
            View vMask) {
        this.rootView = rootView;
        this.ivNewTag = ivNewTag;
        this.ivThumb = ivThumb;
        this.rlThumb = rlThumb;
        this.tvName = tvName;
        this.vMask = vMask;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static RecycleItemEditBottomSolvoVexBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomSolvoVexBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the root is added with addView below when attachToParent is
        // true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_smart_retouch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomSolvoVexBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if iv_new_tag, iv_thumb and rl_thumb resolve but tv_name does not, id is
        // R.id.tv_name at the break and v_mask is not searched.
        missingId: {
            id = R.id.iv_new_tag;
            ImageView ivNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.rl_thumb;
            RelativeLayout rlThumb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlThumb == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast.
            return new RecycleItemEditBottomSolvoVexBinding((RelativeLayout) rootView, ivNewTag,
                    ivThumb, rlThumb, tvName, vMask);
        }
        // Turns the id of the first missing child into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if the helper call returns.
        return null;
    }
}
