/*
 * Gives typed, final access to the views of the fragment_camera_top_menu layout, so callers need
 * no repeated id lookups. A caller either passes an inflated root to bind or calls an inflate
 * overload, which inflates the layout and delegates to bind. bind looks up fourteen child views by
 * id in a fixed order and builds the binding through the private constructor only when all of them
 * are present. Otherwise the first absent id is named in a "Missing required view with ID"
 * message.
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

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at one layout
 * instance for its whole life; a new layout instance needs a new binding.
 */
public final class FragmentCameraTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final FrameLayout flContainer3;

  @NonNull
  public final FrameLayout flContainer4;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivLive;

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

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private FragmentCameraTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel, @NonNull FrameLayout flContainer1,
      @NonNull FrameLayout flContainer2, @NonNull FrameLayout flContainer3,
      @NonNull FrameLayout flContainer4, @NonNull ImageView ivFlash, @NonNull ImageView ivFrontRear,
      @NonNull ImageView ivLive, @NonNull ImageView ivMore, @NonNull ImageView recordDot,
      @NonNull ConstraintLayout recordTimeView, @NonNull AppUIMediumTextView tvRecordTime,
      @NonNull AppUISemiBoldTextView tvResolution, @NonNull AppUISemiBoldTextView tvSize) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.flContainer3 = flContainer3;
    this.flContainer4 = flContainer4;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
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
  public static FragmentCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the caller must
    // supply them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching layout params. attachToRoot stays false because
    // inflate with true returns the parent, and bind would then search and cast the wrong view;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_camera_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraTopMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // holding the lookup that failed; if iv_flash and tv_size are both absent, iv_flash comes
    // first and is the one reported.
    missingId: {
      id = R.id.cl_top_panel;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id.
      ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.fl_container_1;
      FrameLayout flContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.fl_container_2;
      FrameLayout flContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer2 == null) {
        break missingId;
      }

      id = R.id.fl_container_3;
      FrameLayout flContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer3 == null) {
        break missingId;
      }

      id = R.id.fl_container_4;
      FrameLayout flContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer4 == null) {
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

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentCameraTopMenuBinding((ConstraintLayout) rootView, clTopPanel, flContainer1,
          flContainer2, flContainer3, flContainer4, ivFlash, ivFrontRear, ivLive, ivMore, recordDot,
          recordTimeView, tvRecordTime, tvResolution, tvSize);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing tv_size
    // shows as a name ending in id/tv_size rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
