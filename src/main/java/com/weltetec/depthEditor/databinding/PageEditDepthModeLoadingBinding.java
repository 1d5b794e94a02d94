/*
 * Binds the depth mode loading layout, which holds two dialog button views, a Lottie animation
 * view and two light-styled text views. Both inflate overloads defer to bind. bind looks up each
 * id in order under the root and builds the binding only when all five are found, casting the root
 * to ConstraintLayout. A missing view is named in a message passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeLoadingBinding implements ViewBinding {
    /**
     * Returned by getRoot. The five view fields are all found in the tree beneath it.
     */
    private final ConstraintLayout rootView;

    public final CommonDialogBtnTextView btnCancelUpload;

    public final CommonDialogBtnTextView btnExit;

    /**
     * Only the reference is held here; the binding does not start, stop or configure the
     * animation.
     */
    public final LottieAnimationView lottieAnimView;

    public final AppUILightTextView tvProgress;

    public final AppUILightTextView tvUploadingText;

    /**
     * Private. bind is its only caller and passes it only views it has found, so none of them is
     * null.
     */
    private PageEditDepthModeLoadingBinding(ConstraintLayout rootView,
            CommonDialogBtnTextView btnCancelUpload,
            CommonDialogBtnTextView btnExit, LottieAnimationView lottieAnimView,
            AppUILightTextView tvProgress, AppUILightTextView tvUploadingText) {
        this.rootView = rootView;
        this.btnCancelUpload = btnCancelUpload;
        this.btnExit = btnExit;
        this.lottieAnimView = lottieAnimView;
        this.tvProgress = tvProgress;
        this.tvUploadingText = tvUploadingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditDepthModeLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The inflater is told not to attach, so it
     * returns the layout root, which is then added by hand and passed to bind.
     */
    public static PageEditDepthModeLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_depth_mode_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order. If one is absent, its resource name goes to NullChecks.throwNullPointer and the
     * method returns null instead of throwing.
     */
    public static PageEditDepthModeLoadingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_cancel_upload;
            CommonDialogBtnTextView btnCancelUpload = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelUpload == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            CommonDialogBtnTextView btnExit = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.lottie_anim_view;
            LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            // Example: if only tv_progress is absent, the first three lookups succeed, id becomes
            // R.id.tv_progress, this check breaks out, and tv_uploading_text is never searched.
            id = R.id.tv_progress;
            AppUILightTextView tvProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_uploading_text;
            AppUILightTextView tvUploadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUploadingText == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, after all lookups pass, so a root of another
            // type fails here with ClassCastException.
            return new PageEditDepthModeLoadingBinding((ConstraintLayout) rootView, btnCancelUpload,
                    btnExit, lottieAnimView, tvProgress, tvUploadingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
