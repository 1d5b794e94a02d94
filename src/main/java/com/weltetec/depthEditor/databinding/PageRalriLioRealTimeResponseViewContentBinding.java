/*
 * Binds page_depth_fix_real_time_response_view_content: a RelativeLayout root holding a nested
 * RelativeLayout container, a SerialFramesView and a tip label. bind checks the three children in
 * order and builds the holder only when all exist, otherwise it reports the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageRalriLioRealTimeResponseViewContentBinding implements ViewBinding {
    /**
     * A RelativeLayout found below the root, separate from rootView even though both share a type.
     * getRoot returns the outer one, not this container.
     */
    public final RelativeLayout responseViewContainer;
    private final RelativeLayout rootView;
    public final SerialFramesView serialFrameView;
    public final AppUIMediumTextView tvTip;

    private PageRalriLioRealTimeResponseViewContentBinding(RelativeLayout rootView, RelativeLayout responseViewContainer, SerialFramesView serialFrameView, AppUIMediumTextView tvTip) {
        this.rootView = rootView;
        this.responseViewContainer = responseViewContainer;
        this.serialFrameView = serialFrameView;
        this.tvTip = tvTip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PageRalriLioRealTimeResponseViewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent supplies layout params only. The view is added
     * manually when requested, and that needs a non-null parent.
     */
    public static PageRalriLioRealTimeResponseViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_depth_fix_real_time_response_view_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageRalriLioRealTimeResponseViewContentBinding bind(View rootView) {
        // id follows the lookups. If response_view_container and serial_frame_view are found but
        // tv_tip is not, id ends as R.id.tv_tip and the report names that view.
        int id = R.id.response_view_container;
        RelativeLayout responseViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.response_view_container);
        if (responseViewContainer != null) {
            id = R.id.serial_frame_view;
            SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, R.id.serial_frame_view);
            if (serialFrameView != null) {
                id = R.id.tv_tip;
                AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
                if (tvTip != null) {
                    // The root cast happens only after all three children are found, so it throws
                    // ClassCastException if the layout's top element is not a RelativeLayout.
                    return new PageRalriLioRealTimeResponseViewContentBinding((RelativeLayout) rootView, responseViewContainer, serialFrameView, tvTip);
                }
            }
        }
        // Null is returned only if this reporting call returns instead of throwing.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
