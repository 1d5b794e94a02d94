/*
 * Wraps one dialog-content layout in a ViewBinding with typed public fields: a RelativeLayout root
 * holding two ImageViews and two text views. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order. bind builds the binding only when all four are
 * found, and otherwise reports the first id not found, by resource name, through NullChecks.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeDownloadDepthDetectModelDialogContainerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  /**
   * Only bind calls this constructor, after each lookup returned non-null, so all the public view
   * fields come from one view tree, the one getRoot returns.
   */
  private PageHomeDownloadDepthDetectModelDialogContainerContentBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivIcon,
      @NonNull AppUILightTextView tvLoadingText, @NonNull AppUIMediumTextView tvProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivIcon = ivIcon;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // LayoutParams, attaching is done below by addView, and bind always receives the layout root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_download_depth_detect_model_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthDetectModelDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, and each
      // cast above does the same if a found view has another type.
      return new PageHomeDownloadDepthDetectModelDialogContainerContentBinding((RelativeLayout) rootView,
          ivCancel, ivIcon, tvLoadingText, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which makes the @NonNull on bind false for that path.
    return null;
  }
}
