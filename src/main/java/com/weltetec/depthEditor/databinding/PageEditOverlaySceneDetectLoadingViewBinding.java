/*
 * Wraps the view tree inflated from the scene detect loading layout, exposing a SerialFramesView,
 * a LottieAnimationView and a plain background View as final fields. Both inflate overloads create
 * the tree and hand its root to bind. bind finds the three children by id in a fixed order and
 * builds the binding only if every one is present. The root must be a ConstraintLayout, as bind
 * casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

public final class PageEditOverlaySceneDetectLoadingViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SerialFramesView frameViewStar;

    public final LottieAnimationView lottieAnimView;

    public final View vBg;

    private PageEditOverlaySceneDetectLoadingViewBinding(ConstraintLayout rootView,
            SerialFramesView frameViewStar, LottieAnimationView lottieAnimView,
            View vBg) {
        this.rootView = rootView;
        this.frameViewStar = frameViewStar;
        this.lottieAnimView = lottieAnimView;
        this.vBg = vBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlaySceneDetectLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlaySceneDetectLoadingViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than the parent; when attachToParent is
        // true the parent must be non-null, or addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_overlay_scene_detect_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlaySceneDetectLoadingViewBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.frame_view_star;
            // The lookup result is cast to SerialFramesView at this assignment, so a different
            // view class under this id throws a ClassCastException here.
            SerialFramesView frameViewStar = ViewBindings.findChildViewById(rootView, id);
            if (frameViewStar == null) {
                break missingId;
            }

            id = R.id.lottie_anim_view;
            LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            return new PageEditOverlaySceneDetectLoadingViewBinding((ConstraintLayout) rootView, frameViewStar,
                    lottieAnimView, vBg);
        }
        // Example: a missing lottie_anim_view leaves id at R.id.lottie_anim_view, so v_bg is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
