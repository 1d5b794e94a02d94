/*
 * Binds the page_edit_tune_ai_denoise_model_download_dialog layout, which holds a close ImageView,
 * a LottieAnimationView and two AppUIMediumTextView fields for loading text and a percentage. Both
 * inflate overloads end in bind. bind looks up iv_close, lottie_anim_view, tv_loading_text and
 * tv_percentage in that order, and constructs the holder only when all four are present. A missing
 * id stops the lookups at once, and its resource name is passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

public final class PageEditTuneAiDenoiseModelDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvPercentage;

  /**
   * Takes views that bind has already checked and stores them unchanged. No other code path
   * creates an instance.
   */
  private PageEditTuneAiDenoiseModelDownloadDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvLoadingText, @NonNull AppUIMediumTextView tvPercentage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneAiDenoiseModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneAiDenoiseModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_ai_denoise_model_download_dialog, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneAiDenoiseModelDownloadDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    // The lookup order decides what is reported. If only tv_percentage is absent, the first three
    // lookups pass and the error names tv_percentage.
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

      // The RelativeLayout cast happens here, after all four lookups.
      return new PageEditTuneAiDenoiseModelDownloadDialogBinding((RelativeLayout) rootView, ivClose,
          lottieAnimView, tvLoadingText, tvPercentage);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in rootView's resources.
    // Otherwise the message ends in the form :id/tv_percentage.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer does not throw, and then callers get null despite the NonNull
    // annotation.
    return null;
  }
}
