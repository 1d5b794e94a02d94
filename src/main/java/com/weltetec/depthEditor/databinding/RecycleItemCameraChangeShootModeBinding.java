/*
 * Binds R.layout.recycle_item_camera_change_shoot_mode: a ConstraintLayout root with an inner
 * shoot-mode container, a semi-bold mode label and a regular tip label. The inflate overloads
 * produce the tree and hand it to bind. bind resolves cl_shoot_mode, tv_mode and tv_mode_tip in
 * that order and constructs the binding only when all are present. Otherwise the first missing id
 * is reported by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemCameraChangeShootModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShootMode;

  /**
   * Typed as AppUISemiBoldTextView, so the view under tv_mode must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppUISemiBoldTextView tvMode;

  @NonNull
  public final AppUIRegularTextView tvModeTip;

  private RecycleItemCameraChangeShootModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShootMode, @NonNull AppUISemiBoldTextView tvMode,
      @NonNull AppUIRegularTextView tvModeTip) {
    this.rootView = rootView;
    this.clShootMode = clShootMode;
    this.tvMode = tvMode;
    this.tvModeTip = tvModeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_camera_change_shoot_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraChangeShootModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    // Example: a layout that has cl_shoot_mode but lacks tv_mode breaks here with id set to
    // R.id.tv_mode, and tv_mode_tip is never searched.
    missingId: {
      id = R.id.cl_shoot_mode;
      ConstraintLayout clShootMode = ViewBindings.findChildViewById(rootView, id);
      if (clShootMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppUISemiBoldTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip;
      AppUIRegularTextView tvModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip == null) {
        break missingId;
      }

      return new RecycleItemCameraChangeShootModeBinding((ConstraintLayout) rootView, clShootMode,
          tvMode, tvModeTip);
    }
    // The message is built from the name, not the number; a missing tip label, for example, gives
    // one ending in id/tv_mode_tip.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
