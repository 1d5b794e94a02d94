/*
 * Wraps the inflated item_page_camera_overlay_portrait_vip_resource layout, whose root is a
 * LinearLayout, with direct references to its camera image, shapeable resource icon and title
 * text. Both inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind looks up each child by id in a fixed order and builds an instance only when
 * all three are found, so callers can use the public fields instead of repeating lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPageCameraOverlayPortraitVipResourceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCamera;

  public final ShapeableImageView ivVipResourceIcon;

  public final AppUIRegularTextView tvVipResourceTitle;

  /**
   * Private, so bind is the only way to get an instance, and every view reaching this constructor
   * has already been checked as non-null.
   */
  private ItemPageCameraOverlayPortraitVipResourceBinding(LinearLayout rootView,
      ImageView ivCamera, ShapeableImageView ivVipResourceIcon,
      AppUIRegularTextView tvVipResourceTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivVipResourceIcon = ivVipResourceIcon;
    this.tvVipResourceTitle = tvVipResourceTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPageCameraOverlayPortraitVipResourceBinding inflate(
      LayoutInflater inflater) {
    // With a null parent and attachToParent false, addView is never reached and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemPageCameraOverlayPortraitVipResourceBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root without
    // attaching it. Setting attachToParent to true needs a non-null parent, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.item_page_camera_overlay_portrait_vip_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPageCameraOverlayPortraitVipResourceBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The order only affects reporting: if several views are absent, the message names iv_camera
      // before the others.
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_vip_resource_icon;
      ShapeableImageView ivVipResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipResourceIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_resource_title;
      AppUIRegularTextView tvVipResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipResourceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all child lookups have succeeded.
      return new ItemPageCameraOverlayPortraitVipResourceBinding((LinearLayout) rootView, ivCamera,
          ivVipResourceIcon, tvVipResourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, and that name is handed to
    // NullChecks.throwNullPointer; the null return below is reached only if that call returns.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
