/*
 * Binds a list row that holds a single image inside a ConstraintLayout. inflate loads the layout,
 * optionally attaches it, and passes it to bind. bind requires the one child iv_image and reports
 * it by name if it is absent.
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

public final class RvItemDalroLorIntroduceOneImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivImage;

    private RvItemDalroLorIntroduceOneImageBinding(ConstraintLayout rootView,
                                                     ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDalroLorIntroduceOneImageBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the row is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static RvItemDalroLorIntroduceOneImageBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_dslr_camera_introduce_one_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDalroLorIntroduceOneImageBinding bind(View rootView) {
        int id;
        // With only one child, a break here always means iv_image was not found.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type throws at this cast.
            return new RvItemDalroLorIntroduceOneImageBinding((ConstraintLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
