/*
 * Binds the preset sample overlay layout to typed fields. The two inflate methods turn the layout
 * resource into a view tree and pass its root to bind. bind looks up nine required children by id
 * and, if all are found, stores them in final public fields along with the ConstraintLayout root.
 * Callers can also call bind directly on a tree they already have, as long as its root is a
 * ConstraintLayout. A missing child ends the lookup at the first absent id, and that id's resource
 * name goes into the error message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeaturePresetSampleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it is given, so a root of any other type
   * fails there rather than later.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final ImageView ivPresetBack;

  public final ImageView ivPresetFront;

  public final ImageView ivPresetShot;

  public final ImageView ivShutterStyle;

  public final RelativeLayout rlBottomBar;

  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  public final ViewPager2 vpSample;

  /**
   * Private, so instances are made only by bind, after every child has been found non-null.
   */
  private PageCameraOverlayFeaturePresetSampleViewBinding(ConstraintLayout rootView,
      ImageView ivBack, ImageView ivNext, ImageView ivPresetBack,
      ImageView ivPresetFront, ImageView ivPresetShot,
      ImageView ivShutterStyle, RelativeLayout rlBottomBar,
      CameraLiveLoadingCircleView vLiveLoadingBtn, ViewPager2 vpSample) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPresetBack = ivPresetBack;
    this.ivPresetFront = ivPresetFront;
    this.ivPresetShot = ivPresetShot;
    this.ivShutterStyle = ivShutterStyle;
    this.rlBottomBar = rlBottomBar;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vpSample = vpSample;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeaturePresetSampleViewBinding inflate(
      LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeaturePresetSampleViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attach is always false here. If
    // inflate attached the view itself, it would return the parent, and bind would then cast the
    // parent instead of the new root.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_overlay_feature_preset_sample_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeaturePresetSampleViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // This id comes from com.prilaren.hpe.R while the others come from
      // com.accordion.pro.camera.R, so the layout must carry the id from that resource class.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_preset_back;
      ImageView ivPresetBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_preset_front;
      ImageView ivPresetFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFront == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_preset_shot;
      ImageView ivPresetShot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetShot == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.vp_sample;
      ViewPager2 vpSample = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpSample == null) {
        break missingId;
      }

      // All nine locals are non-null here, because each lookup above breaks out of the block on
      // null.
      return new PageCameraOverlayFeaturePresetSampleViewBinding((ConstraintLayout) rootView, ivBack,
          ivNext, ivPresetBack, ivPresetFront, ivPresetShot, ivShutterStyle, rlBottomBar,
          vLiveLoadingBtn, vpSample);
    }
    // id still holds the last value assigned before the break, so it names the first child not
    // found. For example, if iv_back and iv_next exist but iv_preset_back does not, the message
    // names iv_preset_back.
    String missingId = rootView.getResources().getResourceName(id);
    // If this call returns normally, bind falls through and returns null instead of a binding.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
