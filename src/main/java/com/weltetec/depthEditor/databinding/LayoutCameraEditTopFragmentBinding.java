/*
 * Binds a layout with a ConstraintLayout root, one inner ConstraintLayout and five image views,
 * all of them required. The inflate overloads inflate the layout without attaching it, add it to
 * the parent only on request, and pass the root to bind. bind resolves the six children by ID in
 * declaration order and creates the binding only when all are present. If one is missing, its
 * resource name is passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraEditTopFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopMenu;

  @NonNull
  public final ImageView ivBackPress;

  @NonNull
  public final ImageView ivEditJump;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivVip;

  /**
   * Reachable only through bind, which checks every argument for null before calling it.
   */
  private LayoutCameraEditTopFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopMenu, @NonNull ImageView ivBackPress,
      @NonNull ImageView ivEditJump, @NonNull ImageView ivExport, @NonNull ImageView ivReset,
      @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.clTopMenu = clTopMenu;
    this.ivBackPress = ivBackPress;
    this.ivEditJump = ivEditJump;
    this.ivExport = ivExport;
    this.ivReset = ivReset;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraEditTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraEditTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater is told not to attach, so root is the
    // layout's own top view.
    View root = inflater.inflate(R.layout.layout_camera_edit_top_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so a bind failure still leaves the view in parent; a
      // null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraEditTopFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_top_menu;
      // Lookups run in this order, and the first null ends the block, so only the earliest missing
      // child is reported.
      ConstraintLayout clTopMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      id = R.id.iv_back_press;
      ImageView ivBackPress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackPress == null) {
        break missingId;
      }

      id = R.id.iv_edit_jump;
      ImageView ivEditJump = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditJump == null) {
        break missingId;
      }

      id = R.id.iv_export;
      ImageView ivExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutCameraEditTopFragmentBinding((ConstraintLayout) rootView, clTopMenu,
          ivBackPress, ivEditJump, ivExport, ivReset, ivVip);
    }
    // getResourceName needs id to be a known resource; for example, a missing iv_reset yields a
    // message ending in id/iv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
