/*
 * Binds the content of page_edit_hdr_loading_dialog_container_content, a RelativeLayout holding a
 * Lottie animation view and a loading text view, to final fields. inflate creates the tree and
 * calls bind. bind looks up both children by id and returns a binding only when both exist.
 * Otherwise it reports the first missing id.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditHdrLoadingDialogContainerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  private PageEditHdrLoadingDialogContainerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUIMediumTextView tvLoadingText) {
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
  public static PageEditHdrLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditHdrLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind casts, while parent
    // provides its LayoutParams.
    View root = inflater.inflate(R.layout.page_edit_hdr_loading_dialog_container_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditHdrLoadingDialogContainerContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if lottie_anim_view is absent the message names it and
    // tv_loading_text is never searched.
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PageEditHdrLoadingDialogContainerContentBinding((RelativeLayout) rootView,
          lottieAnimView, tvLoadingText);
    }
    // Turns the numeric id into its resource name; an unresolvable id throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported through NullChecks.throwNullPointer; if that call returns, null is handed back.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
