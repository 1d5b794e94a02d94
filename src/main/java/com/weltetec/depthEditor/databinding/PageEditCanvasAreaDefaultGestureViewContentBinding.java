/*
 * Binds a small gesture overlay layout whose FrameLayout root holds two required ImageViews;
 * inflate builds it, and bind finds both children or fails with the name of the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class PageEditCanvasAreaDefaultGestureViewContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFocusRect;

  @NonNull
  public final ImageView ivRadialCenter;

  /**
   * Called only from bind after both lookups succeed, so neither field is null.
   */
  private PageEditCanvasAreaDefaultGestureViewContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFocusRect, @NonNull ImageView ivRadialCenter) {
    this.rootView = rootView;
    this.ivFocusRect = ivFocusRect;
    this.ivRadialCenter = ivRadialCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand, so bind receives the layout's own
    // FrameLayout root rather than the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_default_gesture_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_focus_rect is checked before iv_radial_center, so when both are missing the message names
   * iv_focus_rect.
   */
  @NonNull
  public static PageEditCanvasAreaDefaultGestureViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_focus_rect;
      ImageView ivFocusRect = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusRect == null) {
        break missingId;
      }

      id = R.id.iv_radial_center;
      ImageView ivRadialCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRadialCenter == null) {
        break missingId;
      }

      return new PageEditCanvasAreaDefaultGestureViewContentBinding((FrameLayout) rootView,
          ivFocusRect, ivRadialCenter);
    }
    // id holds the id of the failed lookup; the return null after the NullChecks call exists only
    // because the compiler needs a return on that path.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
