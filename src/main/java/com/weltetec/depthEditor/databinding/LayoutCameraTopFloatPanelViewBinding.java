/*
 * Binds the layout R.layout.layout_camera_top_float_panel_view to typed fields for its ten
 * required children, which include two Guidelines, a plain View and several of the app's own view
 * classes. inflate builds the tree and delegates to bind, which finds every child by id before the
 * private constructor runs, so an instance always has every field set. The fields are final and
 * point into the caller-owned tree; the binding adds no state of its own.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.base.view.CommonIndicatorView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.StraightenView;

import app.util.NullChecks;

public final class LayoutCameraTopFloatPanelViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBurst;

    @NonNull
    public final ConstraintLayout clHistogram;

    /**
     * Guidelines are ordinary children of the tree here, so both guideline ids must exist with
     * class Guideline or bind fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivBurstTutorial;

    /**
     * TopAssistView, ImageToneAssistView, CommonIndicatorView and StraightenView must be the
     * classes, or subclasses of them, that the layout declares for these ids, since bind assigns
     * the lookup results to these types.
     */
    @NonNull
    public final TopAssistView topAssistView;

    @NonNull
    public final ImageToneAssistView vHistogram;

    @NonNull
    public final CommonIndicatorView vHistogramIndicator;

    /**
     * Typed as plain View, so any view class carrying id v_line satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final StraightenView vStraighten;

    private LayoutCameraTopFloatPanelViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBurst, @NonNull ConstraintLayout clHistogram,
            @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivBurstTutorial,
            @NonNull TopAssistView topAssistView, @NonNull ImageToneAssistView vHistogram,
            @NonNull CommonIndicatorView vHistogramIndicator, @NonNull View vLine,
            @NonNull StraightenView vStraighten) {
        this.rootView = rootView;
        this.clBurst = clBurst;
        this.clHistogram = clHistogram;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.ivBurstTutorial = ivBurstTutorial;
        this.topAssistView = topAssistView;
        this.vHistogram = vHistogram;
        this.vHistogramIndicator = vHistogramIndicator;
        this.vLine = vLine;
        this.vStraighten = vStraighten;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root even when
        // parent is given; attachment happens only in the branch below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_camera_top_float_panel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries the ten ids in the order written and breaks out at the first missing one, leaving id
     * set to it; later ids are not searched. Example: with cl_histogram absent, cl_burst is found,
     * the second lookup returns null, and the message reports cl_histogram even if other children
     * are also missing.
     */
    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.cl_burst;
            ConstraintLayout clBurst = ViewBindings.findChildViewById(rootView, id);
            if (clBurst == null) {
                break missingId;
            }

            id = R.id.cl_histogram;
            ConstraintLayout clHistogram = ViewBindings.findChildViewById(rootView, id);
            if (clHistogram == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_burst_tutorial;
            ImageView ivBurstTutorial = ViewBindings.findChildViewById(rootView, id);
            if (ivBurstTutorial == null) {
                break missingId;
            }

            id = R.id.top_assist_view;
            TopAssistView topAssistView = ViewBindings.findChildViewById(rootView, id);
            if (topAssistView == null) {
                break missingId;
            }

            id = R.id.v_histogram;
            ImageToneAssistView vHistogram = ViewBindings.findChildViewById(rootView, id);
            if (vHistogram == null) {
                break missingId;
            }

            id = R.id.v_histogram_indicator;
            CommonIndicatorView vHistogramIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vHistogramIndicator == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_straighten;
            StraightenView vStraighten = ViewBindings.findChildViewById(rootView, id);
            if (vStraighten == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views; the root itself must be a
            // ConstraintLayout for this cast to succeed.
            return new LayoutCameraTopFloatPanelViewBinding((ConstraintLayout) rootView, clBurst, clHistogram,
                    guideline, guideline2, ivBurstTutorial, topAssistView, vHistogram, vHistogramIndicator, vLine,
                    vStraighten);
        }
        // Converts the id left by the failed lookup to its package:type/entry resource name for
        // the message passed to NullChecks below.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
