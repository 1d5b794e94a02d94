/*
 * Binds the children of the layout page_edit_gesture_tune_mask_view to typed fields: a
 * ValvoVelLinearView, a ValvoVelRadialView, a ValvoVelRectangleView, a FrameLayout and two plain
 * views under a RelativeLayout root. The inflate overloads produce the tree and pass its root to
 * bind. bind requires all six ids. It checks them in declaration order and stops at the first one
 * absent, reporting its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelLinearView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRadialView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRectangleView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditGestureValvoVelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ValvoVelLinearView gestureLinearView;

  @NonNull
  public final ValvoVelRadialView gestureRadialView;

  @NonNull
  public final ValvoVelRectangleView gestureRectangleView;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  @NonNull
  public final View paintingIndicator;

  @NonNull
  public final View vGesture;

  private PageEditGestureValvoVelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ValvoVelLinearView gestureLinearView,
      @NonNull ValvoVelRadialView gestureRadialView,
      @NonNull ValvoVelRectangleView gestureRectangleView,
      @NonNull FrameLayout magnifierFrameRect, @NonNull View paintingIndicator,
      @NonNull View vGesture) {
    this.rootView = rootView;
    this.gestureLinearView = gestureLinearView;
    this.gestureRadialView = gestureRadialView;
    this.gestureRectangleView = gestureRectangleView;
    this.magnifierFrameRect = magnifierFrameRect;
    this.paintingIndicator = paintingIndicator;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditGestureValvoVelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureValvoVelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is page_edit_gesture_tune_mask_view, whose name differs from this
    // class's name, so bind's ids must match that layout. false keeps the return value the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.page_edit_gesture_tune_mask_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureValvoVelViewBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that, after a break, id is the first missing view's id.
    // For example, a missing gesture_radial_view is reported even if later views are also absent.
    missingId: {
      id = R.id.gesture_linear_view;
      ValvoVelLinearView gestureLinearView = ViewBindings.findChildViewById(rootView, id);
      if (gestureLinearView == null) {
        break missingId;
      }

      id = R.id.gesture_radial_view;
      ValvoVelRadialView gestureRadialView = ViewBindings.findChildViewById(rootView, id);
      if (gestureRadialView == null) {
        break missingId;
      }

      // All three ValvoVel views are required together, so a layout holding only one of them fails
      // binding.
      id = R.id.gesture_rectangle_view;
      ValvoVelRectangleView gestureRectangleView = ViewBindings.findChildViewById(rootView, id);
      if (gestureRectangleView == null) {
        break missingId;
      }

      id = R.id.magnifier_frame_rect;
      FrameLayout magnifierFrameRect = ViewBindings.findChildViewById(rootView, id);
      if (magnifierFrameRect == null) {
        break missingId;
      }

      id = R.id.painting_indicator;
      View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paintingIndicator == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new PageEditGestureValvoVelViewBinding((RelativeLayout) rootView, gestureLinearView,
          gestureRadialView, gestureRectangleView, magnifierFrameRect, paintingIndicator, vGesture);
    }
    // Resolves the numeric id to its full resource name; an unknown id throws
    // Resources.NotFoundException before the null check runs.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns, so callers may receive null here.
    return null;
  }
}
