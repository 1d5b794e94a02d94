/*
 * Binds the self-timer operation layout, a ConstraintLayout root with a LinearLayout, a plain View
 * and a ViewPager2. inflate creates the view tree and hands its root to bind. bind checks the
 * three ids in order, casting where a specific type is needed, and constructs the binding only
 * when all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSelfTimerOperationViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llIndicator;

  /**
   * Typed as plain View, so any widget class can carry v_mask in the layout.
   */
  public final View vMask;

  public final ViewPager2 vpSelfTimer;

  private PageCameraOverlayFeatureSelfTimerOperationViewBinding(
      ConstraintLayout rootView, LinearLayout llIndicator, View vMask,
      ViewPager2 vpSelfTimer) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.vMask = vMask;
    this.vpSelfTimer = vpSelfTimer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureSelfTimerOperationViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureSelfTimerOperationViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root; bind needs that root to cast
    // it and search its children.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_self_timer_operation_view, parent, false);
    if (attachToParent) {
      // addView is called directly, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeatureSelfTimerOperationViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // No cast here, so only the presence of v_mask is checked, not its type.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vp_self_timer;
      ViewPager2 vpSelfTimer = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpSelfTimer == null) {
        break missingId;
      }

      // Each of the three lookups has passed its null check, so the binding holds only non-null
      // children.
      return new PageCameraOverlayFeatureSelfTimerOperationViewBinding((ConstraintLayout) rootView,
          llIndicator, vMask, vpSelfTimer);
    }
    // id is the first one whose lookup returned null; if ll_indicator is missing, v_mask and
    // vp_self_timer are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
