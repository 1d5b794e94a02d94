/*
 * Holds typed references to the views of one frame list row whose root is a RelativeLayout, so an
 * adapter can set thumbnails, icons and the name without searching the tree each time. inflate
 * creates the tree from recycle_item_edit_bottom_frame_list_info and hands its root to bind. bind
 * resolves eleven required children by id and then builds the holder. A missing child stops the
 * build and reports that child's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and assigned once in the constructor, so a binding always points at
 * the views of the tree it was built from.
 */
public final class RecycleItemEditBottomFrameListInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAdjustableIcon;

    @NonNull
    public final ImageView ivFrameIcon;

    /**
     * Typed as ShapeableImageView rather than a plain ImageView, so shape and corner settings from
     * the Material library can be applied through this reference.
     */
    @NonNull
    public final ShapeableImageView ivFrameThumb;

    /**
     * ivIconDownload and ivIconDownloading are two separate views with separate ids, so callers
     * toggle them independently.
     */
    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final ImageView ivVipFrame;

    @NonNull
    public final RelativeLayout rlExternalFrame;

    @NonNull
    public final RelativeLayout rlInternalFrame;

    /**
     * Found by id like the other children, so unlike rootView this is a nested RelativeLayout
     * inside the row, not the row itself.
     */
    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final AppUILightTextView tvFrameName;

    /**
     * An ImageView despite its v prefix; bind looks it up under v_new_tag and casts it to
     * ImageView.
     */
    @NonNull
    public final ImageView vNewTag;

    private RecycleItemEditBottomFrameListInfoBinding(RelativeLayout rootView, ImageView ivAdjustableIcon,
            ImageView ivFrameIcon, ShapeableImageView ivFrameThumb, ImageView ivIconDownload,
            ImageView ivIconDownloading, ImageView ivVipFrame, RelativeLayout rlExternalFrame,
            RelativeLayout rlInternalFrame, RelativeLayout topContainer, AppUILightTextView tvFrameName,
            ImageView vNewTag) {
        this.rootView = rootView;
        this.ivAdjustableIcon = ivAdjustableIcon;
        this.ivFrameIcon = ivFrameIcon;
        this.ivFrameThumb = ivFrameThumb;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivVipFrame = ivVipFrame;
        this.rlExternalFrame = rlExternalFrame;
        this.rlInternalFrame = rlInternalFrame;
        this.topContainer = topContainer;
        this.tvFrameName = tvFrameName;
        this.vNewTag = vNewTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomFrameListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomFrameListInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent. The attach step is done by hand below, so a true attachToParent needs a non-null
        // parent or addView fails.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_frame_list_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomFrameListInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for every failed lookup. Because id is
        // overwritten before each search, a break leaves it pointing at the first view that was
        // not found.
        missingId: {
            id = R.id.iv_adjustable_icon;
            // Only the views below rootView are searched. The result is cast to the declared type,
            // so a view with this id but an incompatible class fails with ClassCastException
            // instead of breaking out.
            ImageView ivAdjustableIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAdjustableIcon == null) {
                break missingId;
            }

            id = R.id.iv_frame_icon;
            ImageView ivFrameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFrameIcon == null) {
                break missingId;
            }

            id = R.id.iv_frame_thumb;
            ShapeableImageView ivFrameThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivFrameThumb == null) {
                break missingId;
            }

            id = R.id.iv_icon_download;
            ImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon_downloading;
            ImageView ivIconDownloading = ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownloading == null) {
                break missingId;
            }

            id = R.id.iv_vip_frame;
            ImageView ivVipFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivVipFrame == null) {
                break missingId;
            }

            id = R.id.rl_external_frame;
            RelativeLayout rlExternalFrame = ViewBindings.findChildViewById(rootView, id);
            if (rlExternalFrame == null) {
                break missingId;
            }

            id = R.id.rl_internal_frame;
            RelativeLayout rlInternalFrame = ViewBindings.findChildViewById(rootView, id);
            if (rlInternalFrame == null) {
                break missingId;
            }

            id = R.id.top_container;
            RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_frame_name;
            AppUILightTextView tvFrameName = ViewBindings.findChildViewById(rootView, id);
            if (tvFrameName == null) {
                break missingId;
            }

            id = R.id.v_new_tag;
            ImageView vNewTag = ViewBindings.findChildViewById(rootView, id);
            if (vNewTag == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only here, after all eleven lookups, so a root of
            // another type with every child present fails at this line.
            return new RecycleItemEditBottomFrameListInfoBinding((RelativeLayout) rootView, ivAdjustableIcon,
                    ivFrameIcon, ivFrameThumb, ivIconDownload, ivIconDownloading, ivVipFrame, rlExternalFrame,
                    rlInternalFrame, topContainer, tvFrameName, vNewTag);
        }
        // Builds the readable resource name of the failing id for the message, for example one
        // ending in id/v_new_tag if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if the call above returns.
        return null;
    }
}
