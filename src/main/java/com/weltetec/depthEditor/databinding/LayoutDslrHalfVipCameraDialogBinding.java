/*
 * Gives typed access to a dialog layout of four ImageViews and three text views under a
 * ConstraintLayout root. bind checks them in a fixed order, taking six IDs from the app's R class
 * and the last from a different R class. It builds an instance with final fields only when all
 * seven are present. Inflating through either overload ends in bind, and a missing view is
 * reported by its resource name.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDslrHalfVipCameraDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTry;

  /**
   * tvShoot and tvTitle share the type AppUISemiBoldTextView, while tvSubTitle is
   * AppUIRegularTextView; each view in the layout must match its field's class.
   */
  @NonNull
  public final AppUISemiBoldTextView tvShoot;

  @NonNull
  public final AppUIRegularTextView tvSubTitle;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  private LayoutDslrHalfVipCameraDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraBg, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTry, @NonNull AppUISemiBoldTextView tvShoot,
      @NonNull AppUIRegularTextView tvSubTitle, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivCameraBg = ivCameraBg;
    this.ivCancel = ivCancel;
    this.ivTry = ivTry;
    this.tvShoot = tvShoot;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrHalfVipCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrHalfVipCameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent is used only to build LayoutParams. Attaching is left to
    // the check below, so it happens before bind runs.
    View root = inflater.inflate(R.layout.layout_dslr_half_vip_camera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrHalfVipCameraDialogBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_bg;
      ImageView ivCameraBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = ViewBindings.findChildViewById(rootView, id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      AppUISemiBoldTextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUIRegularTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This ID is taken from com.prilaren.hpe.R, not the app's R class, so the layout must use
      // that library's tv_title ID.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven checks pass; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new LayoutDslrHalfVipCameraDialogBinding((ConstraintLayout) rootView, ivCamera,
          ivCameraBg, ivCancel, ivTry, tvShoot, tvSubTitle, tvTitle);
    }
    // Example: if iv_try is absent but every view checked before it is present, id is R.id.iv_try
    // and the message ends with its id/iv_try resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Keeps the method compiling with a return on every path; it is reached only if
    // throwNullPointer returns.
    return null;
  }
}
