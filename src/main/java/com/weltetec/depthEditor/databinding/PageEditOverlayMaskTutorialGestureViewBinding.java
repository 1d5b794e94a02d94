/*
 * Wraps the view tree inflated from the mask tutorial gesture layout, holding a hand ImageView, a
 * RelativeLayout container, a tips text view and two plain Views. Both inflate overloads create
 * the tree and hand its root to bind, which resolves all five children before building the
 * binding. The fields are final and are set once in the private constructor, so a binding always
 * refers to one inflated tree. The root must be a ConstraintLayout, since bind casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditOverlayMaskTutorialGestureViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivTutorialHand;

    public final RelativeLayout rlContainer;

    public final AppUIRegularTextView tvTutorialTips;

    public final View vBottomLine;

    public final View vTopLine;

    private PageEditOverlayMaskTutorialGestureViewBinding(ConstraintLayout rootView,
            ImageView ivTutorialHand, RelativeLayout rlContainer,
            AppUIRegularTextView tvTutorialTips, View vBottomLine, View vTopLine) {
        this.rootView = rootView;
        this.ivTutorialHand = ivTutorialHand;
        this.rlContainer = rlContainer;
        this.tvTutorialTips = tvTutorialTips;
        this.vBottomLine = vBottomLine;
        this.vTopLine = vTopLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayMaskTutorialGestureViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayMaskTutorialGestureViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view equal to the inflated root. The parent, when
        // given, is used only for layout params until addView below.
        View root = inflater.inflate(R.layout.page_edit_overlay_mask_tutorial_gesture_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayMaskTutorialGestureViewBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            // The five lookups run in this order and stop at the first miss, so when several views
            // are absent only the earliest one is reported.
            id = R.id.iv_tutorial_hand;
            ImageView ivTutorialHand = ViewBindings.findChildViewById(rootView, id);
            if (ivTutorialHand == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_tutorial_tips;
            AppUIRegularTextView tvTutorialTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorialTips == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; a root of another class fails this
            // cast with a ClassCastException.
            return new PageEditOverlayMaskTutorialGestureViewBinding((ConstraintLayout) rootView, ivTutorialHand,
                    rlContainer, tvTutorialTips, vBottomLine, vTopLine);
        }
        // Example: if only v_bottom_line is missing, id holds R.id.v_bottom_line here and
        // v_top_line was never searched.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
