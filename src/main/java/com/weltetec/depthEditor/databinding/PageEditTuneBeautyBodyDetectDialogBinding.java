/*
 * Inflates or binds the body-detect loading dialog layout and keeps typed references to its
 * RelativeLayout root, a Lottie animation view and a loading text label. Both inflate overloads
 * end in bind, which looks up each required child by id and builds the binding only once every
 * lookup has succeeded. The fields are final and are set only through the private constructor.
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

public final class PageEditTuneBeautyBodyDetectDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LottieAnimationView lottieAnimView;

  public final AppUIMediumTextView tvLoadingText;

  private PageEditTuneBeautyBodyDetectDialogBinding(RelativeLayout rootView,
      LottieAnimationView lottieAnimView, AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneBeautyBodyDetectDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneBeautyBodyDetectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach false, so it can build layout params from the
    // parent and still return the layout root rather than the parent. Attaching is then done by
    // hand, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_beauty_body_detect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneBeautyBodyDetectDialogBinding bind(View rootView) {
    int id;
    // id always holds the last id tried. A break therefore leaves it naming the first missing view
    // in lookup order: the animation view is checked before the text.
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

      return new PageEditTuneBeautyBodyDetectDialogBinding((RelativeLayout) rootView, lottieAnimView,
          tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
