/*
 * Binds the success dialog layout, whose RelativeLayout root holds an OK text view and a message
 * text view. Both inflate overloads inflate the layout and pass its root to bind, which needs both
 * children present with the expected text view types.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeDownloadDepthDetectModelSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvBtnOk;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * Private, so instances come only from bind, which passes the non-null views it found under
   * rootView.
   */
  private PageHomeDownloadDepthDetectModelSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvBtnOk, @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because inflating with true
    // would return the parent instead of the layout root. addView below does the attaching.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      // tv_btn_ok is checked first, so if both children are missing, the message names tv_btn_ok.
      id = R.id.tv_btn_ok;
      AppUIRegularTextView tvBtnOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a RelativeLayout, even
      // after both children were found.
      return new PageHomeDownloadDepthDetectModelSuccessDialogBinding((RelativeLayout) rootView,
          tvBtnOk, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which breaks the @NonNull contract.
    return null;
  }
}
