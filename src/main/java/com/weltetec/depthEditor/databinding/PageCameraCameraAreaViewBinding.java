/*
 * Maps the camera area layout onto a frame container, two cover image views and a mask view, all
 * held under a ConstraintLayout root. inflate creates and optionally attaches the tree, then
 * defers to bind. bind finds each child by id and builds the binding only when all four are
 * present.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraCameraAreaViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout cameraContainer;

  public final ImageView cameraCover;

  public final ImageView cameraShootCover;

  /**
   * Because vMask is typed as plain View, any view class placed under v_mask satisfies the lookup.
   */
  public final View vMask;

  private PageCameraCameraAreaViewBinding(ConstraintLayout rootView,
      FrameLayout cameraContainer, ImageView cameraCover,
      ImageView cameraShootCover, View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCover = cameraCover;
    this.cameraShootCover = cameraShootCover;
    this.vMask = vMask;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraCameraAreaViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraCameraAreaViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens after inflation and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_camera_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraCameraAreaViewBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The checks run in the order camera_container, camera_cover, camera_shoot_cover, v_mask. The
    // first one that returns null ends the block, so later children are not searched.
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_cover;
      ImageView cameraCover = ViewBindings.findChildViewById(rootView, id);
      if (cameraCover == null) {
        break missingId;
      }

      id = R.id.camera_shoot_cover;
      ImageView cameraShootCover = ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all four lookups have succeeded.
      return new PageCameraCameraAreaViewBinding((ConstraintLayout) rootView, cameraContainer,
          cameraCover, cameraShootCover, vMask);
    }
    // Only a break reaches this point. id still identifies the child that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
