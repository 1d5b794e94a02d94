/*
 * Binds the seven required children of page_edit_gesture_tune_luminance_mask to final fields,
 * under a RelativeLayout root. These are two CustomShapeView instances, three FrameLayout
 * containers and two plain views. inflate creates the tree and hands its root to bind. bind finds
 * each child by id in declaration order and builds the binding only when all of them are present.
 * Otherwise it reports the first missing id by name.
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
import com.weltetec.depthEditor.utils.view.CustomShapeView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditGestureTuneLuminanceMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clPick;

  @NonNull
  public final CustomShapeView csvPickColor;

  @NonNull
  public final CustomShapeView csvPointPickColor;

  @NonNull
  public final FrameLayout flPickColor;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  @NonNull
  public final View paintingIndicator;

  @NonNull
  public final View vGesture;

  private PageEditGestureTuneLuminanceMaskBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout clPick, @NonNull CustomShapeView csvPickColor,
      @NonNull CustomShapeView csvPointPickColor, @NonNull FrameLayout flPickColor,
      @NonNull FrameLayout magnifierFrameRect, @NonNull View paintingIndicator,
      @NonNull View vGesture) {
    this.rootView = rootView;
    this.clPick = clPick;
    this.csvPickColor = csvPickColor;
    this.csvPointPickColor = csvPointPickColor;
    this.flPickColor = flPickColor;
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
  public static PageEditGestureTuneLuminanceMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureTuneLuminanceMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; parent still supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.page_edit_gesture_tune_luminance_mask, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureTuneLuminanceMaskBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it holding the id of the first view
    // not found. For example, if cl_pick and csvPickColor are found but csv_point_pick_color is
    // not, the message names csv_point_pick_color and the remaining four lookups are skipped.
    missingId: {
      id = R.id.cl_pick;
      FrameLayout clPick = ViewBindings.findChildViewById(rootView, id);
      if (clPick == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the other ids here, so the layout must declare
      // exactly csvPickColor for the lookup to succeed.
      id = R.id.csvPickColor;
      CustomShapeView csvPickColor = ViewBindings.findChildViewById(rootView, id);
      if (csvPickColor == null) {
        break missingId;
      }

      id = R.id.csv_point_pick_color;
      CustomShapeView csvPointPickColor = ViewBindings.findChildViewById(rootView, id);
      if (csvPointPickColor == null) {
        break missingId;
      }

      id = R.id.fl_pick_color;
      FrameLayout flPickColor = ViewBindings.findChildViewById(rootView, id);
      if (flPickColor == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PageEditGestureTuneLuminanceMaskBinding((RelativeLayout) rootView, clPick,
          csvPickColor, csvPointPickColor, flPickColor, magnifierFrameRect, paintingIndicator,
          vGesture);
    }
    // getResourceName builds the readable id name for the message, and throws
    // Resources.NotFoundException for an unresolvable id.
    String missingId = rootView.getResources().getResourceName(id);
    // Should NullChecks.throwNullPointer return instead of throwing, null is returned from a NonNull method.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
