/*
 * Binds the page_edit_tune_hd_enhance_loading_view layout: a ConstraintLayout root with a gray
 * cancel-upload button, a Lottie animation, a progress label and an uploading label, all four
 * required. inflate creates the detached tree, adds it to the parent when asked and calls bind.
 * bind looks up each child in a fixed order and builds the binding only when all are present.
 * Otherwise the missing id's resource name goes to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneRenvoVoLoadingViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The cancel-upload button is a CommonDialogBtnGrayTextView. bind casts to exactly this class,
   * so the layout must use it or a subclass.
   */
  public final CommonDialogBtnGrayTextView btnCancelUpload;

  public final LottieAnimationView lottieAnimView;

  /**
   * tvProgress and tvUploadingText are both AppUILightTextView and are told apart only by id, so
   * swapping them in the constructor call would still compile.
   */
  public final AppUILightTextView tvProgress;

  public final AppUILightTextView tvUploadingText;

  private PageEditTuneRenvoVoLoadingViewBinding(ConstraintLayout rootView,
      CommonDialogBtnGrayTextView btnCancelUpload,
      LottieAnimationView lottieAnimView, AppUILightTextView tvProgress,
      AppUILightTextView tvUploadingText) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.lottieAnimView = lottieAnimView;
    this.tvProgress = tvProgress;
    this.tvUploadingText = tvUploadingText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneRenvoVoLoadingViewBinding inflate(
      LayoutInflater inflater) {
    // Produces an unattached root with no parent, so nothing is added to a container.
    return inflate(inflater, null, false);
  }

  public static PageEditTuneRenvoVoLoadingViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_hd_enhance_loading_view, parent, false);
    if (attachToParent) {
      // Adding by hand keeps inflate's return value the layout root; attachToParent true with a
      // null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneRenvoVoLoadingViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is btn_cancel_upload, lottie_anim_view, tv_progress, tv_uploading_text. The
      // first id found missing is the one reported.
      id = R.id.btn_cancel_upload;
      CommonDialogBtnGrayTextView btnCancelUpload = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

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

      // Runs only after all four children are found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new PageEditTuneRenvoVoLoadingViewBinding((ConstraintLayout) rootView,
          btnCancelUpload, lottieAnimView, tvProgress, tvUploadingText);
    }
    // Only reached via a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
