/*
 * Holds typed references to the views of the layout_portrait_camera_top_first_more_feature_view
 * layout. The inflate overloads build the tree and pass its root to bind, which finds the eight
 * required children by ID in a fixed order. bind builds an instance only when every one is found.
 * Otherwise it reports the resource name of the first ID that was missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPortraitCameraTopFirstMoreFeatureViewBinding implements ViewBinding {
    /**
     * The root given to bind; all public fields point at views inside this tree.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clContainer;

    public final ConstraintLayout clTopPanelBaseFeature;

    public final ImageView ivGrid;

    public final ImageView ivSetting;

    public final ImageView ivTimer;

    public final AppUIRegularTextView tvGrid;

    public final AppUIRegularTextView tvSetting;

    public final AppUIRegularTextView tvTimerTitle;

    private LayoutPortraitCameraTopFirstMoreFeatureViewBinding(ConstraintLayout rootView,
            ConstraintLayout clContainer, ConstraintLayout clTopPanelBaseFeature, ImageView ivGrid,
            ImageView ivSetting, ImageView ivTimer, AppUIRegularTextView tvGrid,
            AppUIRegularTextView tvSetting, AppUIRegularTextView tvTimerTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clTopPanelBaseFeature = clTopPanelBaseFeature;
        this.ivGrid = ivGrid;
        this.ivSetting = ivSetting;
        this.ivTimer = ivTimer;
        this.tvGrid = tvGrid;
        this.tvSetting = tvSetting;
        this.tvTimerTitle = tvTimerTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build LayoutParams. Attaching is left to the addView
        // below, so the method always returns the inflated root, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_portrait_camera_top_first_more_feature_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast to its field's type, so a view of the wrong class under a listed ID
     * throws ClassCastException instead of being reported as missing.
     */
    public static LayoutPortraitCameraTopFirstMoreFeatureViewBinding bind(View rootView) {
        int id;
        // id keeps the last ID tried, so a break from any check leaves it naming the absent view.
        // If cl_container is missing, the message names cl_container even when later views are
        // also absent.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_base_feature;
            ConstraintLayout clTopPanelBaseFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelBaseFeature == null) {
                break missingId;
            }

            id = R.id.iv_grid;
            ImageView ivGrid = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGrid == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_timer;
            ImageView ivTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimer == null) {
                break missingId;
            }

            // This ID is camelCase while the three image IDs above are snake_case. Each line must
            // match the layout's ID exactly, whatever the field is called.
            id = R.id.tvGrid;
            AppUIRegularTextView tvGrid = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGrid == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            AppUIRegularTextView tvSetting = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_timer_title;
            AppUIRegularTextView tvTimerTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimerTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eight children are found.
            return new LayoutPortraitCameraTopFirstMoreFeatureViewBinding((ConstraintLayout) rootView,
                clContainer, clTopPanelBaseFeature, ivGrid, ivSetting, ivTimer, tvGrid, tvSetting,
                tvTimerTitle);
        }
        // Reached only through a break. getResourceName expands id to its package:type/name form
        // for the message. The return null below is reached only if NullChecks.throwNullPointer
        // returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
