/*
 * Gives typed, final access to the seven child views of the fragment_canvas layout, including a
 * SurfaceView and two views typed only as plain View. inflate builds the view tree and hands its
 * root to bind. bind resolves each id in order and either constructs the binding or reports the
 * first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and registers no listeners or surface callbacks, so wiring up the
 * SurfaceView and the touch views is left to whoever owns the binding.
 */
public final class FragmentCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompareLine;

  @NonNull
  public final ImageView ivConstraintIcon;

  @NonNull
  public final ImageView ivFocusRect;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final View vGestureHandler;

  @NonNull
  public final View vTouchLine;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private FragmentCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompareLine, @NonNull ImageView ivConstraintIcon,
      @NonNull ImageView ivFocusRect, @NonNull ImageView ivLine, @NonNull SurfaceView surfaceView,
      @NonNull View vGestureHandler, @NonNull View vTouchLine) {
    this.rootView = rootView;
    this.clCompareLine = clCompareLine;
    this.ivConstraintIcon = ivConstraintIcon;
    this.ivFocusRect = ivFocusRect;
    this.ivLine = ivLine;
    this.surfaceView = surfaceView;
    this.vGestureHandler = vGestureHandler;
    this.vTouchLine = vTouchLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent;
    // attaching, when asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanvasBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The order of the lookups fixes which id is reported when several are missing:
    // cl_compare_line is checked first and v_touch_line last.
    missingId: {
      id = R.id.cl_compare_line;
      ConstraintLayout clCompareLine = ViewBindings.findChildViewById(rootView, id);
      if (clCompareLine == null) {
        break missingId;
      }

      id = R.id.iv_constraint_icon;
      ImageView ivConstraintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConstraintIcon == null) {
        break missingId;
      }

      id = R.id.iv_focus_rect;
      ImageView ivFocusRect = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusRect == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.v_gesture_handler;
      // A field typed as plain View accepts any element with that id. The narrower types above
      // must match the XML element, because the generic result is cast on assignment and a
      // mismatch throws ClassCastException.
      View vGestureHandler = ViewBindings.findChildViewById(rootView, id);
      if (vGestureHandler == null) {
        break missingId;
      }

      id = R.id.v_touch_line;
      View vTouchLine = ViewBindings.findChildViewById(rootView, id);
      if (vTouchLine == null) {
        break missingId;
      }

      return new FragmentCanvasBinding((ConstraintLayout) rootView, clCompareLine,
          ivConstraintIcon, ivFocusRect, ivLine, surfaceView, vGestureHandler, vTouchLine);
    }
    // Only reached through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
