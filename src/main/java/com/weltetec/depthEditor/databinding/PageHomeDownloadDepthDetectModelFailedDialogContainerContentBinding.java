/*
 * Binds the failed-state dialog content layout, a RelativeLayout with an icon, a message text view
 * and a try-again text view, to typed fields. inflate builds the view tree and defers to bind.
 * bind resolves the three ids in the order iv_icon, tv_loading_text, tv_try_again and stops at the
 * first one absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUIRegularTextView tvTryAgain;

  private PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppUILightTextView tvLoadingText, @NonNull AppUIRegularTextView tvTryAgain) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLoadingText = tvLoadingText;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is added to no parent, and its root
    // layout attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to create LayoutParams, and addView then attaches the root. With
    // a null parent, attachToParent true fails at that addView call.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_failed_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      // Example: if the layout has iv_icon but not tv_loading_text, the block exits with id still
      // equal to R.id.tv_loading_text, and that name goes into the message.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      AppUIRegularTextView tvTryAgain = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      return new PageHomeDownloadDepthDetectModelFailedDialogContainerContentBinding((RelativeLayout) rootView,
          ivIcon, tvLoadingText, tvTryAgain);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends in something
    // like :id/tv_try_again. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which leaves callers a null despite @NonNull.
    return null;
  }
}
