/*
 * Binds the camera edit layout, a ConstraintLayout root, to four FrameLayout panels for the top,
 * bottom, canvas and overlay areas. inflate loads the layout and passes its root to bind. bind
 * checks each panel ID in turn and builds the binding only when every panel is present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class ActivityCameraEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottomPanel;

  @NonNull
  public final FrameLayout flCanvas;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final FrameLayout flTopPanel;

  /**
   * Only bind calls this, and only after each of the four panels is non-null.
   */
  private ActivityCameraEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottomPanel, @NonNull FrameLayout flCanvas,
      @NonNull FrameLayout flOverlay, @NonNull FrameLayout flTopPanel) {
    this.rootView = rootView;
    this.flBottomPanel = flBottomPanel;
    this.flCanvas = flCanvas;
    this.flOverlay = flOverlay;
    this.flTopPanel = flTopPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.activity_camera_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraEditBinding bind(@NonNull View rootView) {
    int id;
    // A missing panel ends the block early with id set to that panel's ID. For example, if
    // fl_canvas is absent, fl_overlay and fl_top_panel are never searched.
    missingId: {
      id = R.id.fl_bottom_panel;
      FrameLayout flBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (flBottomPanel == null) {
        break missingId;
      }

      id = R.id.fl_canvas;
      FrameLayout flCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flCanvas == null) {
        break missingId;
      }

      id = R.id.fl_overlay;
      FrameLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.fl_top_panel;
      FrameLayout flTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (flTopPanel == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCameraEditBinding((ConstraintLayout) rootView, flBottomPanel, flCanvas,
          flOverlay, flTopPanel);
    }
    // Uses the resource name of the failed ID in the message; the following return is reached only
    // if throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
