/*
 * Binds the rv_item_camera_edit_beauty_mode layout (the layout this class inflates) to eight typed
 * child views under a LinearLayout root. inflate creates the views and delegates to bind. bind
 * checks each required ID in sequence and constructs the binding only when every view exists;
 * otherwise it reports the first missing one by resource name. Seven of the children are
 * ImageViews and one is an AppUIRegularTextView, all public final fields set once in the private
 * constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraEditTeldeFenBinding implements ViewBinding {
    /**
     * The root as cast to LinearLayout in bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView iconMode;

    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivImage;

    public final ImageView ivNone;

    public final ImageView ivSelected;

    public final ImageView ivVip;

    public final AppUIRegularTextView tvTitle;

    private RvItemCameraEditTeldeFenBinding(LinearLayout rootView,
            ImageView iconMode, ImageView ivIconDownload,
            ImageView ivIconDownloading, ImageView ivImage,
            ImageView ivNone, ImageView ivSelected, ImageView ivVip,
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
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraEditTeldeFenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraEditTeldeFenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflated layout is rv_item_camera_edit_beauty_mode; its XML must define every ID
        // looked up in bind. attachToRoot stays false, and addView attaches the item only when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_camera_edit_beauty_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraEditTeldeFenBinding bind(View rootView) {
        int id;
        // Lookups run iconMode, iv_icon_download, iv_icon_downloading, ivImage, ivNone,
        // ivSelected, ivVip, tvTitle, mixing camelCase and snake-case IDs. id is set before each
        // lookup, so a break leaves it equal to the first ID not found. For example, a missing
        // iv_icon_downloading means ivImage and later lookups are never tried.
        missingId: {
            id = R.id.iconMode;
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

            // The last lookup; its result is cast to AppUIRegularTextView on assignment, so a
            // plain TextView under tvTitle throws ClassCastException.
            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all eight views are found. The root is cast to LinearLayout, so a
            // layout with another root type throws here.
            return new RvItemCameraEditTeldeFenBinding((LinearLayout) rootView, iconMode, ivIconDownload, ivIconDownloading, ivImage, ivNone, ivSelected, ivVip, tvTitle);
        }
        // The first missing ID is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if the null-check helper returns instead of throwing.
        return null;
    }
}
