/*
 * Gives typed access to a layout with a ConstraintLayout root whose two required children, a
 * Guideline and a RecyclerView, are resolved by bind. Both inflate overloads end in bind, so every
 * instance has passed the same checks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureChangeShootModeViewBinding implements ViewBinding {
  /**
   * Root as cast to ConstraintLayout by bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final RecyclerView rvMode;

  /**
   * Private, so the null checks in bind guard every instance.
   */
  private PageCameraOverlayFeatureChangeShootModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull RecyclerView rvMode) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.rvMode = rvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureChangeShootModeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureChangeShootModeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching, if requested, happens through addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_change_shoot_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null after reporting through NullChecks.throwNullPointer if either child is missing; the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static PageCameraOverlayFeatureChangeShootModeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // A break skips the return and leaves id naming whichever of the two children was not found
    // first.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.rv_mode;
      // A view with this id that is not a RecyclerView fails at the cast instead of being reported
      // as missing.
      RecyclerView rvMode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureChangeShootModeViewBinding((ConstraintLayout) rootView,
          guideline1, rvMode);
    }
    // The failing id is turned into its resource name so the message reads as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
