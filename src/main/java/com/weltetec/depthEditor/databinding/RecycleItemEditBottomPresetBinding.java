/*
 * Binds the preset item layout. The inflate overloads build the view tree from its layout
 * resource, and bind collects the six named children and the root into one object. Lookups happen
 * in a fixed order and stop at the first missing id, whose resource name is placed in the error
 * message. A binding is returned only if all six are present.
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

public final class RecycleItemEditBottomPresetBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivNewTag;

    /**
     * A Material ShapeableImageView; bind casts to it, so the layout's iv_thumb must be that class
     * or a subclass.
     */
    public final ShapeableImageView ivThumb;

    public final ImageView ivVipLens;

    public final RelativeLayout rlThumb;

    public final AppUIRegularTextView tvName;

    /**
     * Plain View with no cast, so any view type satisfies this lookup.
     */
    public final View vMask;

    private RecycleItemEditBottomPresetBinding(RelativeLayout rootView,
            ImageView ivNewTag, ShapeableImageView ivThumb,
            ImageView ivVipLens, RelativeLayout rlThumb,
            AppUIRegularTextView tvName, View vMask) {
        this.rootView = rootView;
        this.ivNewTag = ivNewTag;
        this.ivThumb = ivThumb;
        this.ivVipLens = ivVipLens;
        this.rlThumb = rlThumb;
        this.tvName = tvName;
        this.vMask = vMask;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout parameters come from a container and the root stays
     * unattached.
     */
    public static RecycleItemEditBottomPresetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomPresetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is always false here; attaching is done by addView below, which requires parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomPresetBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if iv_new_tag, iv_thumb and iv_vip_lens resolve but rl_thumb does not, id holds
        // R.id.rl_thumb at the break, and tv_name and v_mask are not looked up.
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

            id = R.id.iv_vip_lens;
            ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLens == null) {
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

            // Casting the root means bind needs a RelativeLayout root.
            return new RecycleItemEditBottomPresetBinding((RelativeLayout) rootView, ivNewTag,
                    ivThumb, ivVipLens, rlThumb, tvName, vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
