/*
 * Wraps the save-with-watermark layout, whose root is a ConstraintLayout, and keeps direct
 * references to four views inside it. Both inflate overloads load the layout and end in bind, and
 * a caller with an already inflated view can call bind directly. bind looks up each required child
 * once, in a fixed order, and builds the object only when all four exist. After that, callers read
 * the fields instead of searching the view tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.OverlayTipUiLayerView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

public final class ActivityBaseSaveWithWatermarkBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind after each lookup has returned a non-null view.
   */
  private ActivityBaseSaveWithWatermarkBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBaseSaveWithWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSaveWithWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent only supplies layout params here, so the
    // returned view is the layout's own root rather than the parent; attaching happens below.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_base_save_with_watermark,
        parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSaveWithWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource that
    // was not found. For example, if iv_back is found but overlay_tip_ui_layer is not, id holds
    // the overlay ID and rl_container is never searched.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBaseSaveWithWatermarkBinding((ConstraintLayout) rootView, ivBack,
          overlayTipUiLayer, rlContainer, rlTopBar);
    }
    // Turns the numeric ID into its resource name so the message names the missing view; the
    // return below is reached only if throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
