/*
 * Gives typed access to page_album_depth_analysis_loading, a ConstraintLayout root with a
 * CommonDialogBtnTextView, a LottieAnimationView and two AppUILightTextViews. The two inflate
 * overloads create the tree and pass the root to bind. bind finds btn_switch_to_pro,
 * lottie_anim_view, tv_loading_text and tv_progress in that order, and builds the binding only
 * when all four exist. A missing view stops the search, and its id is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumDepthAnalysisLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnSwitchToPro;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUILightTextView tvProgress;

  private PageAlbumDepthAnalysisLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnSwitchToPro,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvLoadingText,
      @NonNull AppUILightTextView tvProgress) {
    this.rootView = rootView;
    this.btnSwitchToPro = btnSwitchToPro;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout params are not resolved
    // against a container; callers place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false and handled by addView below, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_album_depth_analysis_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_switch_to_pro;
      CommonDialogBtnTextView btnSwitchToPro = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToPro == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      // The generic result is cast to LottieAnimationView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the break.
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUILightTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new PageAlbumDepthAnalysisLoadingBinding((ConstraintLayout) rootView, btnSwitchToPro,
          lottieAnimView, tvLoadingText, tvProgress);
    }
    // Example: if tv_progress is the only view absent, the first three lookups succeed and id ends
    // as R.id.tv_progress, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
