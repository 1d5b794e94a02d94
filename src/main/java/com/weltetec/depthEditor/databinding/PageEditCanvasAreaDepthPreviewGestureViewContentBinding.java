/*
 * Wraps the views of the page_edit_canvas_area_depth_preview_gesture_view_content layout in one
 * object, so callers reach each child through a field instead of repeated lookups. Both inflate
 * overloads build the layout and hand its root to bind. bind finds the four required children in a
 * fixed order and calls the private constructor only after all of them are found, so every
 * instance holds all four.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaDepthPreviewGestureViewContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdjustDepth;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final ImageView ivSubjectVip;

  @NonNull
  public final RelativeLayout rlSubject;

  private PageEditCanvasAreaDepthPreviewGestureViewContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdjustDepth, @NonNull ImageView ivSubject,
      @NonNull ImageView ivSubjectVip, @NonNull RelativeLayout rlSubject) {
    this.rootView = rootView;
    this.ivAdjustDepth = ivAdjustDepth;
    this.ivSubject = ivSubject;
    this.ivSubjectVip = ivSubjectVip;
    this.rlSubject = rlSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the RelativeLayout it casts; parent, if given, still supplies layout params. A true
    // attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_depth_preview_gesture_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found. For example,
    // with iv_adjust_depth present and iv_subject absent, the message names iv_subject and the
    // later IDs are never checked.
    missingId: {
      id = R.id.iv_adjust_depth;
      ImageView ivAdjustDepth = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustDepth == null) {
        break missingId;
      }

      id = R.id.iv_subject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.iv_subject_vip;
      ImageView ivSubjectVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectVip == null) {
        break missingId;
      }

      id = R.id.rl_subject;
      RelativeLayout rlSubject = ViewBindings.findChildViewById(rootView, id);
      if (rlSubject == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other class throws
      // ClassCastException here.
      return new PageEditCanvasAreaDepthPreviewGestureViewContentBinding((RelativeLayout) rootView,
          ivAdjustDepth, ivSubject, ivSubjectVip, rlSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The null return after this call is reached only if NullChecks.throwNullPointer returns
    // normally.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
