/*
 * Holds typed references to the twenty required child views of
 * R.layout.layout_camera_top_first_size_view: two ConstraintLayouts, one HorizontalScrollView,
 * nine ImageViews and eight AppUIRegularTextViews. Either inflate overload builds the tree and
 * hands the fresh root to bind. A caller that already has the tree can call bind directly. bind
 * resolves every child before constructing anything, so an instance either exists with all twenty
 * fields set or is never created. The binding keeps only final references and does not change the
 * views, so any changes to text, images or visibility are made by callers through these fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

/**
 * Each ivSize and tv field comes from its own lookup, so the layout must contain all of them even
 * if a caller uses only some.
 */
public final class LayoutCameraTopFirstSizeViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clContainer and clTopPanelSizeFeature are children found under the root, distinct from the
     * private rootView even though all three are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clTopPanelSizeFeature;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final ImageView ivCameraSizeBack;

    @NonNull
    public final ImageView ivSize16x9;

    @NonNull
    public final ImageView ivSize1x1;

    @NonNull
    public final ImageView ivSize235;

    @NonNull
    public final ImageView ivSize2x3;

    @NonNull
    public final ImageView ivSize3x2;

    @NonNull
    public final ImageView ivSize3x4;

    @NonNull
    public final ImageView ivSize4x3;

    @NonNull
    public final ImageView ivSize9x16;

    @NonNull
    public final AppUIRegularTextView tv11;

    @NonNull
    public final AppUIRegularTextView tv1235;

    @NonNull
    public final AppUIRegularTextView tv169;

    @NonNull
    public final AppUIRegularTextView tv23;

    @NonNull
    public final AppUIRegularTextView tv32;

    @NonNull
    public final AppUIRegularTextView tv34;

    @NonNull
    public final AppUIRegularTextView tv43;

    @NonNull
    public final AppUIRegularTextView tv916;

    /**
     * Private: the only caller is bind, which passes the root already cast to ConstraintLayout and
     * children it has verified are non-null.
     */
    private LayoutCameraTopFirstSizeViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTopPanelSizeFeature,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivCameraSizeBack,
            @NonNull ImageView ivSize16x9, @NonNull ImageView ivSize1x1, @NonNull ImageView ivSize235,
            @NonNull ImageView ivSize2x3, @NonNull ImageView ivSize3x2, @NonNull ImageView ivSize3x4,
            @NonNull ImageView ivSize4x3, @NonNull ImageView ivSize9x16, @NonNull AppUIRegularTextView tv11,
            @NonNull AppUIRegularTextView tv1235, @NonNull AppUIRegularTextView tv169,
            @NonNull AppUIRegularTextView tv23, @NonNull AppUIRegularTextView tv32,
            @NonNull AppUIRegularTextView tv34, @NonNull AppUIRegularTextView tv43,
            @NonNull AppUIRegularTextView tv916) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clTopPanelSizeFeature = clTopPanelSizeFeature;
        this.horizontalScrollView = horizontalScrollView;
        this.ivCameraSizeBack = ivCameraSizeBack;
        this.ivSize16x9 = ivSize16x9;
        this.ivSize1x1 = ivSize1x1;
        this.ivSize235 = ivSize235;
        this.ivSize2x3 = ivSize2x3;
        this.ivSize3x2 = ivSize3x2;
        this.ivSize3x4 = ivSize3x4;
        this.ivSize4x3 = ivSize4x3;
        this.ivSize9x16 = ivSize9x16;
        this.tv11 = tv11;
        this.tv1235 = tv1235;
        this.tv169 = tv169;
        this.tv23 = tv23;
        this.tv32 = tv32;
        this.tv34 = tv34;
        this.tv43 = tv43;
        this.tv916 = tv916;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root is detached and has no parent-derived layout params
     * until the caller adds it.
     */
    @NonNull
    public static LayoutCameraTopFirstSizeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopFirstSizeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout's own root rather than parent;
        // the step below then adds it when requested. A null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_camera_top_first_size_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the twenty ids in the order written through ViewBindings.findChildViewById, which
     * searches below rootView but skips rootView itself, so a root carrying one of these ids does
     * not satisfy that lookup. The first null result breaks out of the labeled block, and later
     * ids are not looked up. Example: if tv23 and tv916 are both absent, the fifteen lookups
     * before tv23 succeed, the break leaves id at R.id.tv23, and the error reports tv23 only.
     */
    @NonNull
    public static LayoutCameraTopFirstSizeViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is reassigned before every lookup so that, after a break, it identifies the
            // lookup that failed.
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_size_feature;
            ConstraintLayout clTopPanelSizeFeature = ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelSizeFeature == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.iv_camera_size_back;
            ImageView ivCameraSizeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSizeBack == null) {
                break missingId;
            }

            id = R.id.iv_size_16x9;
            ImageView ivSize16x9 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize16x9 == null) {
                break missingId;
            }

            id = R.id.iv_size_1x1;
            ImageView ivSize1x1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize1x1 == null) {
                break missingId;
            }

            id = R.id.iv_size_235;
            ImageView ivSize235 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize235 == null) {
                break missingId;
            }

            id = R.id.iv_size_2x3;
            ImageView ivSize2x3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize2x3 == null) {
                break missingId;
            }

            id = R.id.iv_size_3x2;
            ImageView ivSize3x2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize3x2 == null) {
                break missingId;
            }

            id = R.id.iv_size_3x4;
            ImageView ivSize3x4 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize3x4 == null) {
                break missingId;
            }

            id = R.id.iv_size_4x3;
            ImageView ivSize4x3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize4x3 == null) {
                break missingId;
            }

            id = R.id.iv_size_9x16;
            ImageView ivSize9x16 = ViewBindings.findChildViewById(rootView, id);
            if (ivSize9x16 == null) {
                break missingId;
            }

            id = R.id.tv11;
            AppUIRegularTextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv1235;
            AppUIRegularTextView tv1235 = ViewBindings.findChildViewById(rootView, id);
            if (tv1235 == null) {
                break missingId;
            }

            id = R.id.tv169;
            AppUIRegularTextView tv169 = ViewBindings.findChildViewById(rootView, id);
            if (tv169 == null) {
                break missingId;
            }

            id = R.id.tv23;
            AppUIRegularTextView tv23 = ViewBindings.findChildViewById(rootView, id);
            if (tv23 == null) {
                break missingId;
            }

            id = R.id.tv32;
            AppUIRegularTextView tv32 = ViewBindings.findChildViewById(rootView, id);
            if (tv32 == null) {
                break missingId;
            }

            id = R.id.tv34;
            AppUIRegularTextView tv34 = ViewBindings.findChildViewById(rootView, id);
            if (tv34 == null) {
                break missingId;
            }

            id = R.id.tv43;
            AppUIRegularTextView tv43 = ViewBindings.findChildViewById(rootView, id);
            if (tv43 == null) {
                break missingId;
            }

            id = R.id.tv916;
            AppUIRegularTextView tv916 = ViewBindings.findChildViewById(rootView, id);
            if (tv916 == null) {
                break missingId;
            }

            // Built only after every check passes; the cast to ConstraintLayout throws
            // ClassCastException if the root given to bind is some other view type.
            return new LayoutCameraTopFirstSizeViewBinding((ConstraintLayout) rootView, clContainer,
                    clTopPanelSizeFeature, horizontalScrollView, ivCameraSizeBack, ivSize16x9, ivSize1x1, ivSize235,
                    ivSize2x3, ivSize3x2, ivSize3x4, ivSize4x3, ivSize9x16, tv11, tv1235, tv169, tv23, tv32, tv34, tv43,
                    tv916);
        }
        // The resource name of the failed id, in package:type/entry form, goes into the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view through NullChecks rather than letting a binding with a null
        // @NonNull field reach callers.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
