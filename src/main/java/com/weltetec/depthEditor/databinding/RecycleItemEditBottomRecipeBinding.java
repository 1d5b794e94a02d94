/*
 * Binds the recipe item layout and its five child views. inflate creates the view tree from the
 * layout resource and hands it to bind, which checks the children in order. The binding is built
 * only if all five are present; at the first absent one, bind reports that id's resource name
 * instead.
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

public final class RecycleItemEditBottomRecipeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivDelete;

    public final ShapeableImageView ivThumb;

    public final RelativeLayout rlThumb;

    public final AppUIRegularTextView tvName;

    public final View vMask;

    /**
     * Private; bind calls it only after every lookup has succeeded, so no field is null.
     */
    private RecycleItemEditBottomRecipeBinding(RelativeLayout rootView,
            ImageView ivDelete, ShapeableImageView ivThumb,
            RelativeLayout rlThumb, AppUIRegularTextView tvName,
            View vMask) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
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
     * Same as the three-argument form with no parent and no attaching.
     */
    public static RecycleItemEditBottomRecipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomRecipeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; when attachToParent is true the root is then added to parent, which
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomRecipeBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if iv_delete is missing, id is still R.id.iv_delete when the block exits, so
        // the message names iv_delete and none of the other four views are looked up.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            // A view found under iv_thumb that is not a ShapeableImageView fails this cast instead
            // of producing the missing-id message.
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

            return new RecycleItemEditBottomRecipeBinding((RelativeLayout) rootView, ivDelete,
                    ivThumb, rlThumb, tvName, vMask);
        }
        // id is the last value assigned before the break, which is the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
