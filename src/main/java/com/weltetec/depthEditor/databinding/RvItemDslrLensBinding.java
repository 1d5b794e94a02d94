/*
 * Holds the typed views of a lens list item: an icon image and a background view. inflate builds
 * the layout, optionally attaches it and passes the root to bind, which requires both children and
 * casts the root to ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemDslrLensBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final View vBg;

    private RvItemDslrLensBinding(ConstraintLayout rootView, ImageView ivIcon,
            View vBg) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.vBg = vBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDslrLensBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RvItemDslrLensBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_dslr_lens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDslrLensBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.v_bg;
            // No cast is applied here, so any view class carrying the v_bg ID satisfies the
            // lookup.
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            return new RvItemDslrLensBinding((ConstraintLayout) rootView, ivIcon, vBg);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // The null return after the call is reached only if throwNullPointer returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
