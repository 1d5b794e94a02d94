/*
 * Binds the common_loading_view_content layout: a FrameLayout root holding an icon ImageView and a
 * RelativeLayout container. inflate loads the layout and optionally attaches it. bind returns a
 * binding only when both ids are found, and otherwise reports the first missing one by resource
 * name through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLoadingViewContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivIcon;

    public final RelativeLayout rlInnerContainerView;

    private CommonLoadingViewContentBinding(FrameLayout rootView,
            ImageView ivIcon, RelativeLayout rlInnerContainerView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlInnerContainerView = rlInnerContainerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
     * hierarchy.
     */
    public static CommonLoadingViewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonLoadingViewContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent, because attachToRoot is false.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.common_loading_view_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonLoadingViewContentBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Checked after iv_icon, so if both are missing only iv_icon is reported.
            id = R.id.rl_inner_container_view;
            RelativeLayout rlInnerContainerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlInnerContainerView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // succeeded.
            return new CommonLoadingViewContentBinding((FrameLayout) rootView, ivIcon,
                    rlInnerContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
