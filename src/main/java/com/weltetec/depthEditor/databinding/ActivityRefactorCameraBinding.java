/*
 * Binds the activity_refactor_camera layout, rooted in a ConstraintLayout, to typed fields for the
 * camera screen. The fields cover the camera area, the top and bottom menus, the parameter panel,
 * two overlays and a debug TextView. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up all seven children in a fixed order and either builds the binding or stops
 * at the first missing id and reports its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomMenuView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.RefactorCameraTopMenuView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.OverlayFeatureView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.OverlayTipView;

import app.util.NullChecks;

public final class ActivityRefactorCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraAreaView cameraAreaView;

  @NonNull
  public final OverlayFeatureView overlayFeatureView;

  @NonNull
  public final OverlayTipView overlayTipView;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final CameraBottomMenuView vBottomMenu;

  @NonNull
  public final CameraBottomParamsPanel vBottomParams;

  @NonNull
  public final RefactorCameraTopMenuView vTopMenu;

  /**
   * Receives only views bind has already found; the private constructor keeps bind the sole way to
   * fill these fields.
   */
  private ActivityRefactorCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraAreaView cameraAreaView, @NonNull OverlayFeatureView overlayFeatureView,
      @NonNull OverlayTipView overlayTipView, @NonNull TextView tvDebug,
      @NonNull CameraBottomMenuView vBottomMenu, @NonNull CameraBottomParamsPanel vBottomParams,
      @NonNull RefactorCameraTopMenuView vTopMenu) {
    this.rootView = rootView;
    this.cameraAreaView = cameraAreaView;
    this.overlayFeatureView = overlayFeatureView;
    this.overlayTipView = overlayTipView;
    this.tvDebug = tvDebug;
    this.vBottomMenu = vBottomMenu;
    this.vBottomParams = vBottomParams;
    this.vTopMenu = vTopMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefactorCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefactorCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams to the inflated root but attachToRoot is false, so inflate
    // returns the layout's own root, which bind needs; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_refactor_camera, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field's class must match the view at its id in the layout. Because findChildViewById is
   * generic, a mismatch shows up as a ClassCastException at the assignment, not as a null.
   */
  @NonNull
  public static ActivityRefactorCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: camera_area_view, the two overlays, tv_debug, then the bottom
      // menu, bottom params and top menu. If camera_area_view and v_top_menu are both absent, only
      // camera_area_view is named in the error.
      id = R.id.camera_area_view;
      CameraAreaView cameraAreaView = ViewBindings.findChildViewById(rootView, id);
      if (cameraAreaView == null) {
        break missingId;
      }

      id = R.id.overlay_feature_view;
      OverlayFeatureView overlayFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (overlayFeatureView == null) {
        break missingId;
      }

      id = R.id.overlay_tip_view;
      OverlayTipView overlayTipView = ViewBindings.findChildViewById(rootView, id);
      if (overlayTipView == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.v_bottom_menu;
      CameraBottomMenuView vBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMenu == null) {
        break missingId;
      }

      id = R.id.v_bottom_params;
      CameraBottomParamsPanel vBottomParams = ViewBindings.findChildViewById(rootView, id);
      if (vBottomParams == null) {
        break missingId;
      }

      id = R.id.v_top_menu;
      RefactorCameraTopMenuView vTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (vTopMenu == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root is cast to
      // ConstraintLayout here and nowhere else.
      return new ActivityRefactorCameraBinding((ConstraintLayout) rootView, cameraAreaView,
          overlayFeatureView, overlayTipView, tvDebug, vBottomMenu, vBottomParams, vTopMenu);
    }
    // Reached only by a break, so id holds the first absent view's id, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
