/*
 * Binds the item_detect layout, a RelativeLayout root with two ImageView children, to typed
 * fields. inflate builds the tree and passes it to bind, which finds ivImage and then ivSelected
 * and fails on the first absent one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetectBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivImage;

    public final ImageView ivSelected;

    private ItemDetectBinding(RelativeLayout rootView, ImageView ivImage, ImageView ivSelected) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemDetectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so parent only shapes the root's layout params, then adds
     * the root itself when asked; attaching needs a non-null parent.
     */
    public static ItemDetectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If ivImage is found but ivSelected is not, id stays R.id.ivSelected at the break and that
     * name goes into the message.
     */
    public static ItemDetectBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The cast fails if the root is not a RelativeLayout.
            return new ItemDetectBinding((RelativeLayout) rootView, ivImage, ivSelected);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Returns null only when NullChecks.throwNullPointer returns normally.
        return null;
    }
}
