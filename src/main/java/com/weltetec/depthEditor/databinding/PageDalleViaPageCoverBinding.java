/*
 * Binds a guide cover page: a name image, a next arrow and a guide-name text inside a
 * ClipConstraintLayout root. Both inflate overloads end in bind, which casts the root, looks up
 * the three children in order and builds the binding only when all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

public final class PageDalleViaPageCoverBinding implements ViewBinding {
    private final ClipConstraintLayout rootView;

    /**
     * Filled by bind with the cast root itself, not a looked-up child, so clClip and getRoot() are
     * the same object.
     */
    public final ClipConstraintLayout clClip;

    public final ImageView ivName;

    public final ImageView ivNext;

    public final AppUIMediumTextView tvGuideName;

    private PageDalleViaPageCoverBinding(ClipConstraintLayout rootView,
            ClipConstraintLayout clClip, ImageView ivName, ImageView ivNext,
            AppUIMediumTextView tvGuideName) {
        this.rootView = rootView;
        this.clClip = clClip;
        this.ivName = ivName;
        this.ivNext = ivNext;
        this.tvGuideName = tvGuideName;
    }

    @Override
    public ClipConstraintLayout getRoot() {
        return rootView;
    }

    public static PageDalleViaPageCoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added by hand after inflating with attachToParent false; parent must be non-null
     * whenever attachToParent is true.
     */
    public static PageDalleViaPageCoverBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_guide_page_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when iv_name, iv_next or tv_guide_name is missing, after reporting it via
     * NullChecks.throwNullPointer.
     */
    public static PageDalleViaPageCoverBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        ClipConstraintLayout rootViewCast = (ClipConstraintLayout)rootView;
        // Kept outside the block so the id of the first missing view survives the break; with
        // tv_guide_name absent, the report names tv_guide_name and the two images already found
        // are dropped.
        int id;
        missingId: {
            id = R.id.iv_name;
            ImageView ivName = ViewBindings.findChildViewById(rootView, id);
            if (ivName == null)  break missingId;

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null)  break missingId;

            id = R.id.tv_guide_name;
            AppUIMediumTextView tvGuideName = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideName == null)  break missingId;

            // The first and second arguments are the same root, one for getRoot and one for
            // clClip.
            return new PageDalleViaPageCoverBinding((ClipConstraintLayout) rootView, rootViewCast,
                    ivName, ivNext, tvGuideName);
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
