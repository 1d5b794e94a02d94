/*
 * Binds the page_enhance_loading_upload_dialog layout, which holds a cancel-upload button, a
 * view-later button, a Lottie animation and three light-weight text views for processing, progress
 * and uploading text. Either inflate overload creates the tree and hands its root to bind. bind
 * looks up all six children from the app's R in a fixed order, stops at the first missing one, and
 * otherwise builds the object through the private constructor. Every field of a returned binding
 * is therefore non-null, and the class holds nothing besides these views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceLoadingUploadDialogBinding implements ViewBinding {
    /**
     * Private and typed ConstraintLayout, matching the cast bind applies to the root it is given.
     */
    private final ConstraintLayout rootView;

    public final CommonDialogBtnGrayTextView btnCancelUpload;

    public final CommonDialogBtnTextView btnViewLater;

    /**
     * A LottieAnimationView from the Lottie library, found like the others by id and cast to this
     * class.
     */
    public final LottieAnimationView lottieAnimView;

    public final AppUILightTextView tvProcessingText;

    public final AppUILightTextView tvProgress;

    public final AppUILightTextView tvUploadingText;

    /**
     * Callable only from bind once all six lookups have succeeded, which keeps the non-null rule
     * for every field.
     */
    private PageEnhanceLoadingUploadDialogBinding(ConstraintLayout rootView,
                                                  CommonDialogBtnGrayTextView btnCancelUpload,
                                                  CommonDialogBtnTextView btnViewLater,
                                                  LottieAnimationView lottieAnimView,
                                                  AppUILightTextView tvProcessingText,
                                                  AppUILightTextView tvProgress,
                                                  AppUILightTextView tvUploadingText) {
        this.rootView = rootView;
        this.btnCancelUpload = btnCancelUpload;
        this.btnViewLater = btnViewLater;
        this.lottieAnimView = lottieAnimView;
        this.tvProcessingText = tvProcessingText;
        this.tvProgress = tvProgress;
        this.tvUploadingText = tvUploadingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEnhanceLoadingUploadDialogBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, producing a detached root with default layout
        // params.
        return inflate(inflater, null, false);
    }

    public static PageEnhanceLoadingUploadDialogBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attaching is always left to
        // the next step.
        View root = inflater.inflate(R.layout.page_enhance_loading_upload_dialog, parent, false);
        // Requires a non-null parent when true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEnhanceLoadingUploadDialogBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Lookups go from btn_cancel_upload to tv_uploading_text, and the first null one ends the
        // block with id still set to it. If both tv_progress and tv_uploading_text are missing,
        // only tv_progress is reported, because the block is left before tv_uploading_text is
        // tried.
        missingId: {
            id = R.id.btn_cancel_upload;
            // findChildViewById infers this variable's type, so a child with this id of another
            // class fails with a ClassCastException here.
            CommonDialogBtnGrayTextView btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelUpload == null) {
                break missingId;
            }

            id = R.id.btn_view_later;
            CommonDialogBtnTextView btnViewLater = ViewBindings.findChildViewById(rootView, id);
            if (btnViewLater == null) {
                break missingId;
            }

            id = R.id.lottie_anim_view;
            LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.tv_processing_text;
            AppUILightTextView tvProcessingText = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessingText == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            AppUILightTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_uploading_text;
            AppUILightTextView tvUploadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadingText == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of the wrong class is
            // reported only once every child has been found.
            return new PageEnhanceLoadingUploadDialogBinding((ConstraintLayout) rootView, btnCancelUpload,
                    btnViewLater, lottieAnimView, tvProcessingText, tvProgress, tvUploadingText);
        }
        // Converts the id into its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns instead of throwing; bind then returns null.
        return null;
    }
}
