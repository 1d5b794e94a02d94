/*
 * Binds the preset category item layout, whose root is a ConstraintLayout holding a category
 * container, a name text and a point view. inflate builds the tree, and bind resolves the three
 * children in order. It returns a binding only when all are found and otherwise reports the first
 * absent id by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomPresetCategoryBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type directly.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clCategoryName;

    public final AppUIRegularTextView tvName;

    public final View vPoint;

    private RecycleItemEditBottomPresetCategoryBinding(ConstraintLayout rootView,
            ConstraintLayout clCategoryName, AppUIRegularTextView tvName,
            View vPoint) {
        this.rootView = rootView;
        this.clCategoryName = clCategoryName;
        this.tvName = tvName;
        this.vPoint = vPoint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomPresetCategoryBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomPresetCategoryBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the parent only provides layout parameters. When attachToParent is true the root is
        // then added to it by addView, so it must be non-null in that case.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_preset_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomPresetCategoryBinding bind(View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Example: if cl_category_name is found and tv_name is not, id is R.id.tv_name at the
        // break and v_point is never searched.
        missingId: {
            id = R.id.cl_category_name;
            ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPoint == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast.
            return new RecycleItemEditBottomPresetCategoryBinding((ConstraintLayout) rootView,
                    clCategoryName, tvName, vPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the helper call returns.
        return null;
    }
}
