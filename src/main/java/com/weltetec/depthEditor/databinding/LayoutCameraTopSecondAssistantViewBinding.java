/*
 * Holds typed references to the layout_camera_top_second_assistant_view layout: its
 * ConstraintLayout root plus eleven children, which are four ConstraintLayouts, four ImageViews
 * and three AppUIRegularTextViews. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each child by ID and builds the binding only when all eleven are found. The
 * first absent child sends control to one error path that reports it by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopSecondAssistantViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFocusPeaking;

    @NonNull
    public final ConstraintLayout clHistogram;

    @NonNull
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;

    @NonNull
    public final ConstraintLayout clZebra;

    /**
     * Uses the same ID, iv_auxiliary_line_back, as the field of this name in
     * LayoutCameraTopSecondAuxiliaryViewBinding. Each lookup searches only under its own root, so
     * each binding finds the copy inside its own layout.
     */
    @NonNull
    public final ImageView ivAuxiliaryLineBack;

    @NonNull
    public final ImageView ivFocusPeaking;

    @NonNull
    public final ImageView ivHistogram;

    @NonNull
    public final ImageView ivZebra;

    @NonNull
    public final AppUIRegularTextView tvFocusPeaking;

    @NonNull
    public final AppUIRegularTextView tvHistogram;

    @NonNull
    public final AppUIRegularTextView tvZebra;

    private LayoutCameraTopSecondAssistantViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFocusPeaking, @NonNull ConstraintLayout clHistogram,
            @NonNull ConstraintLayout clTopPanelAuxiliaryLineFeature,
            @NonNull ConstraintLayout clZebra, @NonNull ImageView ivAuxiliaryLineBack,
            @NonNull ImageView ivFocusPeaking, @NonNull ImageView ivHistogram,
            @NonNull ImageView ivZebra, @NonNull AppUIRegularTextView tvFocusPeaking,
            @NonNull AppUIRegularTextView tvHistogram, @NonNull AppUIRegularTextView tvZebra) {
        this.rootView = rootView;
        this.clFocusPeaking = clFocusPeaking;
        this.clHistogram = clHistogram;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.clZebra = clZebra;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivFocusPeaking = ivFocusPeaking;
        this.ivHistogram = ivHistogram;
        this.ivZebra = ivZebra;
        this.tvFocusPeaking = tvFocusPeaking;
        this.tvHistogram = tvHistogram;
        this.tvZebra = tvZebra;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraTopSecondAssistantViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a parent,
        // so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopSecondAssistantViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.layout_camera_top_second_assistant_view, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true the parent must be
        // non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every child is present. The null return at the end is reached
     * only if NullChecks.throwNullPointer returns normally.
     */
    @Nullable
    public static LayoutCameraTopSecondAssistantViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its ID.
        int id;
        // For example, if cl_focus_peaking is found but cl_histogram is not, control leaves this
        // block with id equal to R.id.cl_histogram. The lookups from
        // cl_top_panel_auxiliary_line_feature through tv_zebra are then never run.
        missingId: {
            id = R.id.cl_focus_peaking;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns a generic type. A view of another class under this ID throws
            // ClassCastException at this assignment instead of reaching the null check.
            ConstraintLayout clFocusPeaking = ViewBindings.findChildViewById(rootView, id);
            if (clFocusPeaking == null) {
                break missingId;
            }

            id = R.id.cl_histogram;
            ConstraintLayout clHistogram = ViewBindings.findChildViewById(rootView, id);
            if (clHistogram == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_auxiliary_line_feature;
            ConstraintLayout clTopPanelAuxiliaryLineFeature = ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelAuxiliaryLineFeature == null) {
                break missingId;
            }

            id = R.id.cl_zebra;
            ConstraintLayout clZebra = ViewBindings.findChildViewById(rootView, id);
            if (clZebra == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_line_back;
            ImageView ivAuxiliaryLineBack = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryLineBack == null) {
                break missingId;
            }

            id = R.id.iv_focus_peaking;
            ImageView ivFocusPeaking = ViewBindings.findChildViewById(rootView, id);
            if (ivFocusPeaking == null) {
                break missingId;
            }

            id = R.id.iv_histogram;
            ImageView ivHistogram = ViewBindings.findChildViewById(rootView, id);
            if (ivHistogram == null) {
                break missingId;
            }

            id = R.id.iv_zebra;
            ImageView ivZebra = ViewBindings.findChildViewById(rootView, id);
            if (ivZebra == null) {
                break missingId;
            }

            id = R.id.tv_focus_peaking;
            AppUIRegularTextView tvFocusPeaking = ViewBindings.findChildViewById(rootView, id);
            if (tvFocusPeaking == null) {
                break missingId;
            }

            id = R.id.tv_histogram;
            AppUIRegularTextView tvHistogram = ViewBindings.findChildViewById(rootView, id);
            if (tvHistogram == null) {
                break missingId;
            }

            id = R.id.tv_zebra;
            AppUIRegularTextView tvZebra = ViewBindings.findChildViewById(rootView, id);
            if (tvZebra == null) {
                break missingId;
            }

            // The cast runs only after all eleven lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than taking the missing-ID
            // path.
            return new LayoutCameraTopSecondAssistantViewBinding((ConstraintLayout) rootView,
                    clFocusPeaking, clHistogram, clTopPanelAuxiliaryLineFeature, clZebra,
                    ivAuxiliaryLineBack, ivFocusPeaking, ivHistogram, ivZebra, tvFocusPeaking,
                    tvHistogram, tvZebra);
        }
        // getResourceName turns the numeric ID into its full name, of the form package:id/entry,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
