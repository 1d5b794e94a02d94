/*
 * Wraps an inflated panel layout so callers reach its twelve required child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the tree from
 * R.layout.layout_camera_top_first_resolution_view and pass it to bind. A caller that already
 * holds the tree can call bind directly. bind searches the root for each child by id, and it calls
 * the private constructor only when every one is found, so any instance has all fields set.
 * Nothing changes after construction; the fields point into the view tree owned by whoever holds
 * the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class LayoutCameraTopFirstResolutionViewBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private so callers reach it through getRoot as the ViewBinding
     * interface expects; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTopPanelResolutionFeature;

    /**
     * Typed as HorizontalScrollView because bind assigns the lookup result to that type; a view
     * with id hsv_fsp of another class makes that assignment fail with ClassCastException rather
     * than produce a binding.
     */
    @NonNull
    public final HorizontalScrollView hsvFsp;

    @NonNull
    public final HorizontalScrollView hsvResolution;

    @NonNull
    public final AppUIRegularTextView tvFps24;

    @NonNull
    public final AppUIRegularTextView tvFps25;

    @NonNull
    public final AppUIRegularTextView tvFps30;

    @NonNull
    public final AppUIRegularTextView tvFpsTitle;

    @NonNull
    public final AppUIRegularTextView tvResolution1080;

    @NonNull
    public final AppUIRegularTextView tvResolution2k;

    @NonNull
    public final AppUIRegularTextView tvResolution4k;

    @NonNull
    public final AppUIRegularTextView tvResolution720;

    @NonNull
    public final AppUIRegularTextView tvResolutionTitle;

    /**
     * Private so that only bind creates instances, after it has checked each argument for null.
     */
    private LayoutCameraTopFirstResolutionViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopPanelResolutionFeature, @NonNull HorizontalScrollView hsvFsp,
            @NonNull HorizontalScrollView hsvResolution, @NonNull AppUIRegularTextView tvFps24,
            @NonNull AppUIRegularTextView tvFps25, @NonNull AppUIRegularTextView tvFps30,
            @NonNull AppUIRegularTextView tvFpsTitle, @NonNull AppUIRegularTextView tvResolution1080,
            @NonNull AppUIRegularTextView tvResolution2k, @NonNull AppUIRegularTextView tvResolution4k,
            @NonNull AppUIRegularTextView tvResolution720, @NonNull AppUIRegularTextView tvResolutionTitle) {
        this.rootView = rootView;
        this.clTopPanelResolutionFeature = clTopPanelResolutionFeature;
        this.hsvFsp = hsvFsp;
        this.hsvResolution = hsvResolution;
        this.tvFps24 = tvFps24;
        this.tvFps25 = tvFps25;
        this.tvFps30 = tvFps30;
        this.tvFpsTitle = tvFpsTitle;
        this.tvResolution1080 = tvResolution1080;
        this.tvResolution2k = tvResolution2k;
        this.tvResolution4k = tvResolution4k;
        this.tvResolution720 = tvResolution720;
        this.tvResolutionTitle = tvResolutionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is neither attached nor given layout params from a parent;
     * the caller places getRoot() itself.
     */
    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards, so the returned View
        // is always the layout root, which bind needs; passing parent still lets the inflater
        // build the root's layout params from it. If attachToParent is true, parent must not be
        // null, or the addView call below dereferences null.
        View root = inflater.inflate(R.layout.layout_camera_top_first_resolution_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in the order written and leaves the labeled block at the first one that
     * is absent, with id still holding that child's id. Example: if only tv_fps_title is missing,
     * the six lookups before it succeed, the seventh breaks out with id equal to
     * R.id.tv_fps_title, and the last five are never tried.
     */
    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.cl_top_panel_resolution_feature;
            ConstraintLayout clTopPanelResolutionFeature = ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelResolutionFeature == null) {
                break missingId;
            }

            id = R.id.hsv_fsp;
            HorizontalScrollView hsvFsp = ViewBindings.findChildViewById(rootView, id);
            if (hsvFsp == null) {
                break missingId;
            }

            id = R.id.hsv_resolution;
            HorizontalScrollView hsvResolution = ViewBindings.findChildViewById(rootView, id);
            if (hsvResolution == null) {
                break missingId;
            }

            id = R.id.tv_fps_24;
            AppUIRegularTextView tvFps24 = ViewBindings.findChildViewById(rootView, id);
            if (tvFps24 == null) {
                break missingId;
            }

            id = R.id.tv_fps_25;
            AppUIRegularTextView tvFps25 = ViewBindings.findChildViewById(rootView, id);
            if (tvFps25 == null) {
                break missingId;
            }

            id = R.id.tv_fps_30;
            AppUIRegularTextView tvFps30 = ViewBindings.findChildViewById(rootView, id);
            if (tvFps30 == null) {
                break missingId;
            }

            id = R.id.tv_fps_title;
            AppUIRegularTextView tvFpsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFpsTitle == null) {
                break missingId;
            }

            id = R.id.tv_resolution_1080;
            AppUIRegularTextView tvResolution1080 = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution1080 == null) {
                break missingId;
            }

            id = R.id.tv_resolution_2k;
            AppUIRegularTextView tvResolution2k = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution2k == null) {
                break missingId;
            }

            id = R.id.tv_resolution_4k;
            AppUIRegularTextView tvResolution4k = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution4k == null) {
                break missingId;
            }

            id = R.id.tv_resolution_720;
            AppUIRegularTextView tvResolution720 = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution720 == null) {
                break missingId;
            }

            id = R.id.tv_resolution_title;
            AppUIRegularTextView tvResolutionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResolutionTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast requires the root passed to
            // bind to be a ConstraintLayout itself.
            return new LayoutCameraTopFirstResolutionViewBinding((ConstraintLayout) rootView,
                    clTopPanelResolutionFeature, hsvFsp, hsvResolution, tvFps24, tvFps25, tvFps30, tvFpsTitle,
                    tvResolution1080, tvResolution2k, tvResolution4k, tvResolution720, tvResolutionTitle);
        }
        // getResourceName returns the package:type/entry form of the id kept from the failed
        // lookup, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view through NullChecks with that message instead of building a
        // binding that has a null field.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
