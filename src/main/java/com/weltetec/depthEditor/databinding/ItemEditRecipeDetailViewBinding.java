/*
 * Binds the item_edit_recipe_detail_view layout, a LinearLayout root holding an icon ImageView and
 * an AppUIRegularTextView, to typed fields. inflate creates the tree and hands it to bind, which
 * resolves both children by id and reports the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEditRecipeDetailViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;

    /**
     * Typed as AppUIRegularTextView, so the view under tv_name must be of that type or the cast in
     * bind throws.
     */
    public final AppUIRegularTextView tvName;

    private ItemEditRecipeDetailViewBinding(LinearLayout rootView, ImageView ivIcon,
            AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemEditRecipeDetailViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is never left to the inflater; the root is added to parent here only when
     * attachToParent is true, which requires parent to be non-null.
     */
    public static ItemEditRecipeDetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_recipe_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is iv_icon then tv_name, and id is updated before each lookup, so a missing
     * tv_name with iv_icon present reports R.id.tv_name.
     */
    public static ItemEditRecipeDetailViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemEditRecipeDetailViewBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
