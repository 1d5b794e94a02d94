/*
 * Wraps one inflated preview layout and holds a typed reference to its root RelativeLayout and to
 * each of its 34 named child views, so callers avoid repeated id lookups. Either inflate overload
 * loads the layout and passes the resulting view to bind. bind looks up every child by id in a
 * fixed order and builds the binding only when all of them are present. If a child is missing,
 * bind passes that child's resource name to NullChecks.throwNullPointer and then returns null.
 * Instances never change after construction, and only bind calls the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureVipResourcePreviewViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot. bind casts whatever view it is
   * given to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View rather than as a widget subclass, so callers get only View methods such as
   * click listeners and visibility unless they cast it.
   */
  @NonNull
  public final View btnSave;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoEffect;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetSwitch;

  @NonNull
  public final ImageView ivSave;

  /**
   * Filled from the view whose id is iv_smart_retouch_switch. The field name does not follow that
   * id, so searching the layout for this field's name finds nothing.
   */
  @NonNull
  public final ImageView ivSolvoVexSwitch;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llBeautySwitch;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llMediaInfo;

  @NonNull
  public final LinearLayout llVipResource;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final RelativeLayout rlPresetSwitch;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUseVipFeature;

  @NonNull
  public final RelativeLayout rlUseVipFeatureNor;

  @NonNull
  public final RelativeLayout rlUseVipFeatureSel;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUIRegularTextView tvDate;

  @NonNull
  public final AppUISemiBoldTextView tvGetPro;

  @NonNull
  public final AppUISemiBoldTextView tvNewUserBenifitCount;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final AppUIRegularTextView tvSize;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  /**
   * Like btnSave, this is held as a plain View with no widget type.
   */
  @NonNull
  public final View vAnimationMask;

  @NonNull
  public final RelativeLayout videoController;

  @NonNull
  public final VipAnimationView vipAnimationView;

  /**
   * Private, so bind is the only way to build a binding, and bind checks every argument for null
   * before it gets here. The argument list in bind's return must follow this parameter order
   * exactly: many neighbouring parameters share a type, so swapping two of them would still
   * compile and would silently bind the wrong views.
   */
  private PageCameraOverlayFeatureVipResourcePreviewViewBinding(
      @NonNull RelativeLayout rootView, @NonNull View btnSave, @NonNull ImageView iv,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoEffect, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPreset, @NonNull ImageView ivPresetSwitch,
      @NonNull ImageView ivSave, @NonNull ImageView ivSolvoVexSwitch,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout llBeautySwitch,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llMediaInfo,
      @NonNull LinearLayout llVipResource, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlIv,
      @NonNull RelativeLayout rlPresetSwitch, @NonNull RelativeLayout rlTopBar,
      @NonNull RelativeLayout rlUseVipFeature, @NonNull RelativeLayout rlUseVipFeatureNor,
      @NonNull RelativeLayout rlUseVipFeatureSel, @NonNull SeekBar seekBarProgress,
      @NonNull AppUIRegularTextView tvDate, @NonNull AppUISemiBoldTextView tvGetPro,
      @NonNull AppUISemiBoldTextView tvNewUserBenifitCount,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize,
      @NonNull AppUIMediumTextView tvTimePlay, @NonNull AppUIMediumTextView tvTimeWhole,
      @NonNull View vAnimationMask, @NonNull RelativeLayout videoController,
      @NonNull VipAnimationView vipAnimationView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivNoEffect = ivNoEffect;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPreset = ivPreset;
    this.ivPresetSwitch = ivPresetSwitch;
    this.ivSave = ivSave;
    this.ivSolvoVexSwitch = ivSolvoVexSwitch;
    this.ivWatermark = ivWatermark;
    this.llBeautySwitch = llBeautySwitch;
    this.llBottomBar = llBottomBar;
    this.llMediaInfo = llMediaInfo;
    this.llVipResource = llVipResource;
    this.rlContainer = rlContainer;
    this.rlControl = rlControl;
    this.rlIv = rlIv;
    this.rlPresetSwitch = rlPresetSwitch;
    this.rlTopBar = rlTopBar;
    this.rlUseVipFeature = rlUseVipFeature;
    this.rlUseVipFeatureNor = rlUseVipFeatureNor;
    this.rlUseVipFeatureSel = rlUseVipFeatureSel;
    this.seekBarProgress = seekBarProgress;
    this.tvDate = tvDate;
    this.tvGetPro = tvGetPro;
    this.tvNewUserBenifitCount = tvNewUserBenifitCount;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.vAnimationMask = vAnimationMask;
    this.videoController = videoController;
    this.vipAnimationView = vipAnimationView;
  }

  /**
   * Returns the view that bind received, which is the inflated layout itself. It is never the
   * parent passed to inflate, even when attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams built from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes LayoutInflater use parent only to build the root's
    // LayoutParams, and return the inflated view itself. With true it would return parent, and
    // bind would then search, and try to cast, the wrong view.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_vip_resource_preview_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null instead of throwing when any required child is missing. Before returning, it
   * passes the resource name of the first missing id to NullChecks.throwNullPointer. The rootView must be a
   * RelativeLayout, or the cast at the end fails with ClassCastException.
   */
  @Nullable
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block gives every lookup a single exit. Any null result breaks to the code after
    // the block, skipping the constructor call, and id still holds the id that failed. For
    // example, if iv_pause is absent, the first four lookups succeed, the break leaves id set to
    // R.id.iv_pause, and that is the name reported.
    missingId: {
      id = R.id.btnSave;
      // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
      // itself. An id that sits on the root element therefore counts as missing.
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv;
      // findChildViewById is generic over its return type, so the widget type comes from this
      // variable. If the layout puts an unrelated class under this id, the assignment throws
      // ClassCastException instead of taking the null path. The same applies to every typed lookup
      // below.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe resource class, not the app's R. A layout that
      // reuses that shared id must keep using it, or this lookup misses.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_effect;
      ImageView ivNoEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEffect == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_preset_switch;
      ImageView ivPresetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetSwitch == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // If this lookup fails, the error reports the name iv_smart_retouch_switch, not
      // ivSolvoVexSwitch.
      id = R.id.iv_smart_retouch_switch;
      ImageView ivSolvoVexSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSolvoVexSwitch == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.ll_beauty_switch;
      LinearLayout llBeautySwitch = ViewBindings.findChildViewById(rootView, id);
      if (llBeautySwitch == null) {
        break missingId;
      }

      // This is another shared com.prilaren.hpe id, like iv_back, and it has the same constraint.
      id = com.prilaren.hpe.R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_media_info;
      LinearLayout llMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMediaInfo == null) {
        break missingId;
      }

      id = R.id.ll_vip_resource;
      LinearLayout llVipResource = ViewBindings.findChildViewById(rootView, id);
      if (llVipResource == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_iv;
      RelativeLayout rlIv = ViewBindings.findChildViewById(rootView, id);
      if (rlIv == null) {
        break missingId;
      }

      id = R.id.rl_preset_switch;
      RelativeLayout rlPresetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetSwitch == null) {
        break missingId;
      }

      // This is the third id taken from com.prilaren.hpe. All other ids here come from
      // com.accordion.pro.camera.R.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rl_use_vip_feature;
      RelativeLayout rlUseVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (rlUseVipFeature == null) {
        break missingId;
      }

      id = R.id.rl_use_vip_feature_nor;
      RelativeLayout rlUseVipFeatureNor = ViewBindings.findChildViewById(rootView, id);
      if (rlUseVipFeatureNor == null) {
        break missingId;
      }

      id = R.id.rl_use_vip_feature_sel;
      RelativeLayout rlUseVipFeatureSel = ViewBindings.findChildViewById(rootView, id);
      if (rlUseVipFeatureSel == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppUIRegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUISemiBoldTextView tvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_new_user_benifit_count;
      AppUISemiBoldTextView tvNewUserBenifitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserBenifitCount == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUIRegularTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUIRegularTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time_play;
      AppUIMediumTextView tvTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlay == null) {
        break missingId;
      }

      id = R.id.tv_time_whole;
      AppUIMediumTextView tvTimeWhole = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWhole == null) {
        break missingId;
      }

      id = R.id.v_animation_mask;
      View vAnimationMask = ViewBindings.findChildViewById(rootView, id);
      if (vAnimationMask == null) {
        break missingId;
      }

      id = R.id.video_controller;
      RelativeLayout videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.vip_animation_view;
      // This is the last lookup. Reaching the return below means all 34 children were found.
      VipAnimationView vipAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationView == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureVipResourcePreviewViewBinding((RelativeLayout) rootView,
          btnSave, iv, ivBack, ivNoEffect, ivPause, ivPlay, ivPreset, ivPresetSwitch, ivSave,
          ivSolvoVexSwitch, ivWatermark, llBeautySwitch, llBottomBar, llMediaInfo,
          llVipResource, rlContainer, rlControl, rlIv, rlPresetSwitch, rlTopBar, rlUseVipFeature,
          rlUseVipFeatureNor, rlUseVipFeatureSel, seekBarProgress, tvDate, tvGetPro,
          tvNewUserBenifitCount, tvResolution, tvSize, tvTimePlay, tvTimeWhole, vAnimationMask,
          videoController, vipAnimationView);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName gives the full package:type/entry form, so the message names the package
    // that owns the id as well as its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
