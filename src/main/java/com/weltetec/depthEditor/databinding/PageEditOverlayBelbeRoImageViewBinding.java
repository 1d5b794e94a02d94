/*
 * Wraps the view tree inflated from the share filter image view layout and exposes its banner
 * ImageView and two AppUIRegularTextView children as final fields. Both inflate overloads build
 * the tree and pass its root to bind. bind looks each child up by id in a fixed order and
 * constructs the binding only when all three are found. bind can also wrap a tree inflated
 * elsewhere, provided its root is a ConstraintLayout, because the constructor call casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditOverlayBelbeRoImageViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivBanner;

    public final AppUIRegularTextView tvShare;

    public final AppUIRegularTextView tvStart;

    private PageEditOverlayBelbeRoImageViewBinding(ConstraintLayout rootView,
            ImageView ivBanner, AppUIRegularTextView tvShare,
            AppUIRegularTextView tvStart) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.tvShare = tvShare;
        this.tvStart = tvStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayBelbeRoImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayBelbeRoImageViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the new root rather than the parent. A non-null
        // parent still supplies the root's layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.page_edit_overlay_share_filter_image_view, parent, false);
        // A true flag needs a non-null parent, otherwise the addView call fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayBelbeRoImageViewBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AppUIRegularTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_start;
            AppUIRegularTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            return new PageEditOverlayBelbeRoImageViewBinding((ConstraintLayout) rootView, ivBanner, tvShare,
                    tvStart);
        }
        // Example: if iv_banner is found but tv_share is not, id still holds R.id.tv_share and
        // tv_start is never searched. The message then ends with the resource name for
        // id/tv_share.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
