/*
 * Binds layout_home_album_single_page, a RelativeLayout root with one RecyclerView, to a typed
 * field. inflate inflates the layout and passes its root to bind, which needs only the rv_photo
 * lookup to succeed. getRoot returns the same root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeAlbumSinglePageBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Never null in a constructed binding, because the private constructor is reached only after
     * bind has found rv_photo.
     */
    public final RecyclerView rvPhoto;

    private LayoutHomeAlbumSinglePageBinding(RelativeLayout rootView, RecyclerView rvPhoto) {
        this.rootView = rootView;
        this.rvPhoto = rvPhoto;
    }

    /**
     * If rv_photo is absent, the message naming it goes to NullChecks.throwNullPointer and null is returned, so callers
     * must handle a null binding.
     */
    public static LayoutHomeAlbumSinglePageBinding bind(View view) {
        RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_photo);
        if (rvPhoto != null) {
            // The RelativeLayout cast of the root happens only after rv_photo is found. A root of
            // another type throws ClassCastException here.
            return new LayoutHomeAlbumSinglePageBinding((RelativeLayout) view, rvPhoto);
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_photo)));
        return null;
    }

    public static LayoutHomeAlbumSinglePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHomeAlbumSinglePageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. The root is added to parent below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_album_single_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
