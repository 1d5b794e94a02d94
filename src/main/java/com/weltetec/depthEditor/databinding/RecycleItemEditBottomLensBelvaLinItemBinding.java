/*
 * Holds typed references to one lens item row with a ConstraintLayout root: four ImageViews and a
 * name label. The inflate overloads build the tree from
 * recycle_item_edit_bottom_lens_custom_lens_item and pass it to bind. bind requires all five
 * children and stops at the first one that is missing, reporting its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomLensBelvaLinItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final ImageView ivLens;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Private, so bind is the only way to get an instance, and it checks each argument for null
     * before calling here.
     */
    private RecycleItemEditBottomLensBelvaLinItemBinding(ConstraintLayout rootView, ImageView ivDelete,
            ImageView ivFrame, ImageView ivLens, ImageView ivSelected, AppUILightTextView tvName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivFrame = ivFrame;
        this.ivLens = ivLens;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomLensBelvaLinItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the root has no
        // container layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomLensBelvaLinItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout named here is recycle_item_edit_bottom_lens_custom_lens_item. Inflating with
        // parent but attach false lets parent supply layout params, and the conditional addView
        // below attaches by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_lens_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomLensBelvaLinItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that view, so the error names the first gap
        // in the order delete, frame, lens, selected, name.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_frame;
            ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.iv_lens;
            ImageView ivLens = ViewBindings.findChildViewById(rootView, id);
            if (ivLens == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all five views were found. The ConstraintLayout cast comes after
            // the lookups, so a root of another type fails here.
            return new RecycleItemEditBottomLensBelvaLinItemBinding((ConstraintLayout) rootView, ivDelete, ivFrame,
                    ivLens, ivSelected, tvName);
        }
        // Converts the failing int id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
