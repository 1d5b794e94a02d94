/*
 * Wraps the watermark-setting overlay layout so callers get its root ConstraintLayout and four
 * required descendant views as typed final fields. Both inflate overloads end in bind, and a
 * caller that already has an inflated view can call bind directly. bind resolves each child by id
 * in a fixed order and builds the binding only when all four are found. If any child is absent, it
 * reports the resource name of the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.OverlayTipUiLayerView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureWatermarkSettingViewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final OverlayTipUiLayerView overlayTipUiLayer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTopBar;

  private PageCameraOverlayFeatureWatermarkSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull OverlayTipUiLayerView overlayTipUiLayer,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.overlayTipUiLayer = overlayTipUiLayer;
    this.rlContainer = rlContainer;
    this.rlTopBar = rlTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.accordion.pro.camera.R while some ids come from
    // com.prilaren.hpe.R, so both resource classes must stay in sync with this layout.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_overlay_feature_watermark_setting_view, parent, false);
    // The inflater was told not to attach, so parent only supplied layout params. Attaching
    // happens here, and parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the failing id after any
    // break. Lookups run in field order, so if both iv_back and rl_top_bar are missing, iv_back is
    // the one reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.overlay_tip_ui_layer;
      OverlayTipUiLayerView overlayTipUiLayer = ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PageCameraOverlayFeatureWatermarkSettingViewBinding((ConstraintLayout) rootView,
          ivBack, overlayTipUiLayer, rlContainer, rlTopBar);
    }
    // getResourceName returns a name of the form package:id/entry, so the message reads like
    // "Missing required view with ID: package:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
