/*
 * Wraps the gesture layout in a holder with a FrameLayout root and eight required child views:
 * left and right borders and preview frames, a magnifier container, a SelectionView and two
 * focus-point views. Each inflate path ends in bind, so both share one validation step. The
 * constructor is private and every field is final, so a holder exists only after bind has found
 * all eight views. The root cast means the layout's top element must be a FrameLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelectionView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSelneTroGestureBinding implements ViewBinding {
    public final ConstraintLayout clLeftBorder;
    public final ConstraintLayout clLeftPreviewFrame;
    public final ConstraintLayout clMagnifierContainer;
    public final ConstraintLayout clRightBorder;
    public final ConstraintLayout clRightPreviewFrame;
    /**
     * Cast from the found view, so the layout must declare this ID with the SelectionView class or
     * bind throws ClassCastException.
     */
    public final SelectionView frameSelectionView;
    private final FrameLayout rootView;
    public final View vLeftPreviewFocusPoint;
    public final View vRightPreviewFocusPoint;

    /**
     * Arguments are positional and several share a type. Swapping two ConstraintLayout or View
     * arguments still compiles but binds the wrong view to a field, so keep this order aligned
     * with the call in bind.
     */
    private PageEditSelneTroGestureBinding(FrameLayout rootView, ConstraintLayout clLeftBorder, ConstraintLayout clLeftPreviewFrame, ConstraintLayout clMagnifierContainer, ConstraintLayout clRightBorder, ConstraintLayout clRightPreviewFrame, SelectionView frameSelectionView, View vLeftPreviewFocusPoint, View vRightPreviewFocusPoint) {
        this.rootView = rootView;
        this.clLeftBorder = clLeftBorder;
        this.clLeftPreviewFrame = clLeftPreviewFrame;
        this.clMagnifierContainer = clMagnifierContainer;
        this.clRightBorder = clRightBorder;
        this.clRightPreviewFrame = clRightPreviewFrame;
        this.frameSelectionView = frameSelectionView;
        this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
        this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSelneTroGestureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while keeping attachToRoot false lets LayoutInflater build layout params
     * suited to that parent without adding the view. A root already added here cannot be added to
     * a parent again without ViewGroup throwing IllegalStateException.
     */
    public static PageEditSelneTroGestureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_ai_remove_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSelneTroGestureBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so after a failed lookup it names the
        // first missing view. For example, if the two left views are found but
        // cl_magnifier_container is not, id ends as R.id.cl_magnifier_container and the five later
        // lookups never run.
        int id = R.id.cl_left_border;
        ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_left_border);
        if (clLeftBorder != null) {
            id = R.id.cl_left_preview_frame;
            ConstraintLayout clLeftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_left_preview_frame);
            if (clLeftPreviewFrame != null) {
                id = R.id.cl_magnifier_container;
                ConstraintLayout clMagnifierContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_magnifier_container);
                if (clMagnifierContainer != null) {
                    id = R.id.cl_right_border;
                    ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_right_border);
                    if (clRightBorder != null) {
                        id = R.id.cl_right_preview_frame;
                        ConstraintLayout clRightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_right_preview_frame);
                        if (clRightPreviewFrame != null) {
                            id = R.id.frameSelectionView;
                            SelectionView frameSelectionView = (SelectionView) ViewBindings.findChildViewById(rootView, R.id.frameSelectionView);
                            if (frameSelectionView != null) {
                                id = R.id.v_left_preview_focus_point;
                                View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, R.id.v_left_preview_focus_point);
                                if (vLeftPreviewFocusPoint != null) {
                                    id = R.id.v_right_preview_focus_point;
                                    View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, R.id.v_right_preview_focus_point);
                                    if (vRightPreviewFocusPoint != null) {
                                        // Reached only when all eight lookups returned non-null
                                        // views. The root is cast only after that.
                                        return new PageEditSelneTroGestureBinding((FrameLayout) rootView, clLeftBorder, clLeftPreviewFrame, clMagnifierContainer, clRightBorder, clRightPreviewFrame, frameSelectionView, vLeftPreviewFocusPoint, vRightPreviewFocusPoint);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name, so the message reads like "Missing
        // required view with ID: <package>:id/cl_right_border". Null is returned only if
        // throwNullPointer returns instead of throwing.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
