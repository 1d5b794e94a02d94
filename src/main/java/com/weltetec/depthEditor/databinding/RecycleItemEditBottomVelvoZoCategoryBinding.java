/*
 * Binds a category list-item layout, inflated from recycle_item_edit_bottom_tune_filter_category,
 * whose root is a ConstraintLayout with five required child views. inflate creates the tree and
 * hands the root to bind. bind looks each child up by ID and builds the binding only if all exist;
 * otherwise it reports the first ID that is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomVelvoZoCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clCategoryName;

    public final ImageView ivCollect;

    public final AppUIRegularTextView tvName;

    /**
     * vLutLine and vPoint are kept as plain View, so bind applies no cast to either.
     */
    public final View vLutLine;

    public final View vPoint;

    private RecycleItemEditBottomVelvoZoCategoryBinding(ConstraintLayout rootView,
            ConstraintLayout clCategoryName, ImageView ivCollect,
            AppUIRegularTextView tvName, View vLutLine, View vPoint) {
        this.rootView = rootView;
        this.clCategoryName = clCategoryName;
        this.ivCollect = ivCollect;
        this.tvName = tvName;
        this.vLutLine = vLutLine;
        this.vPoint = vPoint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomVelvoZoCategoryBinding inflate(
            LayoutInflater inflater) {
        // No parent and nothing attached; the returned root must be added to a container elsewhere
        // before it can be shown.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomVelvoZoCategoryBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is tune_filter_category. Inflation never attaches; the conditional
        // below adds the root to parent only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go cl_category_name, iv_collect, tv_name, v_lut_line, v_point. Example: with every
     * view present except v_point, four lookups succeed, the fifth returns null, and id still
     * equals R.id.v_point when the block is left.
     */
    public static RecycleItemEditBottomVelvoZoCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cl_category_name;
            ConstraintLayout clCategoryName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCategoryName == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_lut_line;
            View vLutLine = ViewBindings.findChildViewById(rootView, id);
            if (vLutLine == null) {
                break missingId;
            }

            id = R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPoint == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so any other root type throws
            // ClassCastException.
            return new RecycleItemEditBottomVelvoZoCategoryBinding((ConstraintLayout) rootView,
                    clCategoryName, ivCollect, tvName, vLutLine, vPoint);
        }
        // Reached only on a missing view; the name of the last ID tried is passed to NullChecks.throwNullPointer, then
        // null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
