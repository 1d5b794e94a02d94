/*
 * Binds the seventeen child views of the camera beauty-panel layout to public final fields. These
 * include custom camera widgets such as ContinuousButtonView, SeekbarView1 and
 * CameraLiveLoadingCircleView. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called directly on a root that was inflated elsewhere. bind looks the
 * children up by id one after another, aborts at the first missing one and reports its resource
 * name; otherwise it builds the binding through the private constructor. getRoot returns the root
 * ConstraintLayout the binding was created from.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraTopFirstBeautyViewBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot, while every child view is exposed
   * as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShape;

  @NonNull
  public final ImageView btnSkin;

  @NonNull
  public final ConstraintLayout clBeautyPanel;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopBeautyFeature;

  @NonNull
  public final ImageView ivBeautyShoot;

  /**
   * Bound to the view with id iv_continuous_shoot, not an id matching this field's name, so search
   * the layout XML by that id.
   */
  @NonNull
  public final ContinuousButtonView ivDalnoTor;

  @NonNull
  public final ImageView ivHideBeauty;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVideoShot;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final SeekbarView1 sbBeauty;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Receives only views that bind has already resolved. The argument order must match the order
   * bind passes them in: many arguments share the ImageView or ConstraintLayout type, so a swap
   * would still compile and just bind the wrong view.
   */
  private LayoutCameraTopFirstBeautyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShape, @NonNull ImageView btnSkin,
      @NonNull ConstraintLayout clBeautyPanel, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clTopBeautyFeature, @NonNull ImageView ivBeautyShoot,
      @NonNull ContinuousButtonView ivDalnoTor, @NonNull ImageView ivHideBeauty,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVideoShot, @NonNull RelativeLayout rlBeautyLevel,
      @NonNull RecyclerView rvBeautyParams, @NonNull SeekbarView1 sbBeauty,
      @NonNull AppUIRegularTextView tvBeautyNumber, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.btnShape = btnShape;
    this.btnSkin = btnSkin;
    this.clBeautyPanel = clBeautyPanel;
    this.clBottom = clBottom;
    this.clTopBeautyFeature = clTopBeautyFeature;
    this.ivBeautyShoot = ivBeautyShoot;
    this.ivDalnoTor = ivDalnoTor;
    this.ivHideBeauty = ivHideBeauty;
    this.ivPortrait = ivPortrait;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVideoShot = ivVideoShot;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rvBeautyParams = rvBeautyParams;
    this.sbBeauty = sbBeauty;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvVipTip = tvVipTip;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be derived. Attach is false so LayoutInflater
    // returns the layout's own root rather than parent, and bind needs that root to search its
    // children and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_camera_top_first_beauty_view, parent, false);
    // addView dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if cl_bottom were absent, id would still hold
      // R.id.cl_bottom at the break, so the message names cl_bottom and nothing after it is
      // searched.
      id = R.id.btnShape;
      ImageView btnShape = ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      id = R.id.btnSkin;
      ImageView btnSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnSkin == null) {
        break missingId;
      }

      id = R.id.cl_beauty_panel;
      ConstraintLayout clBeautyPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBeautyPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top_beauty_feature;
      ConstraintLayout clTopBeautyFeature = ViewBindings.findChildViewById(rootView, id);
      if (clTopBeautyFeature == null) {
        break missingId;
      }

      id = R.id.iv_beauty_shoot;
      ImageView ivBeautyShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyShoot == null) {
        break missingId;
      }

      id = R.id.iv_continuous_shoot;
      ContinuousButtonView ivDalnoTor = ViewBindings.findChildViewById(rootView, id);
      if (ivDalnoTor == null) {
        break missingId;
      }

      id = R.id.iv_hide_beauty;
      ImageView ivHideBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivHideBeauty == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_video_shot;
      ImageView ivVideoShot = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShot == null) {
        break missingId;
      }

      id = R.id.rl_beauty_level;
      RelativeLayout rlBeautyLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = R.id.rv_beauty_params;
      RecyclerView rvBeautyParams = ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, and its result is assigned to the declared type
      // without a check. If a view of another class carried this id, the assignment would throw
      // ClassCastException, so these variable types must match the view classes in the layout.
      id = R.id.sbBeauty;
      SeekbarView1 sbBeauty = ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast means rootView must itself
      // be a ConstraintLayout.
      return new LayoutCameraTopFirstBeautyViewBinding((ConstraintLayout) rootView, btnShape,
          btnSkin, clBeautyPanel, clBottom, clTopBeautyFeature, ivBeautyShoot, ivDalnoTor,
          ivHideBeauty, ivPortrait, ivShutterStyle, ivVideoShot, rlBeautyLevel, rvBeautyParams,
          sbBeauty, tvBeautyNumber, tvVipTip, vLiveLoadingBtn);
    }
    // Only a break lands here, which leaves id set to the first missing view's id. getResourceName
    // renders that id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
