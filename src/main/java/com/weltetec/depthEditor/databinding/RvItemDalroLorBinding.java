/*
 * Binds one list row inflated from rv_item_dslr_camera, holding an icon, two download-state icons,
 * a new tag, a try badge and a name label. inflate loads the layout and passes it to bind, which
 * resolves all six children by id before building the holder. If any child is absent, the loop of
 * checks stops there and the message carries that id's resource name.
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

public final class RvItemDalroLorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    /**
     * ivIconDownload and ivIconDownloading are both required. The layout must contain each of them
     * whatever its visibility, because lookup by id does not depend on visibility.
     */
    public final ImageView ivIconDownload;

    public final ImageView ivIconDownloading;

    public final ImageView ivNewTag;

    public final ImageView ivTry;

    public final AppUIRegularTextView tvName;

    private RvItemDalroLorBinding(ConstraintLayout rootView, ImageView ivIcon,
                                    ImageView ivIconDownload, ImageView ivIconDownloading,
                                    ImageView ivNewTag, ImageView ivTry,
                                    AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivNewTag = ivNewTag;
        this.ivTry = ivTry;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDalroLorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDalroLorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated is rv_item_dslr_camera, not a name matching this class. Passing
        // false keeps the inflater from attaching, and the manual addView below runs only when
        // asked, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_dslr_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDalroLorBinding bind(View rootView) {
        int id;
        // Checks run in the order icon, download, downloading, new tag, try, name. For example, a
        // layout without iv_new_tag and iv_try reports only iv_new_tag, because id still holds
        // that value when the block is left.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R.id.iv_new_tag;
            ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.iv_try;
            ImageView ivTry = ViewBindings.findChildViewById(rootView, id);
            if (ivTry == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The top-level element must be a ConstraintLayout or this cast throws.
            return new RvItemDalroLorBinding((ConstraintLayout) rootView, ivIcon, ivIconDownload,
                    ivIconDownloading, ivNewTag, ivTry, tvName);
        }
        // The message is built from the resource name, e.g. package:id/iv_try, rather than the raw
        // int id.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
