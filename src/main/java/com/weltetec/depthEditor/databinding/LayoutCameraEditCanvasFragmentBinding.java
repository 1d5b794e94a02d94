/*
 * Binds the canvas layout of the camera edit page, a SurfaceView and a plain view with id
 * v_gesture under a ConstraintLayout root. inflate creates the layout and passes it to bind, which
 * looks up both children in order and builds the object only when both exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraEditCanvasFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final View vGesture;

  /**
   * Private, so only bind builds instances, and both fields are therefore non-null.
   */
  private LayoutCameraEditCanvasFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull View vGesture) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraEditCanvasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraEditCanvasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; when asked, the view is added to the parent by the addView
    // below.
    View root = inflater.inflate(R.layout.layout_camera_edit_canvas_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraEditCanvasFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookup order is surface_view, then v_gesture; if both are absent, only surface_view is
    // reported.
    missingId: {
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutCameraEditCanvasFragmentBinding((ConstraintLayout) rootView, surfaceView,
          vGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
