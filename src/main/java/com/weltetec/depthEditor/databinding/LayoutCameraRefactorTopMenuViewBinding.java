/*
 * Binds the views of the camera top-menu layout to typed final fields, so callers can use them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child by id in a fixed order, stops at the first one it cannot find and
 * reports that one by resource name. When all ten children are found, the private constructor
 * stores them with the root, and getRoot hands the root back.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraRefactorTopMenuViewBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot, while the ten child views below are
   * public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView recordDot;

  @NonNull
  public final ConstraintLayout recordTimeView;

  @NonNull
  public final AppUIMediumTextView tvRecordTime;

  @NonNull
  public final AppUISemiBoldTextView tvResolution;

  @NonNull
  public final AppUISemiBoldTextView tvSize;

  private LayoutCameraRefactorTopMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivFlash, @NonNull ImageView ivFrontRear, @NonNull ImageView ivMore,
      @NonNull ImageView recordDot, @NonNull ConstraintLayout recordTimeView,
      @NonNull AppUIMediumTextView tvRecordTime, @NonNull AppUISemiBoldTextView tvResolution,
      @NonNull AppUISemiBoldTextView tvSize) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer = flContainer;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivMore = ivMore;
    this.recordDot = recordDot;
    this.recordTimeView = recordTimeView;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can create matching layout params for the root.
    // Attaching is left to the explicit addView below, and bind then runs on this same root.
    View root = inflater.inflate(R.layout.layout_camera_refactor_top_menu_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraRefactorTopMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view. For example, if iv_flash is
      // absent, id stays R.id.iv_flash and the remaining lookups never run.
      id = R.id.cl_top_panel;
      ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.record_dot;
      ImageView recordDot = ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.record_time_view;
      ConstraintLayout recordTimeView = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeView == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppUIMediumTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUISemiBoldTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUISemiBoldTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; any other root class throws ClassCastException.
      return new LayoutCameraRefactorTopMenuViewBinding((ConstraintLayout) rootView, clTopPanel,
          flContainer, ivFlash, ivFrontRear, ivMore, recordDot, recordTimeView, tvRecordTime,
          tvResolution, tvSize);
    }
    // Only a break reaches this point, so id holds the id of the first missing view.
    // getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
