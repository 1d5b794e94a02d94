/*
 * Binds the item_page_camera_overlay_feature_vip_resource layout, a LinearLayout root with an icon
 * ImageView and an AppUIRegularTextView title, to typed fields. Either inflate overload creates
 * the tree from that resource and hands it to bind. bind looks up the icon and then the title by
 * id and builds the binding only if both exist.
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

public final class ItemPageCameraOverlayFeatureVipResourceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivVipResourceIcon;

    /**
     * bind casts the view under tv_vip_resource_title to AppUIRegularTextView, so another view
     * type there throws ClassCastException.
     */
    public final AppUIRegularTextView tvVipResourceTitle;

    private ItemPageCameraOverlayFeatureVipResourceBinding(LinearLayout rootView,
            ImageView ivVipResourceIcon, AppUIRegularTextView tvVipResourceTitle) {
        this.rootView = rootView;
        this.ivVipResourceIcon = ivVipResourceIcon;
        this.tvVipResourceTitle = tvVipResourceTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPageCameraOverlayFeatureVipResourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout params; attachment happens in the next step
     * when attachToParent is true, and then parent must be non-null.
     */
    public static ItemPageCameraOverlayFeatureVipResourceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_page_camera_overlay_feature_vip_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With the icon found and the title missing, id still equals R.id.tv_vip_resource_title at the
     * break, so that resource name is reported.
     */
    public static ItemPageCameraOverlayFeatureVipResourceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_vip_resource_icon;
            ImageView ivVipResourceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipResourceIcon == null) {
                break missingId;
            }

            id = R.id.tv_vip_resource_title;
            AppUIRegularTextView tvVipResourceTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipResourceTitle == null) {
                break missingId;
            }

            return new ItemPageCameraOverlayFeatureVipResourceBinding((LinearLayout) rootView,
                    ivVipResourceIcon, tvVipResourceTitle);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
