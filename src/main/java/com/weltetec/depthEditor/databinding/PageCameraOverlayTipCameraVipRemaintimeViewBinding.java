/*
 * Binds the VIP remaining-time tip overlay, exposing its root RelativeLayout, an inner
 * RelativeLayout container and a plain View line. Both inflate overloads end in bind, which looks
 * up the container and the line in that order. The binding is built only if both are found;
 * otherwise the first missing id is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayTipCameraVipRemaintimeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlContainer is a RelativeLayout found below the root, so it is a separate object from the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Typed as plain View, so any kind of view carrying the vLine id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private PageCameraOverlayTipCameraVipRemaintimeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayTipCameraVipRemaintimeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayTipCameraVipRemaintimeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_camera_vip_remaintime_view, parent, false);
    // parent must be non-null when attachToParent is true, since the view is added to it here
    // after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayTipCameraVipRemaintimeViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failed id survives a break.
    int id;
    missingId: {
      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new PageCameraOverlayTipCameraVipRemaintimeViewBinding((RelativeLayout) rootView,
          rlContainer, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
