/*
 * Wraps the page_edit_tune_scene_detect_dialog layout in a binding that holds its RelativeLayout
 * root, a LottieAnimationView and a text view. inflate builds the tree and passes the root to
 * bind, which fills the fields in a fixed order and stops at the first child it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneSceneDetectDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LottieAnimationView lottieAnimView;
    public final AppUIMediumTextView tvLoadingText;

    private PageEditTuneSceneDetectDialogBinding(RelativeLayout rootView,
            LottieAnimationView lottieAnimView, AppUIMediumTextView tvLoadingText) {
        this.rootView = rootView;
        this.lottieAnimView = lottieAnimView;
        this.tvLoadingText = tvLoadingText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditTuneSceneDetectDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditTuneSceneDetectDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's own root and not the
        // parent. Passing the parent still gives the root layout params that suit that container.
        View root = inflater.inflate(R.layout.page_edit_tune_scene_detect_dialog, parent, false);
        if (attachToParent) {
            // Only valid when parent is non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditTuneSceneDetectDialogBinding bind(View rootView) {
        int id;
        // Labeled block. Each failed lookup breaks out with id still set to the view it was
        // searching for, so the message below reports that view.
        missingId: {
            id = R.id.lottie_anim_view;
            LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            AppUIMediumTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout. It runs only after both
            // children were found.
            return new PageEditTuneSceneDetectDialogBinding((RelativeLayout) rootView, lottieAnimView,
                    tvLoadingText);
        }
        // getResourceName returns the name in package:type/entry form, so a missing text view is
        // reported with an entry such as id/tv_loading_text.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
