/*
 * Binds one light list row, exposing its image, VIP badge and name views. inflate loads the row
 * layout without attaching it unless asked, then hands the root to bind. bind requires all three
 * children and stops at the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraLightBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivImage;

    public final ImageView ivVip;

    public final TextView tvName;

    private RvItemCameraLightBinding(LinearLayout rootView, ImageView ivImage,
                                     ImageView ivVip, TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivVip = ivVip;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraLightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true with a null parent makes addView throw, because the inflater
        // itself never attaches.
        View root = inflater.inflate(R.layout.rv_item_camera_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraLightBinding bind(View rootView) {
        int id;
        // id is updated before each search so that, after a break, it names the child that failed.
        // Here the ids are camel-case (ivImage, tvName) apart from iv_vip, and the layout must
        // match them exactly.
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other top-level type fails this cast.
            return new RvItemCameraLightBinding((LinearLayout) rootView, ivImage, ivVip, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns without throwing, in which case the
        // caller gets null instead of a holder.
        return null;
    }
}
