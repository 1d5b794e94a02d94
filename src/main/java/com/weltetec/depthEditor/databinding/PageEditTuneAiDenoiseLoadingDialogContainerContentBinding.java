/*
 * Holds typed references to the two views of the
 * page_edit_tune_ai_denoise_loading_dialog_container_content layout: a LottieAnimationView and an
 * AppUIMediumTextView. inflate creates the layout and passes the root to bind. bind finds
 * lottie_anim_view and then tv_loading_text, and builds the holder only if both exist. Otherwise
 * it reports the first missing id through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

public final class PageEditTuneAiDenoiseLoadingDialogContainerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private PageEditTuneAiDenoiseLoadingDialogContainerContentBinding(
      @NonNull RelativeLayout rootView, @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneAiDenoiseLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which gives no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneAiDenoiseLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_ai_denoise_loading_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneAiDenoiseLoadingDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Breaks out to the error report as soon as a required view is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing view. If both views
    // are absent, only lottie_anim_view is reported because it is checked first.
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

      // The cast requires the layout's root to be a RelativeLayout, and it runs only after both
      // lookups succeed.
      return new PageEditTuneAiDenoiseLoadingDialogContainerContentBinding((RelativeLayout) rootView,
          lottieAnimView, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned only if NullChecks.throwNullPointer returns instead of throwing, even though the method is marked
    // NonNull.
    return null;
  }
}
