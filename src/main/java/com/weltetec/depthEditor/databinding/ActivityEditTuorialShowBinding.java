/*
 * Binds the tutorial-show layout. inflate creates activity_edit_tuorial_show, optionally attaches
 * it to a parent, and hands the root to bind. bind resolves seven required children, including a
 * SurfaceView, and casts the root to the tutorialEditShow PageRootViewGroup. Because plain R here
 * is the imported class, iv_back, rl_top_bar and tv_title come from it, and the other four ids use
 * the fully qualified R.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.tutorialEditShow.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditTuorialShowBinding implements ViewBinding {
    /**
     * This is the PageRootViewGroup from the tutorialEditShow package, which differs from the edit
     * page's class of the same simple name. The layout root must be this type or a subclass.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDownloadLoading;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * Bound as SurfaceView, so the element under sf_video must be a SurfaceView or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final SurfaceView sfVideo;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    /**
     * Private, so each instance comes from bind with all seven children already found. The
     * constructor checks nothing itself.
     */
    private ActivityEditTuorialShowBinding(@NonNull PageRootViewGroup rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivDownloadLoading,
            @NonNull ImageView ivPreview, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlTopBar, @NonNull SurfaceView sfVideo,
            @NonNull AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDownloadLoading = ivDownloadLoading;
        this.ivPreview = ivPreview;
        this.rlContainer = rlContainer;
        this.rlTopBar = rlTopBar;
        this.sfVideo = sfVideo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTuorialShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must put getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTuorialShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root that bind needs instead of the parent. The
        // layout resource itself also comes from the fully qualified R.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_edit_tuorial_show, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTuorialShowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block.
        int id;
        // If sf_video were absent, id would hold the fully qualified R.id.sf_video after the
        // break, and the five views found before it would be discarded.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Fully qualified because the plain R in this file refers to com.prilaren.hpe;
            // without the prefix a different id would be looked up.
            id = com.accordion.pro.camera.R.id.iv_download_loading;
            ImageView ivDownloadLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadLoading == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.sf_video;
            SurfaceView sfVideo = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (sfVideo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after every child lookup succeeds. A root of the wrong
            // type ends in ClassCastException here.
            return new ActivityEditTuorialShowBinding((PageRootViewGroup) rootView, ivBack,
                    ivDownloadLoading, ivPreview, rlContainer, rlTopBar, sfVideo, tvTitle);
        }
        // The id left over from the failed lookup is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // May return null despite the NonNull annotation, unless the NullChecks.throwNullPointer call throws; callers
        // should not rely on the signature alone.
        return null;
    }
}
