/*
 * Binds the item_banner layout, whose root is a RelativeLayout, to fields for its two images and
 * one text view. Either inflate overload builds the tree and passes it to bind, which looks up
 * each child by id and fails on the first one not found.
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

public final class ItemBannerBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView bannerImage;

    public final ImageView ivName;

    public final TextView tvContent;

    private ItemBannerBinding(RelativeLayout rootView, ImageView bannerImage, ImageView ivName,
            TextView tvContent) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.ivName = ivName;
        this.tvContent = tvContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a null parent, as in the one-argument overload, the root gets no layout params from a
     * parent; with attachToParent true, parent must not be null.
     */
    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the last id tried, so the failure message names the first missing view: if
     * bannerImage is found but ivName is not, the break leaves id at R.id.ivName.
     */
    public static ItemBannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bannerImage;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.ivName;
            ImageView ivName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new ItemBannerBinding((RelativeLayout) rootView, bannerImage, ivName, tvContent);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
