/*
 * Binds the eight required children of the filter button animation layout: three
 * ConstraintLayouts, a Guideline, three ImageViews and a ContinuousButtonView. inflate creates the
 * root and hands it to bind. bind looks the children up in a fixed order and builds the binding
 * only when every one is found; otherwise it reports the first missing id to NullChecks and
 * returns null. Callers use the public fields and getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureFilterButtonAnimationViewBinding implements ViewBinding {
  /**
   * Holds bind's argument after the cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clBottomBar;

  public final ConstraintLayout clBottomPanel;

  public final ConstraintLayout clManualMode;

  /**
   * A Guideline is a view, so bind finds it by id like the other children.
   */
  public final Guideline guideline1;

  public final ImageView ivShoot;

  public final ImageView ivShootCamera;

  public final ImageView ivShootVideo;

  /**
   * Filled from R.id.v_continuous_shoot; the field name does not follow that id, so searching the
   * layout for the field name will not find it.
   */
  public final ContinuousButtonView vDalnoTor;

  /**
   * The three ConstraintLayout and three ImageView parameters must keep their order; swapping two
   * of the same type would compile but swap the fields.
   */
  private PageCameraOverlayFeatureFilterButtonAnimationViewBinding(
      ConstraintLayout rootView, ConstraintLayout clBottomBar,
      ConstraintLayout clBottomPanel, ConstraintLayout clManualMode,
      Guideline guideline1, ImageView ivShoot, ImageView ivShootCamera,
      ImageView ivShootVideo, ContinuousButtonView vDalnoTor) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.clBottomPanel = clBottomPanel;
    this.clManualMode = clManualMode;
    this.guideline1 = guideline1;
    this.ivShoot = ivShoot;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.vDalnoTor = vDalnoTor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for adding getRoot to a view group.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs to cast,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_button_animation_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required, the Guideline as well; if any is absent, bind returns null after
   * NullChecks.throwNullPointer rather than building a partial binding.
   */
  public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding bind(
      View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The three ConstraintLayouts are checked first, in the order cl_bottom_bar,
      // cl_bottom_panel, cl_manual_mode.
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      // This lookup runs last, so a missing v_continuous_shoot is reported only when every earlier
      // child exists.
      id = R.id.v_continuous_shoot;
      ContinuousButtonView vDalnoTor = ViewBindings.findChildViewById(rootView, id);
      if (vDalnoTor == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureFilterButtonAnimationViewBinding(
          (ConstraintLayout) rootView, clBottomBar, clBottomPanel, clManualMode, guideline1, ivShoot,
          ivShootCamera, ivShootVideo, vDalnoTor);
    }
    // Example: if cl_manual_mode and iv_shoot are both missing, the block exits at cl_manual_mode,
    // and that id's name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Executes only when throwNullPointer returns normally; the caller then gets null.
    return null;
  }
}
