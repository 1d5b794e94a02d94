/*
 * Binds the recycle_item_page_camera_overlay_feature_self_timer_operation_content_button layout, a
 * ConstraintLayout root with an ImageView and an AppUIMediumTextView, to typed final fields. Both
 * inflate overloads end in bind, which looks up the two children and builds the binding only when
 * both exist. Otherwise the missing id's resource name goes to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIMediumTextView tvValue;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull AppUIMediumTextView tvValue) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_page_camera_overlay_feature_self_timer_operation_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding bind(
      @NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // iv_vip is checked before tv_value, so when both are absent the message names iv_vip.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppUIMediumTextView tvValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding(
          (ConstraintLayout) rootView, ivVip, tvValue);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
