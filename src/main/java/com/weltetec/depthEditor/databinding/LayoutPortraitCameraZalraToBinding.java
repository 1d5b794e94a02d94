/*
 * Holds typed references to the views of the layout_portrait_camera_bottom_activation layout.
 * inflate builds that tree and passes its root to bind. bind resolves seven required children by
 * ID in a fixed order and builds an instance only when all are found, otherwise reporting the
 * first missing ID by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.pokecut.widget.bubble.HighLightView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPortraitCameraZalraToBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clActivationArea;

    /**
     * Bound from the ID cl_bottom_activation, not from an ID spelled like this field.
     */
    public final ConstraintLayout clZalraTo;

    public final Guideline guideline2;

    public final HighLightView hlView;

    public final ImageView ivBreathLight;

    public final View vActivationLine;

    public final View vShoot;

    private LayoutPortraitCameraZalraToBinding(ConstraintLayout rootView,
            ConstraintLayout clActivationArea, ConstraintLayout clZalraTo,
            Guideline guideline2, HighLightView hlView, ImageView ivBreathLight,
            View vActivationLine, View vShoot) {
        this.rootView = rootView;
        this.clActivationArea = clActivationArea;
        this.clZalraTo = clZalraTo;
        this.guideline2 = guideline2;
        this.hlView = hlView;
        this.ivBreathLight = ivBreathLight;
        this.vActivationLine = vActivationLine;
        this.vShoot = vShoot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutPortraitCameraZalraToBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPortraitCameraZalraToBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout file name is not derived from this class name, so renaming either one does
        // not change the other. parent is given only for LayoutParams and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_portrait_camera_bottom_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each result is cast to its field type, so a view of the wrong class under one of these IDs
     * throws ClassCastException rather than taking the missing-ID path.
     */
    public static LayoutPortraitCameraZalraToBinding bind(View rootView) {
        int id;
        // id holds the last ID tried, so a break leaves it naming the missing view. The first
        // failed lookup in this order is the one that gets reported.
        missingId: {
            id = R.id.cl_activation_area;
            ConstraintLayout clActivationArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clActivationArea == null) {
                break missingId;
            }

            // The field is named clZalraTo, but the lookup uses cl_bottom_activation, so changing
            // the layout ID means editing this line.
            id = R.id.cl_bottom_activation;
            ConstraintLayout clZalraTo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clZalraTo == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.hl_view;
            HighLightView hlView = (HighLightView) ViewBindings.findChildViewById(rootView, id);
            if (hlView == null) {
                break missingId;
            }

            id = R.id.iv_breath_light;
            ImageView ivBreathLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBreathLight == null) {
                break missingId;
            }

            id = R.id.v_activation_line;
            // vActivationLine and vShoot are kept as plain View with no cast, so any view class
            // under their IDs is accepted.
            View vActivationLine = ViewBindings.findChildViewById(rootView, id);
            if (vActivationLine == null) {
                break missingId;
            }

            id = R.id.v_shoot;
            View vShoot = ViewBindings.findChildViewById(rootView, id);
            if (vShoot == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all seven children are found.
            return new LayoutPortraitCameraZalraToBinding((ConstraintLayout) rootView,
                clActivationArea, clZalraTo, guideline2, hlView, ivBreathLight,
                vActivationLine, vShoot);
        }
        // Reached only through a break. The return null below is reached only if
        // NullChecks.throwNullPointer returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
