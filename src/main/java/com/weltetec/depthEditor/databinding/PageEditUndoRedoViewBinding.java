/*
 * Binds the page_edit_undo_redo_view layout to an object that holds its ConstraintLayout root and
 * two ImageView children, btn_redo and btn_undo. inflate creates the tree and calls bind, which
 * finds each child by id and builds the binding only when both are present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditUndoRedoViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * btnRedo and btnUndo share a type, so swapping their ids in bind, or the arguments in the
     * constructor call, would compile and quietly exchange the two views.
     */
    public final ImageView btnRedo;
    public final ImageView btnUndo;

    private PageEditUndoRedoViewBinding(ConstraintLayout rootView, ImageView btnRedo,
            ImageView btnUndo) {
        this.rootView = rootView;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditUndoRedoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditUndoRedoViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. It is attached below only
        // on request.
        View root = inflater.inflate(R.layout.page_edit_undo_redo_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditUndoRedoViewBinding bind(View rootView) {
        int id;
        // btn_redo is searched before btn_undo. When both are absent, only btn_redo is reported,
        // because the first miss breaks out of the block.
        missingId: {
            id = R.id.btn_redo;
            ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
            if (btnRedo == null) {
                break missingId;
            }

            id = R.id.btn_undo;
            ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new PageEditUndoRedoViewBinding((ConstraintLayout) rootView, btnRedo, btnUndo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
