/*
 * Binds the nine children of the page_edit_canvas_area_makeup_color_picking_gesture layout, four
 * ConstraintLayout frames and five plain Views, to public final fields of one object. inflate
 * creates the layout and passes its root to bind. bind looks up each child by ID under that root,
 * in the order the fields are declared, and builds the binding only once all nine are found. If
 * any child is absent, no binding is made and the missing ID's resource name goes into the error
 * message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaMakeupColorPickingGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftBorder;

  @NonNull
  public final ConstraintLayout previewFrame;

  @NonNull
  public final ConstraintLayout previewInnerFrame;

  @NonNull
  public final ConstraintLayout selectFrame;

  /**
   * The four vLeftFrame border fields and vPreviewFocusPoint are typed only as View, so bind
   * accepts any view class for those IDs.
   */
  @NonNull
  public final View vLeftFrameBottomBorder;

  @NonNull
  public final View vLeftFrameEndBorder;

  @NonNull
  public final View vLeftFrameStartBorder;

  @NonNull
  public final View vLeftFrameTopBorder;

  @NonNull
  public final View vPreviewFocusPoint;

  private PageEditCanvasAreaMakeupColorPickingGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftBorder, @NonNull ConstraintLayout previewFrame,
      @NonNull ConstraintLayout previewInnerFrame, @NonNull ConstraintLayout selectFrame,
      @NonNull View vLeftFrameBottomBorder, @NonNull View vLeftFrameEndBorder,
      @NonNull View vLeftFrameStartBorder, @NonNull View vLeftFrameTopBorder,
      @NonNull View vPreviewFocusPoint) {
    this.rootView = rootView;
    this.leftBorder = leftBorder;
    this.previewFrame = previewFrame;
    this.previewInnerFrame = previewInnerFrame;
    this.selectFrame = selectFrame;
    this.vLeftFrameBottomBorder = vLeftFrameBottomBorder;
    this.vLeftFrameEndBorder = vLeftFrameEndBorder;
    this.vLeftFrameStartBorder = vLeftFrameStartBorder;
    this.vLeftFrameTopBorder = vLeftFrameTopBorder;
    this.vPreviewFocusPoint = vPreviewFocusPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditCanvasAreaMakeupColorPickingGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static PageEditCanvasAreaMakeupColorPickingGestureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not parent, and bind then casts it
    // to ConstraintLayout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_makeup_color_picking_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditCanvasAreaMakeupColorPickingGestureBinding bind(@NonNull View rootView) {
    int id;
    // Nine checks run in a fixed order and stop at the first miss. For example, if only
    // preview_inner_frame is absent, the first two lookups succeed, the third breaks, and the
    // message names preview_inner_frame.
    missingId: {
      id = R.id.left_border;
      // The generic lookup result is cast to the declared type at this assignment. A view with
      // this ID but another class therefore throws ClassCastException instead of breaking out to
      // the error path.
      ConstraintLayout leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      ConstraintLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.preview_inner_frame;
      ConstraintLayout previewInnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewInnerFrame == null) {
        break missingId;
      }

      id = R.id.select_frame;
      ConstraintLayout selectFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectFrame == null) {
        break missingId;
      }

      id = R.id.v_left_frame_bottom_border;
      View vLeftFrameBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameBottomBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_end_border;
      View vLeftFrameEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameEndBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_start_border;
      View vLeftFrameStartBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameStartBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_top_border;
      View vLeftFrameTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameTopBorder == null) {
        break missingId;
      }

      id = R.id.v_preview_focus_point;
      View vPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewFocusPoint == null) {
        break missingId;
      }

      // All nine views are known to be non-null here, which is what backs the @NonNull on every
      // field.
      return new PageEditCanvasAreaMakeupColorPickingGestureBinding((ConstraintLayout) rootView,
          leftBorder, previewFrame, previewInnerFrame, selectFrame, vLeftFrameBottomBorder,
          vLeftFrameEndBorder, vLeftFrameStartBorder, vLeftFrameTopBorder, vPreviewFocusPoint);
    }
    // The name comes from id as it stood at the break, so it is the first lookup that failed; the
    // null return below is reached only if NullChecks.throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
