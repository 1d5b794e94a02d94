/*
 * Binds the page_home_depth_analysis_dialog_container_content layout, whose root is a
 * RelativeLayout rather than a ConstraintLayout. Both inflate methods end in bind, which requires
 * seven children by id before building the binding. Among those children are a Lottie
 * LottieAnimationView and a nested RelativeLayout. A missing child stops bind and passes that
 * child's resource name to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeDepthAnalysisDialogContainerContentBinding implements ViewBinding {
  /**
   * getRoot is declared to return RelativeLayout, so callers get RelativeLayout methods on the
   * root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnWhyTakeLong;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUILightTextView tvDebugMem;

  @NonNull
  public final AppUILightTextView tvDebugTime;

  @NonNull
  public final AppUIRegularTextView tvEstimateTime;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * Private, so the only caller is bind, and only after all seven views were found.
   */
  private PageHomeDepthAnalysisDialogContainerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView btnWhyTakeLong,
      @NonNull LottieAnimationView lottieAnimView, @NonNull RelativeLayout rlContainer,
      @NonNull AppUILightTextView tvDebugMem, @NonNull AppUILightTextView tvDebugTime,
      @NonNull AppUIRegularTextView tvEstimateTime, @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.btnWhyTakeLong = btnWhyTakeLong;
    this.lottieAnimView = lottieAnimView;
    this.rlContainer = rlContainer;
    this.tvDebugMem = tvDebugMem;
    this.tvDebugTime = tvDebugTime;
    this.tvEstimateTime = tvEstimateTime;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_* attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams; attachment happens below if
    // requested.
    View root = inflater.inflate(R.layout.page_home_depth_analysis_dialog_container_content, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and each child must have its declared type, or a cast
   * throws ClassCastException.
   */
  @NonNull
  public static PageHomeDepthAnalysisDialogContainerContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from btn_why_take_long to tv_loading_text. If both lottie_anim_view and
    // tv_debug_time are absent, only lottie_anim_view is named.
    missingId: {
      id = R.id.btn_why_take_long;
      AppUIRegularTextView btnWhyTakeLong = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWhyTakeLong == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      // The view with this id must be a LottieAnimationView or a subclass for the cast to succeed.
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      // Searched among the descendants only, so rlContainer is a different RelativeLayout from the
      // root.
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_debug_mem;
      AppUILightTextView tvDebugMem = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugMem == null) {
        break missingId;
      }

      id = R.id.tv_debug_time;
      AppUILightTextView tvDebugTime = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugTime == null) {
        break missingId;
      }

      id = R.id.tv_estimate_time;
      AppUIRegularTextView tvEstimateTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // All seven locals are non-null here; only the root cast can still fail.
      return new PageHomeDepthAnalysisDialogContainerContentBinding((RelativeLayout) rootView,
          btnWhyTakeLong, lottieAnimView, rlContainer, tvDebugMem, tvDebugTime, tvEstimateTime,
          tvLoadingText);
    }
    // id names the child whose lookup just failed, rendered by getResourceName as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if NullChecks.throwNullPointer returns, and then a null leaves this @NonNull method.
    return null;
  }
}
