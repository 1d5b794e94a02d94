/*
 * Collects the eight views of a makeup parameter item: a thumbnail frame and thumbnail, download
 * and downloading icons, a none icon and view, a VIP badge and a name label. bind looks each one
 * up in a fixed order and stops at the first absent ID, so the holder is built only from a layout
 * that has all eight. Callers get the views as public final fields and the ConstraintLayout root
 * through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemMakeupParamsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clThumb;

    /**
     * ivDownload and ivDownloading are separate views, and bind requires both.
     */
    public final ImageView ivDownload;

    public final ImageView ivDownloading;

    public final ImageView ivNone;

    public final ImageView ivThumb;

    public final ImageView ivVip;

    public final AppUIRegularTextView tvParamsName;

    public final View vNone;

    /**
     * The constructor is private, so bind is the only caller, and bind passes no argument until it
     * has checked that argument for null.
     */
    private RvItemMakeupParamsBinding(ConstraintLayout rootView,
            ConstraintLayout clThumb, ImageView ivDownload,
            ImageView ivDownloading, ImageView ivNone,
            ImageView ivThumb, ImageView ivVip,
            AppUIRegularTextView tvParamsName, View vNone) {
        this.rootView = rootView;
        this.clThumb = clThumb;
        this.ivDownload = ivDownload;
        this.ivDownloading = ivDownloading;
        this.ivNone = ivNone;
        this.ivThumb = ivThumb;
        this.ivVip = ivVip;
        this.tvParamsName = tvParamsName;
        this.vNone = vNone;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupParamsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupParamsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the root is added to parent's children once, after inflation.
        // bind then works the same either way.
        View root = inflater.inflate(R.layout.rv_item_makeup_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupParamsBinding bind(View rootView) {
        int id;
        // Every lookup assigns id before searching, so when control leaves by break, the variable
        // identifies exactly the view that failed. With only iv_vip and v_none absent, the message
        // names iv_vip, the earlier of the two.
        missingId: {
            id = R.id.cl_thumb;
            ConstraintLayout clThumb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clThumb == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_downloading;
            ImageView ivDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownloading == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_params_name;
            AppUIRegularTextView tvParamsName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParamsName == null) {
                break missingId;
            }

            id = R.id.v_none;
            // The only untyped child, so any view class with the v_none ID is accepted.
            View vNone = ViewBindings.findChildViewById(rootView, id);
            if (vNone == null) {
                break missingId;
            }

            return new RvItemMakeupParamsBinding((ConstraintLayout) rootView, clThumb, ivDownload,
                    ivDownloading, ivNone, ivThumb, ivVip, tvParamsName, vNone);
        }
        // Builds the error text from the resource name. The trailing null return runs only if
        // throwNullPointer returns.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
