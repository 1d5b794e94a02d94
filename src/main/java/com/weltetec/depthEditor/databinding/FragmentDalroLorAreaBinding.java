/*
 * Ties the views of the fragment_dslr_camera_area layout to typed final fields so callers can use
 * them without their own id lookups. The inflate methods build the view tree and pass its root to
 * bind. bind looks up eleven required ids one after another and builds the binding only when every
 * lookup returns a view. If one is absent, the block is left early and the first missing id's
 * resource name goes into the failure message. The constructor is private, so bind is the only way
 * to get an instance.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDalroLorAreaBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private; callers reach it through getRoot, which returns
   * exactly the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ImageView cameraShootCover;

  @NonNull
  public final ConstraintLayout clCameraArea;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flFrame;

  @NonNull
  public final FrameLayout flNormalOverlay;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final RelativeLayout rlCameraContainerBorder;

  @NonNull
  public final View vGuide;

  @NonNull
  public final View vMask;

  private FragmentDalroLorAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraShootCover,
      @NonNull ConstraintLayout clCameraArea, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flFrame, @NonNull FrameLayout flNormalOverlay,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull RelativeLayout rlCameraContainerBorder, @NonNull View vGuide, @NonNull View vMask) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraShootCover = cameraShootCover;
    this.clCameraArea = clCameraArea;
    this.clRoot = clRoot;
    this.flFrame = flFrame;
    this.flNormalOverlay = flNormalOverlay;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.rlCameraContainerBorder = rlCameraContainerBorder;
    this.vGuide = vGuide;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDalroLorAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDalroLorAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new layout root instead of
    // parent, while a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_dslr_camera_area, parent, false);
    if (attachToParent) {
      // The view joins parent before bind runs, so it stays attached there even if bind then finds
      // a required id missing.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDalroLorAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id; if the found view is not a FrameLayout, this assignment throws
      // ClassCastException.
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_shoot_cover;
      ImageView cameraShootCover = ViewBindings.findChildViewById(rootView, id);
      if (cameraShootCover == null) {
        break missingId;
      }

      id = R.id.cl_camera_area;
      ConstraintLayout clCameraArea = ViewBindings.findChildViewById(rootView, id);
      if (clCameraArea == null) {
        break missingId;
      }

      id = R.id.clRoot;
      // This lookup only searches descendants, so clRoot is a different view from rootView even
      // though both are ConstraintLayouts.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R, not the app's R. The layout must use that
      // library's fl_frame id, or this lookup fails even if a view with a similar name exists.
      id = com.prilaren.hpe.R.id.fl_frame;
      FrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.fl_normal_overlay;
      FrameLayout flNormalOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flNormalOverlay == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.rl_camera_container_border;
      RelativeLayout rlCameraContainerBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraContainerBorder == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast also requires the layout's
      // top-level view to be a ConstraintLayout.
      return new FragmentDalroLorAreaBinding((ConstraintLayout) rootView, cameraContainer,
          cameraShootCover, clCameraArea, clRoot, flFrame, flNormalOverlay, guideLine1, guideLine2,
          rlCameraContainerBorder, vGuide, vMask);
    }
    // id still holds the value set just before the failing lookup, so a missing v_mask gives a
    // full resource name ending in id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
