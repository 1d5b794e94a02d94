/*
 * Gives typed access to the tune-curve overlay, page_edit_overlay_tune_curve_view, whose
 * RelativeLayout root holds a CurveView and a plain mask View. The inflate overloads build the
 * tree and pass its root to bind. bind resolves curve_view and then v_mask, and reports the first
 * one missing. Only a fully resolved tree produces an instance.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.kolorofilter.view.CurveView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayTuneCurveViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CurveView curveView;

    public final View vMask;

    private PageEditOverlayTuneCurveViewBinding(RelativeLayout rootView, CurveView curveView, View vMask) {
        this.rootView = rootView;
        this.curveView = curveView;
        this.vMask = vMask;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached.
     */
    public static PageEditOverlayTuneCurveViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayTuneCurveViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_overlay_tune_curve_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayTuneCurveViewBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            id = R.id.curve_view;
            CurveView curveView = ViewBindings.findChildViewById(rootView, id);
            if (curveView == null) {
                break missingId;
            }

            id = R.id.v_mask;
            // vMask is typed as a plain View, so any kind of view under v_mask binds without a
            // cast failure.
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PageEditOverlayTuneCurveViewBinding((RelativeLayout) rootView, curveView, vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
