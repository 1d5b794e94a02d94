/*
 * Holds typed references to one row with a LinearLayout root: seven ImageViews and a title label.
 * The inflate overloads build the tree from recycle_item_edit_beauty_mode and hand it to bind.
 * bind looks each child up by id and builds the holder only when all eight exist. Otherwise it
 * reports the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The layout inflated below is recycle_item_edit_beauty_mode, so any change to that XML's ids or
 * view classes must be matched in bind.
 */
public final class RecycleItemEditTeldeFenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the id iconMode. Unlike the download icons, which use snake_case ids, most
     * ids in this row are camelCase.
     */
    @NonNull
    public final ImageView iconMode;

    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private RecycleItemEditTeldeFenBinding(LinearLayout rootView, ImageView iconMode, ImageView ivIconDownload,
            ImageView ivIconDownloading, ImageView ivImage, ImageView ivNone, ImageView ivSelected, ImageView ivVip,
            AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.iconMode = iconMode;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivImage = ivImage;
        this.ivNone = ivNone;
        this.ivSelected = ivSelected;
        this.ivVip = ivVip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditTeldeFenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no container layout params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditTeldeFenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false still yields parent-derived layout params, and
        // the addView below attaches only on request. A true attachToParent with a null parent
        // fails there.
        View root = inflater.inflate(R.layout.recycle_item_edit_beauty_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditTeldeFenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so a break leaves id at the first view that
        // was not found, and the message below names only that one.
        missingId: {
            id = R.id.iconMode;
            // Only views below rootView are searched. A view with the right id but an incompatible
            // class fails at the cast rather than taking the break.
            ImageView iconMode = ViewBindings.findChildViewById(rootView, id);
            if (iconMode == null) {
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

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivNone;
            ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. The LinearLayout cast happens
            // here, after the lookups, so a root of another type fails at this line.
            return new RecycleItemEditTeldeFenBinding((LinearLayout) rootView, iconMode, ivIconDownload,
                    ivIconDownloading, ivImage, ivNone, ivSelected, ivVip, tvTitle);
        }
        // Converts the failing int id to its resource name, for example one ending in id/tvTitle
        // if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if throwNullPointer returns.
        return null;
    }
}
