/*
 * Gives typed access to the real-time response overlay, page_edit_real_time_response_view_content.
 * Its RelativeLayout root holds a nested RelativeLayout container, a SerialFramesView and a tip
 * text view. inflate builds the tree, optionally adds it to a parent and passes the root to bind.
 * bind resolves the three ids in order and reports the first absent one by resource name;
 * otherwise it builds the binding around the cast root.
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

public final class PageEditRealTimeResponseViewContentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A nested container found by id, not the root; getRoot returns the outer RelativeLayout.
     */
    public final RelativeLayout responseViewContainer;

    public final SerialFramesView serialFrameView;

    public final AppUIMediumTextView tvTip;

    private PageEditRealTimeResponseViewContentBinding(RelativeLayout rootView,
            RelativeLayout responseViewContainer, SerialFramesView serialFrameView,
            AppUIMediumTextView tvTip) {
        this.rootView = rootView;
        this.responseViewContainer = responseViewContainer;
        this.serialFrameView = serialFrameView;
        this.tvTip = tvTip;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent-derived
     * layout params.
     */
    public static PageEditRealTimeResponseViewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditRealTimeResponseViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_real_time_response_view_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditRealTimeResponseViewContentBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            // If response_view_container is present but serial_frame_view is absent, id is left at
            // serial_frame_view when the block exits, and the message names it.
            id = R.id.response_view_container;
            RelativeLayout responseViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (responseViewContainer == null) {
                break missingId;
            }

            id = R.id.serial_frame_view;
            SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
            if (serialFrameView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppUIMediumTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new PageEditRealTimeResponseViewContentBinding((RelativeLayout) rootView,
                    responseViewContainer, serialFrameView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Should throwNullPointer return, bind yields null, and inflate passes that null on to its
        // caller.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
