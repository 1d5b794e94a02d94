/*
 * Binds the 12 child views of the page_edit_second_level_local_toning_gesture layout to public
 * final fields over a ConstraintLayout root. Both inflate overloads feed the inflated tree to
 * bind. bind checks the ids in declaration order, casting seven views to ConstraintLayout, one to
 * ImageView and one to AppUILightTextView and leaving three as plain View. Only when all 12 are
 * found does it construct the binding. Otherwise it reports the first missing id through
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 布局 {@code page_edit_second_level_local_toning_gesture} 的view绑定
 */
public final class PageEditSecondLevelPrinoNexGestureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Ids are matched at any depth below the root, so each of these ConstraintLayout containers and
   * any bound view inside one of them get their own independent field.
   */
  public final ConstraintLayout clLeftBorder;

  public final ConstraintLayout clLeftPreviewFrame;

  public final ConstraintLayout clMagnifierContainer;

  public final ConstraintLayout clPickPoint;

  public final ConstraintLayout clPointPreview;

  public final ConstraintLayout clRightBorder;

  public final ConstraintLayout clRightPreviewFrame;

  public final ImageView ivPointPicker;

  public final AppUILightTextView tvUseGuide;

  /**
   * The three View fields are not cast in bind, so any view type carrying their ids is accepted.
   */
  public final View vClickInterceptor;

  public final View vLeftPreviewFocusPoint;

  public final View vRightPreviewFocusPoint;

  /**
   * Arguments arrive in the same order as the lookups in bind; seven adjacent ConstraintLayout
   * parameters mean a reordering there compiles but swaps containers between fields.
   */
  private PageEditSecondLevelPrinoNexGestureBinding(ConstraintLayout rootView,
      ConstraintLayout clLeftBorder, ConstraintLayout clLeftPreviewFrame,
      ConstraintLayout clMagnifierContainer, ConstraintLayout clPickPoint,
      ConstraintLayout clPointPreview, ConstraintLayout clRightBorder,
      ConstraintLayout clRightPreviewFrame, ImageView ivPointPicker,
      AppUILightTextView tvUseGuide, View vClickInterceptor,
      View vLeftPreviewFocusPoint, View vRightPreviewFocusPoint) {
    this.rootView = rootView;
    this.clLeftBorder = clLeftBorder;
    this.clLeftPreviewFrame = clLeftPreviewFrame;
    this.clMagnifierContainer = clMagnifierContainer;
    this.clPickPoint = clPickPoint;
    this.clPointPreview = clPointPreview;
    this.clRightBorder = clRightBorder;
    this.clRightPreviewFrame = clRightPreviewFrame;
    this.ivPointPicker = ivPointPicker;
    this.tvUseGuide = tvUseGuide;
    this.vClickInterceptor = vClickInterceptor;
    this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
    this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor given parent layout params.
   */
  public static PageEditSecondLevelPrinoNexGestureBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditSecondLevelPrinoNexGestureBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; attachToParent true with a null parent
    // makes addView fail.
    View root = inflater.inflate(R.layout.page_edit_second_level_local_toning_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that already holds every id below, not only one produced by inflate.
   */
  public static PageEditSecondLevelPrinoNexGestureBinding bind(View rootView) {
    int id;
    // Every lookup either continues or breaks here, leaving id set to the id that failed.
    missingId: {
      id = R.id.cl_left_border;
      // findChildViewById searches beneath the root, so an id placed only on the root view itself
      // would count as missing.
      ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftBorder == null) {
        break missingId;
      }

      id = R.id.cl_left_preview_frame;
      ConstraintLayout clLeftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftPreviewFrame == null) {
        break missingId;
      }

      id = R.id.cl_magnifier_container;
      ConstraintLayout clMagnifierContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMagnifierContainer == null) {
        break missingId;
      }

      id = R.id.cl_pick_point;
      ConstraintLayout clPickPoint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPickPoint == null) {
        break missingId;
      }

      id = R.id.cl_point_preview;
      ConstraintLayout clPointPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPointPreview == null) {
        break missingId;
      }

      id = R.id.cl_right_border;
      ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightBorder == null) {
        break missingId;
      }

      id = R.id.cl_right_preview_frame;
      ConstraintLayout clRightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightPreviewFrame == null) {
        break missingId;
      }

      id = R.id.iv_point_picker;
      ImageView ivPointPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPointPicker == null) {
        break missingId;
      }

      id = R.id.tv_use_guide;
      AppUILightTextView tvUseGuide = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      id = R.id.v_click_interceptor;
      View vClickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vClickInterceptor == null) {
        break missingId;
      }

      id = R.id.v_left_preview_focus_point;
      View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPreviewFocusPoint == null) {
        break missingId;
      }

      // Checked last: if only v_right_preview_focus_point is absent, the eleven earlier lookups
      // pass and the message names this id.
      id = R.id.v_right_preview_focus_point;
      View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRightPreviewFocusPoint == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout's top element, or
      // ClassCastException follows after all twelve lookups succeeded.
      return new PageEditSecondLevelPrinoNexGestureBinding((ConstraintLayout) rootView,
          clLeftBorder, clLeftPreviewFrame, clMagnifierContainer, clPickPoint, clPointPreview,
          clRightBorder, clRightPreviewFrame, ivPointPicker, tvUseGuide, vClickInterceptor,
          vLeftPreviewFocusPoint, vRightPreviewFocusPoint);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when NullChecks.throwNullPointer returns normally, so callers must handle a null binding.
    return null;
  }
}
