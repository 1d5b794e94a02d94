/*
 * Gives typed access to the edit area board and the GestureControlView inside the
 * page_edit_canvas_area_frame_gesture_view_content layout, whose ConstraintLayout root getRoot
 * returns. Each inflate call ends in bind, which must find both children before it constructs the
 * binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch.GestureControlView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaDorroRioViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View editAreaBoard;

  @NonNull
  public final GestureControlView gestureControlView;

  private PageEditCanvasAreaDorroRioViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editAreaBoard, @NonNull GestureControlView gestureControlView) {
    this.rootView = rootView;
    this.editAreaBoard = editAreaBoard;
    this.gestureControlView = gestureControlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditCanvasAreaDorroRioViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditCanvasAreaDorroRioViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the frame gesture layout named here, not one named after this class. The false flag
    // makes the call return that layout's root, so bind can cast it.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_frame_gesture_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditCanvasAreaDorroRioViewContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, edit_area_board first. A break leaves id on the ID that failed, and
    // getResourceName turns it into the name used in the error message.
    missingId: {
      id = R.id.edit_area_board;
      View editAreaBoard = ViewBindings.findChildViewById(rootView, id);
      if (editAreaBoard == null) {
        break missingId;
      }

      id = R.id.gesture_control_view;
      GestureControlView gestureControlView = ViewBindings.findChildViewById(rootView, id);
      if (gestureControlView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field is ever null. A root that is not
      // a ConstraintLayout fails the cast here.
      return new PageEditCanvasAreaDorroRioViewContentBinding((ConstraintLayout) rootView,
          editAreaBoard, gestureControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error path hands the message to NullChecks.throwNullPointer; the null return after it is
    // reached only if that call returns.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
