/*
 * Binds the copy and delete bubble layout, with a FrameLayout root, to typed fields for its
 * bubble, copy icon, delete icon and separator line. The inflate overloads produce the root view,
 * and bind resolves the four children in order. If any child is missing, bind stops and reports
 * that child's resource name through NullChecks.throwNullPointer instead of building an instance.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.BubbleView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding implements ViewBinding {
    /**
     * getRoot returns this as a FrameLayout, which matches the cast in bind.
     */
    private final FrameLayout rootView;

    public final BubbleView bubbleView;

    public final ImageView ivCopy;

    public final ImageView ivDelete;

    public final View vLine;

    private PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding(FrameLayout rootView,
                                                                       BubbleView bubbleView, ImageView ivCopy, ImageView ivDelete,
                                                                       View vLine) {
        this.rootView = rootView;
        this.bubbleView = bubbleView;
        this.ivCopy = ivCopy;
        this.ivDelete = ivDelete;
        this.vLine = vLine;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_tune_local_toning_copy_and_delete_view, parent, false);
        // attachToParent true needs a non-null parent, because the view is added here by hand
        // rather than by the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding bind(View rootView) {
        int id;
        // The lookups run in a fixed order: bubble_view, iv_copy, iv_delete, v_line. If both
        // iv_copy and iv_delete are absent, only iv_copy is named, because the block exits at the
        // first failure.
        missingId: {
            id = R.id.bubble_view;
            BubbleView bubbleView = (BubbleView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleView == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.v_line;
            // vLine is kept as a plain View, so any view class with this id is accepted and no
            // cast can fail.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, even when every
            // child was found.
            return new PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding((FrameLayout) rootView,
                    bubbleView, ivCopy, ivDelete, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
