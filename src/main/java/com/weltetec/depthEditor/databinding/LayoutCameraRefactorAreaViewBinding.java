/*
 * Binds a layout with a ConstraintLayout root and four required descendants: a FrameLayout, two
 * image views and a plain View. The inflate overloads inflate detached, optionally add the root to
 * a parent, and then call bind. bind finds each child by ID in declaration order and builds the
 * binding only when all four are present; the first missing child's resource name is reported
 * instead.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraRefactorAreaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or one of its subclasses
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraCover;

  @NonNull
  public final ImageView cameraShootCover;

  /**
   * Plain View type, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View vMask;

  private LayoutCameraRefactorAreaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraCover,
      @NonNull ImageView cameraShootCover, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCover = cameraCover;
    this.cameraShootCover = cameraShootCover;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraRefactorAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraRefactorAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's top view even when a parent is given.
    View root = inflater.inflate(R.layout.layout_camera_refactor_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraRefactorAreaViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.camera_container;
      // Only children of rootView are searched; a view with this ID whose class is not FrameLayout
      // fails the cast.
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_cover;
      ImageView cameraCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCover == null) {
        break missingId;
      }

      id = R.id.camera_shoot_cover;
      ImageView cameraShootCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // Without a cast, this step fails only when no view has this ID.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws.
      return new LayoutCameraRefactorAreaViewBinding((ConstraintLayout) rootView, cameraContainer,
          cameraCover, cameraShootCover, vMask);
    }
    // For example, if camera_cover is absent, id holds R.id.camera_cover, the later lookups are
    // skipped, and the message names camera_cover.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
