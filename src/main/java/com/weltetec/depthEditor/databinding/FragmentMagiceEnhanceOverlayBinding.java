/*
 * Binds the overlay layout: inflate builds the tree from its layout resource and passes the root
 * to bind. bind finds thirteen required children by id under that root and stores them, with the
 * root, in a new binding. Lookups run in a fixed order inside a labeled block, and the first null
 * breaks to a single error path that reports the missing id's resource name, so no binding is made
 * while views are absent. Most children are cast to container, image, linear-layout or custom view
 * types, while five are kept as plain Views with no cast.
 */
package com.weltetec.depthEditor.databinding;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMagiceEnhanceOverlayBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout clSaveAndContinue;
    public final androidx.constraintlayout.widget.ConstraintLayout clSaveOverlay;
    public final androidx.constraintlayout.widget.ConstraintLayout clToolBar;
    /**
     * Unlike the other cl fields, clTopBar is a plain View, so the layout may declare cl_top_bar
     * with any view class, and code that needs it as a ConstraintLayout must cast it itself.
     */
    public final android.view.View clTopBar;
    public final android.widget.ImageView ivCompare;
    public final android.widget.ImageView ivCompareSwitch;
    public final android.widget.LinearLayout llSaveAndContinue;
    public final android.widget.LinearLayout llSaveAndExit;
    /**
     * Held as its custom type; bind casts to it, so the id must be on that class or a subclass.
     */
    public final com.weltetec.depthEditor.app.page.edit.views.UndoRedoView undoRedoView;
    public final android.view.View vBottom;
    public final android.view.View vInterceptor;
    public final android.view.View vLeft;
    public final android.view.View vRight;

    /**
     * Arguments follow field order. Several share the View or ConstraintLayout type, so reordering
     * them would compile yet bind the wrong views.
     */
    private FragmentMagiceEnhanceOverlayBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clSaveAndContinue, androidx.constraintlayout.widget.ConstraintLayout clSaveOverlay, androidx.constraintlayout.widget.ConstraintLayout clToolBar, android.view.View clTopBar, android.widget.ImageView ivCompare, android.widget.ImageView ivCompareSwitch, android.widget.LinearLayout llSaveAndContinue, android.widget.LinearLayout llSaveAndExit, com.weltetec.depthEditor.app.page.edit.views.UndoRedoView undoRedoView, android.view.View vBottom, android.view.View vInterceptor, android.view.View vLeft, android.view.View vRight) {
        this.rootView = rootView;
        this.clSaveAndContinue = clSaveAndContinue;
        this.clSaveOverlay = clSaveOverlay;
        this.clToolBar = clToolBar;
        this.clTopBar = clTopBar;
        this.ivCompare = ivCompare;
        this.ivCompareSwitch = ivCompareSwitch;
        this.llSaveAndContinue = llSaveAndContinue;
        this.llSaveAndExit = llSaveAndExit;
        this.undoRedoView = undoRedoView;
        this.vBottom = vBottom;
        this.vInterceptor = vInterceptor;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMagiceEnhanceOverlayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned view is the layout's root for bind, while a non-null
     * parent still supplies its layout parameters; attachToParent true requires a non-null parent.
     */
    public static FragmentMagiceEnhanceOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_magice_enhance_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMagiceEnhanceOverlayBinding bind(android.view.View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each step sets id before searching, so the error path can name whichever view was
        // absent. Only the first missing view in this order is reported.
        missingId: {
            id = R.id.cl_save_and_continue;
            androidx.constraintlayout.widget.ConstraintLayout clSaveAndContinue = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSaveAndContinue == null) {
                break missingId;
            }

            id = R.id.cl_save_overlay;
            androidx.constraintlayout.widget.ConstraintLayout clSaveOverlay = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSaveOverlay == null) {
                break missingId;
            }

            id = R.id.cl_tool_bar;
            androidx.constraintlayout.widget.ConstraintLayout clToolBar = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clToolBar == null) {
                break missingId;
            }

            // No cast here, so this lookup checks presence only and cannot fail with
            // ClassCastException.
            id = R.id.cl_top_bar;
            android.view.View clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.iv_compare;
            android.widget.ImageView ivCompare = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.iv_compare_switch;
            android.widget.ImageView ivCompareSwitch = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCompareSwitch == null) {
                break missingId;
            }

            id = R.id.ll_save_and_continue;
            android.widget.LinearLayout llSaveAndContinue = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSaveAndContinue == null) {
                break missingId;
            }

            id = R.id.ll_save_and_exit;
            android.widget.LinearLayout llSaveAndExit = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSaveAndExit == null) {
                break missingId;
            }

            id = R.id.undo_redo_view;
            com.weltetec.depthEditor.app.page.edit.views.UndoRedoView undoRedoView = (com.weltetec.depthEditor.app.page.edit.views.UndoRedoView) ViewBindings.findChildViewById(rootView, id);
            if (undoRedoView == null) {
                break missingId;
            }

            // The last four children are also plain Views, so they are only checked for presence.
            id = R.id.v_bottom;
            android.view.View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.v_interceptor;
            android.view.View vInterceptor = ViewBindings.findChildViewById(rootView, id);
            if (vInterceptor == null) {
                break missingId;
            }

            id = R.id.v_left;
            android.view.View vLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLeft == null) {
                break missingId;
            }

            id = R.id.v_right;
            android.view.View vRight = ViewBindings.findChildViewById(rootView, id);
            if (vRight == null) {
                break missingId;
            }

            // Reached only when all thirteen children are found. The root cast comes last, so a
            // root that is not a ConstraintLayout throws ClassCastException only after every
            // lookup has succeeded.
            return new FragmentMagiceEnhanceOverlayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clSaveAndContinue, clSaveOverlay, clToolBar, clTopBar, ivCompare, ivCompareSwitch, llSaveAndContinue, llSaveAndExit, undoRedoView, vBottom, vInterceptor, vLeft, vRight);
        }
        // Any break lands here with id still set to the failed lookup, turned into its full
        // resource name for the message; if the call returns, bind returns null.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
