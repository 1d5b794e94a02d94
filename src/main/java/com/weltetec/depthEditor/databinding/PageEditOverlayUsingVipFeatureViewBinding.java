/*
 * Gives typed access to the VIP-feature overlay, page_edit_overlay_using_vip_feature_view. Its
 * ConstraintLayout root holds a nested ConstraintLayout, a VIP icon ImageView and a get-pro text
 * view. The inflate overloads build the tree and optionally attach it, then bind looks up the
 * three children in order and reports the first absent id by resource name. Unlike the
 * RelativeLayout-rooted bindings, getRoot here returns a ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayUsingVipFeatureViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A child container, separate from rootView even though both are ConstraintLayouts.
     */
    public final ConstraintLayout clUsingVipResource;

    public final ImageView ivVipIcon;

    public final AppUIMediumTextView tvGetPro;

    private PageEditOverlayUsingVipFeatureViewBinding(ConstraintLayout rootView,
            ConstraintLayout clUsingVipResource, ImageView ivVipIcon, AppUIMediumTextView tvGetPro) {
        this.rootView = rootView;
        this.clUsingVipResource = clUsingVipResource;
        this.ivVipIcon = ivVipIcon;
        this.tvGetPro = tvGetPro;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayUsingVipFeatureViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayUsingVipFeatureViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_overlay_using_vip_feature_view, parent, false);
        // parent is dereferenced only when attachToParent is true, so inflate(inflater) with its
        // null parent does not touch it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayUsingVipFeatureViewBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            id = R.id.cl_using_vip_resource;
            ConstraintLayout clUsingVipResource = ViewBindings.findChildViewById(rootView, id);
            if (clUsingVipResource == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.tv_get_pro;
            // findChildViewById is generic, so if the view under tv_get_pro is not an
            // AppUIMediumTextView, this assignment throws ClassCastException instead of returning
            // null.
            AppUIMediumTextView tvGetPro = ViewBindings.findChildViewById(rootView, id);
            if (tvGetPro == null) {
                break missingId;
            }

            return new PageEditOverlayUsingVipFeatureViewBinding((ConstraintLayout) rootView,
                    clUsingVipResource, ivVipIcon, tvGetPro);
        }
        // Turns the int id left by the break into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
