/*
 * Binds R.layout.page_camera_overlay_tip_continuous_shoot_tip_view, keeping its ConstraintLayout
 * root plus a Guideline and an AppUIRegularTextView found by id. The inflate overloads create the
 * tree and hand its root to bind. bind checks R.id.guideline1 first and R.id.tv_tip second, and
 * stops at the first id it cannot find. All three fields are final and are set once by the private
 * constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDalnoTorTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageCameraOverlayTipDalnoTorTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorTipViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorTipViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With the null parent passed by the one-argument overload, no parent supplies layout
    // parameters for the root. The root is also not attached anywhere.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_continuous_shoot_tip_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true with a null parent makes addView
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDalnoTorTipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The order decides the message: if both children are missing, id still holds
      // R.id.guideline1 when the block is left, and R.id.tv_tip is never looked up.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new PageCameraOverlayTipDalnoTorTipViewBinding((ConstraintLayout) rootView,
          guideline1, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
