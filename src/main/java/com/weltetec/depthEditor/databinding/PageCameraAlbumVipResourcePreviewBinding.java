/*
 * Turns an inflated preview layout into one object with 22 typed, non-null view fields under a
 * RelativeLayout root. inflate creates the view tree and then calls bind. bind walks a fixed list
 * of IDs and constructs the binding only when each ID resolves to a view under the root. If one
 * does not resolve, bind reports the first unresolved ID through NullChecks.throwNullPointer
 * instead of returning a partly filled object. Neither path keeps any state beyond the finished
 * instance's final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

/**
 * Holds typed references to the views of the page_camera_album_vip_resource_preview layout. Some
 * IDs come from com.prilaren.hpe.R instead of the app's own R, so the layout must use those exact
 * library IDs.
 */
public final class PageCameraAlbumVipResourcePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so the layout's top view must be that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoEffect;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetSwitch;

  /**
   * Filled from R.id.iv_smart_retouch_switch. The field name and the ID name differ, so search by
   * the ID when changing the layout.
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
  public final RelativeLayout rlPresetSwitch;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * rlUseVipFeature, rlUseVipFeatureNor and rlUseVipFeatureSel are three separate required views.
   * Removing any one of them from the layout makes bind fail.
   */
  @NonNull
  public final RelativeLayout rlUseVipFeature;

  @NonNull
  public final RelativeLayout rlUseVipFeatureNor;

  @NonNull
  public final RelativeLayout rlUseVipFeatureSel;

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

  /**
   * Only stores references. Being private, it is reached only from bind once all 22 lookups have
   * succeeded, which is what makes every field non-null.
   */
  private PageCameraAlbumVipResourcePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull ImageView ivNoEffect,
      @NonNull ImageView ivPreset, @NonNull ImageView ivPresetSwitch,
      @NonNull ImageView ivSolvoVexSwitch, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llBeautySwitch, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llMediaInfo, @NonNull LinearLayout llVipResource,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlPresetSwitch,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rlUseVipFeature,
      @NonNull RelativeLayout rlUseVipFeatureNor, @NonNull RelativeLayout rlUseVipFeatureSel,
      @NonNull AppUIRegularTextView tvDate, @NonNull AppUISemiBoldTextView tvGetPro,
      @NonNull AppUISemiBoldTextView tvNewUserBenifitCount,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivNoEffect = ivNoEffect;
    this.ivPreset = ivPreset;
    this.ivPresetSwitch = ivPresetSwitch;
    this.ivSolvoVexSwitch = ivSolvoVexSwitch;
    this.ivWatermark = ivWatermark;
    this.llBeautySwitch = llBeautySwitch;
    this.llBottomBar = llBottomBar;
    this.llMediaInfo = llMediaInfo;
    this.llVipResource = llVipResource;
    this.rlContainer = rlContainer;
    this.rlPresetSwitch = rlPresetSwitch;
    this.rlTopBar = rlTopBar;
    this.rlUseVipFeature = rlUseVipFeature;
    this.rlUseVipFeatureNor = rlUseVipFeatureNor;
    this.rlUseVipFeatureSel = rlUseVipFeatureSel;
    this.tvDate = tvDate;
    this.tvGetPro = tvGetPro;
    this.tvNewUserBenifitCount = tvNewUserBenifitCount;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumVipResourcePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params;
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumVipResourcePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated RelativeLayout. inflate with
    // true would return the parent instead. Attaching is then done explicitly with addView when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.page_camera_album_vip_resource_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageCameraAlbumVipResourcePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The same labeled-block scheme is used throughout. id always holds the ID of the lookup in
    // progress, and a miss jumps past the constructor call with that ID still set.
    missingId: {
      // findChildViewById looks only at descendants of rootView, so giving the root itself one of
      // these IDs would not satisfy the lookup.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // iv_back, ll_bottom_bar and rl_top_bar are taken from com.prilaren.hpe.R. Their views in
      // this layout must carry those library IDs, not app-local ones with the same name.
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

      // The ID is iv_smart_retouch_switch, but the value is stored as ivSolvoVexSwitch. Renaming
      // either one does not rename the other.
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

      // This ID comes from com.prilaren.hpe.R, not from R, like iv_back above and rl_top_bar
      // below.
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

      id = R.id.rl_preset_switch;
      RelativeLayout rlPresetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetSwitch == null) {
        break missingId;
      }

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

      // The lookup uses the ID spelled tv_new_user_benifit_count. The layout must use that exact
      // spelling.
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

      // Runs only after all lookups have passed. The cast throws a ClassCastException if the root
      // is not a RelativeLayout.
      return new PageCameraAlbumVipResourcePreviewBinding((RelativeLayout) rootView, iv, ivBack,
          ivNoEffect, ivPreset, ivPresetSwitch, ivSolvoVexSwitch, ivWatermark, llBeautySwitch,
          llBottomBar, llMediaInfo, llVipResource, rlContainer, rlPresetSwitch, rlTopBar,
          rlUseVipFeature, rlUseVipFeatureNor, rlUseVipFeatureSel, tvDate, tvGetPro,
          tvNewUserBenifitCount, tvResolution, tvSize);
    }
    // For example, if tv_size is absent, id equals R.id.tv_size, and the message ends with
    // id/tv_size. The name is resolved from whichever R class supplied the ID.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns instead of throwing, which is why bind
    // is marked @Nullable.
    return null;
  }
}
