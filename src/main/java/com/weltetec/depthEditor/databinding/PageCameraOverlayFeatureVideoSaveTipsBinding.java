/*
 * Binds the video save tips layout, a ConstraintLayout root holding a guideline and a no-reminders
 * text view, to typed fields. inflate creates the hierarchy and passes it to bind, which checks
 * that both children exist before building the binding.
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

public final class PageCameraOverlayFeatureVideoSaveTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, since bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvNoReminders;

  private PageCameraOverlayFeatureVideoSaveTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvNoReminders) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.tvNoReminders = tvNoReminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureVideoSaveTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureVideoSaveTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only derives layout params from parent. Attaching
    // happens below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_video_save_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureVideoSaveTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The guideline is looked up like any other view, so a layout that drops it fails to bind
      // even though it draws nothing. On a missing view, id keeps the failing entry for the
      // message.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tv_no_reminders;
      AppUIRegularTextView tvNoReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReminders == null) {
        break missingId;
      }

      // Both views were found here. A root element other than ConstraintLayout makes this cast
      // throw ClassCastException.
      return new PageCameraOverlayFeatureVideoSaveTipsBinding((ConstraintLayout) rootView, guideline1,
          tvNoReminders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
