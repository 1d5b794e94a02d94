/*
 * Binds the three child views of the page_edit_makeup_pen_gesture layout, a magnifier frame and
 * two indicator views, under a ConstraintLayout root. Either inflate method ends in bind, and bind
 * builds the instance only once every child is found, otherwise passing the first missing id's
 * resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditMakeupPenGestureBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The only child cast to a specific class; the two indicators are plain View and accept any
     * view type under their ids.
     */
    public final FrameLayout magnifierFrameRect;

    public final View paintingIndicator;

    public final View touchIndicator;

    private PageEditMakeupPenGestureBinding(ConstraintLayout rootView,
            FrameLayout magnifierFrameRect, View paintingIndicator,
            View touchIndicator) {
        this.rootView = rootView;
        this.magnifierFrameRect = magnifierFrameRect;
        this.paintingIndicator = paintingIndicator;
        this.touchIndicator = touchIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditMakeupPenGestureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditMakeupPenGestureBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the addView below does any attaching, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.page_edit_makeup_pen_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditMakeupPenGestureBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // The lookup order of magnifier, painting and touch decides which id is reported when
        // several are absent.
        missingId: {
            id = R.id.magnifier_frame_rect;
            FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (magnifierFrameRect == null) {
                break missingId;
            }

            id = R.id.painting_indicator;
            View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (paintingIndicator == null) {
                break missingId;
            }

            id = R.id.touch_indicator;
            View touchIndicator = ViewBindings.findChildViewById(rootView, id);
            if (touchIndicator == null) {
                break missingId;
            }

            return new PageEditMakeupPenGestureBinding((ConstraintLayout) rootView,
                    magnifierFrameRect, paintingIndicator, touchIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns, leaving the caller with null.
        return null;
    }
}
