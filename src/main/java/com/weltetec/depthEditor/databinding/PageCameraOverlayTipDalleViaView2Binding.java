/*
 * Binds the second camera guide tip layout, exposing its root ConstraintLayout twice: once through
 * getRoot and once as clContainer. It also exposes two guidelines and a guide image. Both inflate
 * overloads end in bind, which takes the root as the container without any lookup. bind then
 * resolves the three children in order and reports the first missing id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipDalleViaView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through clContainer affect the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivGuide;

  private PageCameraOverlayTipDalleViaView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates page_camera_overlay_tip_camera_guide_view_2, whose name differs from this
    // class's name.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_camera_guide_view_2, parent, false);
    // Attaching happens here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipDalleViaView2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failed id is still set after a break.
    int id;
    missingId: {
      // The root view itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // guideline and guideline1 are separate ids, and each must be present for the binding to be
      // built.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // clContainer and the cast root are the same instance, so a non-ConstraintLayout root would
      // already have thrown at the first cast.
      return new PageCameraOverlayTipDalleViaView2Binding((ConstraintLayout) rootView,
          clContainer, guideline, guideline1, ivGuide);
    }
    // A missing iv_guide produces a message like "Missing required view with ID:
    // package:id/iv_guide".
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
