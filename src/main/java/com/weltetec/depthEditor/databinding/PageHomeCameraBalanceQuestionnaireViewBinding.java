/*
 * Binds the questionnaire page layout to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up the Lottie animation view and two
 * text views by ID and wraps them with the root in an immutable holder. Lookups run in a fixed
 * order and stop at the first missing view, whose resource name goes into the error message.
 * Callers can also call bind directly on a tree they inflated themselves.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field holds a view found once in bind. The fields are final, so a binding stays tied to one
 * inflated tree and must be rebuilt for a new one.
 */
public final class PageHomeCameraBalanceQuestionnaireViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final AppUIRegularTextView tvConnectUs;

  @NonNull
  public final AppUIRegularTextView tvSubmit;

  private PageHomeCameraBalanceQuestionnaireViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimView2, @NonNull AppUIRegularTextView tvConnectUs,
      @NonNull AppUIRegularTextView tvSubmit) {
    this.rootView = rootView;
    this.lottieAnimView2 = lottieAnimView2;
    this.tvConnectUs = tvConnectUs;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeCameraBalanceQuestionnaireViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static PageHomeCameraBalanceQuestionnaireViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent supply layout params
    // for the root while attachment is done below by hand. This way the view that bind receives is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.page_home_camera_balance_questionnaire_view, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeCameraBalanceQuestionnaireViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block and skips the rest. So
    // with tv_connect_us missing, the tv_submit lookup never runs and the error names
    // tv_connect_us.
    missingId: {
      id = R.id.lottie_anim_view_2;
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.tv_connect_us;
      AppUIRegularTextView tvConnectUs = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectUs == null) {
        break missingId;
      }

      // This ID comes from the com.prilaren.hpe resource class, not the app's own R, so the
      // layout must use that same ID for the lookup to succeed.
      id = com.prilaren.hpe.R.id.tv_submit;
      AppUIRegularTextView tvSubmit = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // here even when all children were found.
      return new PageHomeCameraBalanceQuestionnaireViewBinding((RelativeLayout) rootView,
          lottieAnimView2, tvConnectUs, tvSubmit);
    }
    // getResourceName returns a name of the form package:type/entry, so the message for a missing
    // animation view ends in id/lottie_anim_view_2.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The null return is reached only if NullChecks.throwNullPointer returns instead of throwing, so callers should not
    // assume a binding comes back.
    return null;
  }
}
