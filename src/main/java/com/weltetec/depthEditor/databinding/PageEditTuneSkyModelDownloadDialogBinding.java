/*
 * Binds the page_edit_tune_sky_model_download_dialog layout. inflate creates the RelativeLayout
 * root, and bind resolves four required children, an ImageView, a LottieAnimationView and two
 * AppUIMediumTextView instances, before it builds the binding. Callers read the public final
 * fields after a successful bind, and those fields never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneSkyModelDownloadDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivClose;
    public final LottieAnimationView lottieAnimView;
    public final AppUIMediumTextView tvLoadingText;
    /**
     * Has the same declared type as tvLoadingText. The two are told apart only by their ids,
     * tv_loading_text and tv_percentage, so swapping those ids in bind would still compile.
     */
    public final AppUIMediumTextView tvPercentage;

    private PageEditTuneSkyModelDownloadDialogBinding(RelativeLayout rootView, ImageView ivClose,
            LottieAnimationView lottieAnimView, AppUIMediumTextView tvLoadingText,
            AppUIMediumTextView tvPercentage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lottieAnimView = lottieAnimView;
        this.tvLoadingText = tvLoadingText;
        this.tvPercentage = tvPercentage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditTuneSkyModelDownloadDialogBinding inflate(LayoutInflater inflater) {
        // The root is left without a parent or container layout params.
        return inflate(inflater, null, false);
    }

    public static PageEditTuneSkyModelDownloadDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_tune_sky_model_download_dialog, parent, false);
        // The root is added to parent after inflation instead of being attached by inflate. This
        // keeps root pointing at the layout's own top view for bind, and parent must be non-null
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditTuneSkyModelDownloadDialogBinding bind(View rootView) {
        int id;
        // The lookups run in the order iv_close, lottie_anim_view, tv_loading_text, tv_percentage.
        // If the first two are found and tv_loading_text is missing, id is left at tv_loading_text
        // and tv_percentage is never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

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

            id = R.id.tv_percentage;
            AppUIMediumTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only after every child was found, so a missing
            // child is reported before any mismatch in the root's type.
            return new PageEditTuneSkyModelDownloadDialogBinding((RelativeLayout) rootView, ivClose,
                    lottieAnimView, tvLoadingText, tvPercentage);
        }
        // id here is always the id of the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
