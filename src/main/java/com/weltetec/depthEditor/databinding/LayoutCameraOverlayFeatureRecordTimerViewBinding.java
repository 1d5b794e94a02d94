/*
 * Binds a layout with a ConstraintLayout root and four required descendants: two
 * ConstraintLayouts, an image view and a text view. Both inflate overloads inflate the layout
 * detached, attach it to a parent when asked, and call bind. bind resolves the children by ID in
 * declaration order and calls the private constructor only when all four are found; otherwise the
 * first missing child's resource name goes to NullChecks.throwNullPointer.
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

public final class LayoutCameraOverlayFeatureRecordTimerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final ImageView recordDot;

  /**
   * A ConstraintLayout found by ID, distinct from the root and from clTopPanel.
   */
  @NonNull
  public final ConstraintLayout recordTimeView;

  @NonNull
  public final AppUIMediumTextView tvRecordTime;

  private LayoutCameraOverlayFeatureRecordTimerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull ImageView recordDot,
      @NonNull ConstraintLayout recordTimeView, @NonNull AppUIMediumTextView tvRecordTime) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraOverlayFeatureRecordTimerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraOverlayFeatureRecordTimerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is its own top view; parent is used only to
    // build layout params.
    View root = inflater.inflate(R.layout.layout_camera_overlay_feature_record_timer_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind is called.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraOverlayFeatureRecordTimerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_top_panel;
      ConstraintLayout clTopPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.record_dot;
      // Searches only below rootView; a match whose class is not ImageView throws
      // ClassCastException instead of returning null.
      ImageView recordDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.record_time_view;
      ConstraintLayout recordTimeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppUIMediumTextView tvRecordTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root class throws here.
      return new LayoutCameraOverlayFeatureRecordTimerViewBinding((ConstraintLayout) rootView,
          clTopPanel, recordDot, recordTimeView, tvRecordTime);
    }
    // id keeps the value that failed; if record_time_view is missing, tv_record_time is never
    // looked up and the message names record_time_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
