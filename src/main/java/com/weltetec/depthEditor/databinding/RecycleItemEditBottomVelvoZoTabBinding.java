/*
 * Binds a filter-tab list-item layout, inflated from recycle_item_edit_bottom_tune_filter_tab, and
 * exposes its nine required child views as final fields on a ConstraintLayout root. Inflation
 * itself never attaches; the optional addView does that, and bind then resolves every child by ID
 * in a fixed order. A single missing view stops the lookups and sends its resource name to the
 * missing-view path, so a binding object always carries all nine views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomVelvoZoTabBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clFilterItem;

    public final ConstraintLayout clImage;

    public final ImageView ivCollect;

    /**
     * Typed as ShapeableImageView from the Material components library, so bind casts the found
     * view to that class.
     */
    public final ShapeableImageView ivFilterThumbnail;

    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivVipLens;

    public final AppUIRegularTextView tvFilterName;

    /**
     * Typed ImageView, so the view under v_selected_indicator must be an ImageView or the cast in
     * bind fails.
     */
    public final ImageView vSelectedIndicator;

    /**
     * Receives nine children already checked non-null by bind, plus the root already cast.
     */
    private RecycleItemEditBottomVelvoZoTabBinding(ConstraintLayout rootView,
            ConstraintLayout clFilterItem, ConstraintLayout clImage,
            ImageView ivCollect, ShapeableImageView ivFilterThumbnail,
            ImageView ivIconDownload, ImageView ivIconDownloading,
            ImageView ivVipLens, AppUIRegularTextView tvFilterName,
            ImageView vSelectedIndicator) {
        this.rootView = rootView;
        this.clFilterItem = clFilterItem;
        this.clImage = clImage;
        this.ivCollect = ivCollect;
        this.ivFilterThumbnail = ivFilterThumbnail;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivVipLens = ivVipLens;
        this.tvFilterName = tvFilterName;
        this.vSelectedIndicator = vSelectedIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomVelvoZoTabBinding inflate(
            LayoutInflater inflater) {
        // Inflates without a parent; the root is not attached to any container.
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomVelvoZoTabBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; parent only lends layout params. With
        // attachToParent true, addView below attaches it, and a null parent there throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_filter_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine lookups run in field order, and each one reassigns id first, so after a break id names
     * the first absent view. Example: if only iv_icon_downloading is missing, five lookups succeed
     * and the sixth returns null. iv_vip_lens, tv_filter_name and v_selected_indicator are then
     * never searched.
     */
    public static RecycleItemEditBottomVelvoZoTabBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cl_filter_item;
            ConstraintLayout clFilterItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFilterItem == null) {
                break missingId;
            }

            id = R.id.cl_image;
            ConstraintLayout clImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_filter_thumbnail;
            // If the view under iv_filter_thumbnail is a plain ImageView rather than a
            // ShapeableImageView, this cast throws ClassCastException instead of taking the
            // missing-view path.
            ShapeableImageView ivFilterThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilterThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_icon_download;
            ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon_downloading;
            ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconDownloading == null) {
                break missingId;
            }

            id = R.id.iv_vip_lens;
            ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLens == null) {
                break missingId;
            }

            id = R.id.tv_filter_name;
            AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilterName == null) {
                break missingId;
            }

            id = R.id.v_selected_indicator;
            ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vSelectedIndicator == null) {
                break missingId;
            }

            // Reached only when all nine views are non-null; rootView must also be a
            // ConstraintLayout for this cast to succeed.
            return new RecycleItemEditBottomVelvoZoTabBinding((ConstraintLayout) rootView,
                    clFilterItem, clImage, ivCollect, ivFilterThumbnail, ivIconDownload,
                    ivIconDownloading, ivVipLens, tvFilterName, vSelectedIndicator);
        }
        // Only reached via break; id is the first absent view, whose name is passed to NullChecks.throwNullPointer
        // before null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
