/*
 * Binds the page_edit_canvase_area_hsl_preview_gesture layout. Its ConstraintLayout root holds two
 * matching groups of views, one left and one right. Each group has an outer preview frame, an
 * inner frame, a ConstraintLayout named for its border, four thin border views and a focus point,
 * and the root also holds one shared select frame. inflate builds the tree and passes its root to
 * bind, which resolves all seventeen children by id in a fixed order and builds the binding only
 * when every one is present. The binding only exposes the views and sets no state on them.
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

public final class PageEditCanvaseAreaHslPreviewGestureBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. It is private, so callers reach it only through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Left and right border containers. Both are cast to ConstraintLayout in bind, so a layout that
   * declares them as another view type fails on that cast.
   */
  @NonNull
  public final ConstraintLayout clLeftBorder;

  @NonNull
  public final ConstraintLayout clRightBorder;

  /**
   * Outer and inner preview frames for the left side. The right side has the same pair, and bind
   * looks up both pairs before the select frame.
   */
  @NonNull
  public final ConstraintLayout leftPreviewFrame;

  @NonNull
  public final ConstraintLayout leftPreviewInnerFrame;

  @NonNull
  public final ConstraintLayout rightPreviewFrame;

  @NonNull
  public final ConstraintLayout rightPreviewInnerFrame;

  /**
   * The one frame not tied to either side. It is the seventh lookup in bind and the last one typed
   * as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout selectFrame;

  /**
   * The eight border views and two focus points are typed as plain View, so bind accepts any view
   * class for these ids and casts none of them.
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
  public final View vLeftPreviewFocusPoint;

  @NonNull
  public final View vRightFrameBottomBorder;

  @NonNull
  public final View vRightFrameEndBorder;

  @NonNull
  public final View vRightFrameStartBorder;

  @NonNull
  public final View vRightFrameTopBorder;

  @NonNull
  public final View vRightPreviewFocusPoint;

  /**
   * Private, so a binding can be created only by bind after all seventeen lookups succeed. No
   * argument is checked again here.
   */
  private PageEditCanvaseAreaHslPreviewGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftBorder, @NonNull ConstraintLayout clRightBorder,
      @NonNull ConstraintLayout leftPreviewFrame, @NonNull ConstraintLayout leftPreviewInnerFrame,
      @NonNull ConstraintLayout rightPreviewFrame,
      @NonNull ConstraintLayout rightPreviewInnerFrame, @NonNull ConstraintLayout selectFrame,
      @NonNull View vLeftFrameBottomBorder, @NonNull View vLeftFrameEndBorder,
      @NonNull View vLeftFrameStartBorder, @NonNull View vLeftFrameTopBorder,
      @NonNull View vLeftPreviewFocusPoint, @NonNull View vRightFrameBottomBorder,
      @NonNull View vRightFrameEndBorder, @NonNull View vRightFrameStartBorder,
      @NonNull View vRightFrameTopBorder, @NonNull View vRightPreviewFocusPoint) {
    this.rootView = rootView;
    this.clLeftBorder = clLeftBorder;
    this.clRightBorder = clRightBorder;
    this.leftPreviewFrame = leftPreviewFrame;
    this.leftPreviewInnerFrame = leftPreviewInnerFrame;
    this.rightPreviewFrame = rightPreviewFrame;
    this.rightPreviewInnerFrame = rightPreviewInnerFrame;
    this.selectFrame = selectFrame;
    this.vLeftFrameBottomBorder = vLeftFrameBottomBorder;
    this.vLeftFrameEndBorder = vLeftFrameEndBorder;
    this.vLeftFrameStartBorder = vLeftFrameStartBorder;
    this.vLeftFrameTopBorder = vLeftFrameTopBorder;
    this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
    this.vRightFrameBottomBorder = vRightFrameBottomBorder;
    this.vRightFrameEndBorder = vRightFrameEndBorder;
    this.vRightFrameStartBorder = vRightFrameStartBorder;
    this.vRightFrameTopBorder = vRightFrameTopBorder;
    this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params come only from the layout itself and
   * nothing is attached.
   */
  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // happens below, so the returned view is still the layout's own root.
    View root = inflater.inflate(R.layout.page_edit_canvase_area_hsl_preview_gesture, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached, since the lookups depend only
    // on the root's children.
    return bind(root);
  }

  /**
   * Looks up every required child by id, in a fixed order. The first id that is not found stops
   * the search. Its resource name is built into a message passed to NullChecks.throwNullPointer, and null is returned,
   * so no binding is built from a partial set of views.
   */
  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so whichever check breaks leaves it set to the missing
    // view's id. For example, if v_left_frame_top_border is absent, the first ten lookups succeed,
    // the eleventh breaks, and the message names that id.
    int id;
    missingId: {
      id = R.id.cl_left_border;
      // findChildViewById searches the root's descendants and not the root itself, so an id placed
      // on the root does not count, and a root that is not a ViewGroup finds nothing.
      ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftBorder == null) {
        break missingId;
      }

      id = R.id.cl_right_border;
      ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightBorder == null) {
        break missingId;
      }

      id = R.id.left_preview_frame;
      ConstraintLayout leftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewFrame == null) {
        break missingId;
      }

      id = R.id.left_preview_inner_frame;
      ConstraintLayout leftPreviewInnerFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewInnerFrame == null) {
        break missingId;
      }

      id = R.id.right_preview_frame;
      ConstraintLayout rightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewFrame == null) {
        break missingId;
      }

      id = R.id.right_preview_inner_frame;
      ConstraintLayout rightPreviewInnerFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewInnerFrame == null) {
        break missingId;
      }

      id = R.id.select_frame;
      ConstraintLayout selectFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectFrame == null) {
        break missingId;
      }

      id = R.id.v_left_frame_bottom_border;
      // The View-typed lookups need no cast, so from here on only presence is checked.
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

      id = R.id.v_left_preview_focus_point;
      View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPreviewFocusPoint == null) {
        break missingId;
      }

      id = R.id.v_right_frame_bottom_border;
      View vRightFrameBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameBottomBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_end_border;
      View vRightFrameEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameEndBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_start_border;
      View vRightFrameStartBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameStartBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_top_border;
      View vRightFrameTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameTopBorder == null) {
        break missingId;
      }

      id = R.id.v_right_preview_focus_point;
      View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRightPreviewFocusPoint == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups found a view. The root cast requires a
      // ConstraintLayout root.
      return new PageEditCanvaseAreaHslPreviewGestureBinding((ConstraintLayout) rootView,
          clLeftBorder, clRightBorder, leftPreviewFrame, leftPreviewInnerFrame, rightPreviewFrame,
          rightPreviewInnerFrame, selectFrame, vLeftFrameBottomBorder, vLeftFrameEndBorder,
          vLeftFrameStartBorder, vLeftFrameTopBorder, vLeftPreviewFocusPoint,
          vRightFrameBottomBorder, vRightFrameEndBorder, vRightFrameStartBorder,
          vRightFrameTopBorder, vRightPreviewFocusPoint);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
