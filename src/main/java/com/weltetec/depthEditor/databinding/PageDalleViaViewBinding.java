/*
 * Binds a guide view whose ConstraintLayout root holds a container and a SerialFramesView. Both
 * inflate overloads end in bind, which finds both children and casts the root only afterwards, so
 * a binding exists only when both are present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

public final class PageDalleViaViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A looked-up child found by cl_container, not the root itself.
     */
    public final ConstraintLayout clContainer;

    public final SerialFramesView serialFrameView;

    private PageDalleViaViewBinding(ConstraintLayout rootView, ConstraintLayout clContainer,
            SerialFramesView serialFrameView) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.serialFrameView = serialFrameView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageDalleViaViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root by hand; parent must be non-null
     * whenever attachToParent is true.
     */
    public static PageDalleViaViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when cl_container or serial_frame_view is missing, after reporting it via
     * NullChecks.throwNullPointer; the root is cast only once both are found.
     */
    public static PageDalleViaViewBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // If serial_frame_view is absent, id still holds its value at the break, so the report
        // names serial_frame_view and the container already found is dropped.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null)  break missingId;

            id = R.id.serial_frame_view;
            SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
            if (serialFrameView == null)  break missingId;

            // The ConstraintLayout cast runs only after both lookups succeed, so a root of another
            // type throws ClassCastException here.
            return new PageDalleViaViewBinding((ConstraintLayout) rootView, clContainer,
                    serialFrameView);
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
