/*
 * Binds the item_input_preview layout, a RelativeLayout root with two ImageViews and one TextView,
 * to typed fields. inflate builds the tree and passes it to bind, which finds btn_delete, iv and
 * tv_video_duration in that order and stops at the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInputPreviewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView btnDelete;

    public final ImageView iv;

    public final TextView tvVideoDuration;

    private ItemInputPreviewBinding(RelativeLayout rootView, ImageView btnDelete, ImageView iv,
            TextView tvVideoDuration) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.iv = iv;
        this.tvVideoDuration = tvVideoDuration;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemInputPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params but attachToParent false; the root is added to
     * parent afterwards only if requested, which needs a non-null parent.
     */
    public static ItemInputPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_input_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because id is overwritten before each lookup, a layout where btn_delete and iv exist but
     * tv_video_duration does not yields a message built from R.id.tv_video_duration.
     */
    public static ItemInputPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_delete;
            ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            // Reached only with all three children non-null; casting the root fails if it is not a
            // RelativeLayout.
            return new ItemInputPreviewBinding((RelativeLayout) rootView, btnDelete, iv,
                    tvVideoDuration);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The caller gets null only if NullChecks.throwNullPointer returns normally.
        return null;
    }
}
