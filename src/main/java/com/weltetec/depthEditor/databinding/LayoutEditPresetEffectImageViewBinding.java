/*
 * Binds layout_edit_preset_effect_image_view, a RelativeLayout root, to one typed field for its
 * ScaleDoubleImageView. inflate passes the inflated root to bind, which depends on the single
 * iv_double_scale lookup succeeding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ScaleDoubleImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditPresetEffectImageViewBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ScaleDoubleImageView ivDoubleScale;

    private LayoutEditPresetEffectImageViewBinding(RelativeLayout rootView,
            ScaleDoubleImageView ivDoubleScale) {
        this.rootView = rootView;
        this.ivDoubleScale = ivDoubleScale;
    }

    public static LayoutEditPresetEffectImageViewBinding bind(View view) {
        ScaleDoubleImageView ivDoubleScale = (ScaleDoubleImageView) ViewBindings.findChildViewById(view, R.id.iv_double_scale);
        // With only one required child there is no id variable, and the failure path names
        // R.id.iv_double_scale directly. The RelativeLayout cast of view runs only after the child
        // is found, so a wrong root type shows up as ClassCastException.
        if (ivDoubleScale != null) {
            return new LayoutEditPresetEffectImageViewBinding((RelativeLayout) view, ivDoubleScale);
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_double_scale)));
        return null;
    }

    public static LayoutEditPresetEffectImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEditPresetEffectImageViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The addView below does the attaching, after parent
        // has supplied layout params.
        View root = inflater.inflate(R.layout.layout_edit_preset_effect_image_view, parent, false);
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
