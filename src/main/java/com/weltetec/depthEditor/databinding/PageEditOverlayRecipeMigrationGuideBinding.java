/*
 * Wraps the view tree inflated from the recipe migration guide layout, with a feature ImageView, a
 * LinearLayout for the feature image and a plain View as final fields. Both inflate overloads
 * build the tree and pass its root to bind. bind resolves the three children in order and
 * constructs the binding only when all are present. The root must be a ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class PageEditOverlayRecipeMigrationGuideBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivFeature;

    public final LinearLayout llFeatureImage;

    public final View vNoMask;

    private PageEditOverlayRecipeMigrationGuideBinding(ConstraintLayout rootView,
            ImageView ivFeature, LinearLayout llFeatureImage, View vNoMask) {
        this.rootView = rootView;
        this.ivFeature = ivFeature;
        this.llFeatureImage = llFeatureImage;
        this.vNoMask = vNoMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayRecipeMigrationGuideBinding inflate(LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayRecipeMigrationGuideBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach false returns the root itself; a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.page_edit_overlay_recipe_migration_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayRecipeMigrationGuideBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_feature;
            ImageView ivFeature = ViewBindings.findChildViewById(rootView, id);
            if (ivFeature == null) {
                break missingId;
            }

            id = R.id.ll_feature_image;
            LinearLayout llFeatureImage = ViewBindings.findChildViewById(rootView, id);
            if (llFeatureImage == null) {
                break missingId;
            }

            id = R.id.v_no_mask;
            View vNoMask = ViewBindings.findChildViewById(rootView, id);
            if (vNoMask == null) {
                break missingId;
            }

            return new PageEditOverlayRecipeMigrationGuideBinding((ConstraintLayout) rootView, ivFeature,
                    llFeatureImage, vNoMask);
        }
        // Example: if iv_feature and ll_feature_image exist but v_no_mask does not, id holds
        // R.id.v_no_mask and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
