/*
 * Binds the forbid-event overlay layout. inflate builds the view tree, and bind gathers the
 * ConstraintLayout root, the manual-mode container and a guideline into one holder. Lookups go in
 * order and halt at the first id not found below the root, reporting its resource name.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureForbidEventViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clManualMode;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that other views are constrained against;
   * holding a reference lets callers move it from code.
   */
  @NonNull
  public final Guideline guideline1;

  private PageCameraOverlayFeatureForbidEventViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManualMode, @NonNull Guideline guideline1) {
    this.rootView = rootView;
    this.clManualMode = clManualMode;
    this.guideline1 = guideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the manual addView below is the only attach; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_forbid_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureForbidEventViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the missing view.
    int id;
    missingId: {
      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      // Only reached after cl_manual_mode was found, so a failure at this step reports guideline1.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureForbidEventViewBinding((ConstraintLayout) rootView,
          clManualMode, guideline1);
    }
    // Converts the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
