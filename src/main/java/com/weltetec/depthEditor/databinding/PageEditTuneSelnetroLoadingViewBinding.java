/*
 * Binds the page_edit_tune_selnetro_loading_view layout, which holds a CommonDialogBtnGrayTextView
 * cancel button, a LottieAnimationView and two AppUILightTextView fields for progress and
 * uploading text. Both inflate overloads end in bind. bind finds btn_cancel_upload,
 * lottie_anim_view, tv_progress and tv_uploading_text in that order. The holder is built only when
 * all four are found, and otherwise the first missing id is reported through
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

public final class PageEditTuneSelnetroLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class only stores the reference and attaches no click handling, so any listener is set by
   * the caller.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnCancelUpload;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvUploadingText;

  /**
   * Private, so every instance comes from bind with all four views already checked.
   */
  private PageEditTuneSelnetroLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancelUpload,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvProgress,
      @NonNull AppUILightTextView tvUploadingText) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.lottieAnimView = lottieAnimView;
    this.tvProgress = tvProgress;
    this.tvUploadingText = tvUploadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneSelnetroLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelnetroLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the next step adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_selnetro_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelnetroLoadingViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    // id is set before each lookup, so a break reports the failing view. If tv_progress and
    // tv_uploading_text are both absent, the first two lookups pass and only tv_progress is named.
    missingId: {
      id = R.id.btn_cancel_upload;
      CommonDialogBtnGrayTextView btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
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

      // The ConstraintLayout cast is the last check, after all four lookups succeed.
      return new PageEditTuneSelnetroLoadingViewBinding((ConstraintLayout) rootView, btnCancelUpload,
          lottieAnimView, tvProgress, tvUploadingText);
    }
    // getResourceName gives the package:type/entry form, so the message ends in, for example,
    // :id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null comes back only if NullChecks.throwNullPointer returns instead of throwing, contrary to the NonNull
    // annotation.
    return null;
  }
}
