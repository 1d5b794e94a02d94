/*
 * Inflates or binds the face-detect loading dialog layout and exposes its RelativeLayout root, a
 * Lottie animation view and a loading text label. The first inflate overload delegates to the
 * second, and the second hands the inflated root to bind. bind resolves both children and reports
 * the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneBeautyFaceDetectDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LottieAnimationView lottieAnimView;

  public final AppUIMediumTextView tvLoadingText;

  private PageEditTuneBeautyFaceDetectDialogBinding(RelativeLayout rootView,
      LottieAnimationView lottieAnimView, AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneBeautyFaceDetectDialogBinding inflate(
      LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  public static PageEditTuneBeautyFaceDetectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_tune_beauty_face_detect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneBeautyFaceDetectDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException after both children were found.
      return new PageEditTuneBeautyFaceDetectDialogBinding((RelativeLayout) rootView,
          lottieAnimView, tvLoadingText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
