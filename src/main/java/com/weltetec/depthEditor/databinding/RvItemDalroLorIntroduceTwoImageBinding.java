/*
 * Wraps one inflated list-item layout that holds a guideline and two image views, and resolves
 * each child once so callers read typed final fields. Both inflate overloads create the layout and
 * hand the root to bind. bind looks up the three children in a fixed order and builds the holder
 * only when all of them exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemDalroLorIntroduceTwoImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline guideLine;

    public final ImageView iv1;

    public final ImageView iv2;

    private RvItemDalroLorIntroduceTwoImageBinding(ConstraintLayout rootView,
            Guideline guideLine, ImageView iv1, ImageView iv2) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.iv1 = iv1;
        this.iv2 = iv2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout. bind casts the root, so a layout
     * whose top view is another class fails there with ClassCastException.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDalroLorIntroduceTwoImageBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDalroLorIntroduceTwoImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params, with attach set to false. The root is
        // added by hand when attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_dslr_camera_introduce_two_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDalroLorIntroduceTwoImageBinding bind(View rootView) {
        int id;
        // Any missing child breaks out of this block while id still holds that child's ID, so the
        // error reports the first absent view in lookup order.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            return new RvItemDalroLorIntroduceTwoImageBinding((ConstraintLayout) rootView,
                    guideLine, iv1, iv2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
