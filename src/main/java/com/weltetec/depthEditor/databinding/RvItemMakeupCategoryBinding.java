/*
 * Binds a makeup category item made of a dot image, a LinearLayout and a category name text view.
 * bind resolves the three in the order dot, container, name and returns a holder only when all are
 * found; otherwise the first missing ID goes into the error message. The root must be a
 * ConstraintLayout for the final cast.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemMakeupCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Fields are public final and set once by the private constructor, so each binding always
     * points at the views of the root it was built from.
     */
    public final ImageView ivCategoryDot;

    public final LinearLayout llCategory;

    public final AppUIRegularTextView tvCategoryName;

    private RvItemMakeupCategoryBinding(ConstraintLayout rootView,
            ImageView ivCategoryDot, LinearLayout llCategory,
            AppUIRegularTextView tvCategoryName) {
        this.rootView = rootView;
        this.ivCategoryDot = ivCategoryDot;
        this.llCategory = llCategory;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_makeup_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_category_dot;
            // The search reaches nested descendants, so these views need not be direct children of
            // the root.
            ImageView ivCategoryDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCategoryDot == null) {
                break missingId;
            }

            id = R.id.ll_category;
            LinearLayout llCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            AppUIRegularTextView tvCategoryName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            return new RvItemMakeupCategoryBinding((ConstraintLayout) rootView, ivCategoryDot,
                    llCategory, tvCategoryName);
        }
        // For example, if ll_category is missing, id was last set to that ID, so its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
