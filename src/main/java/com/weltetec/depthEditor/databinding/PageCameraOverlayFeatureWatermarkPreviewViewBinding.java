/*
 * Wraps the inflated watermark preview layout and holds typed references to its root
 * RelativeLayout and 18 named children. inflate loads the layout and hands the view to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when every one is
 * found; otherwise it reports the first missing id and returns null. Fields are final and are set
 * once by the private constructor.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureWatermarkPreviewViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. Its RelativeLayout type comes from
   * the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraWatermark;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llPriceLoading;

  @NonNull
  public final LinearLayout llSaveWithWatermark;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUISemiBoldTextView tvGetPro;

  @NonNull
  public final AppUISemiBoldTextView tvSave;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  @NonNull
  public final RelativeLayout videoController;

  /**
   * Only bind calls this, after checking each lookup for null. The argument order in bind must
   * match these parameters one for one, because several neighbours share a type and a swap would
   * still compile.
   */
  private PageCameraOverlayFeatureWatermarkPreviewViewBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView iv, @NonNull ImageView ivBack,
      @NonNull ImageView ivCameraWatermark, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llPriceLoading,
      @NonNull LinearLayout llSaveWithWatermark, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlIv,
      @NonNull RelativeLayout rlTopBar, @NonNull SeekBar seekBarProgress,
      @NonNull AppUISemiBoldTextView tvGetPro, @NonNull AppUISemiBoldTextView tvSave,
      @NonNull AppUIMediumTextView tvTimePlay, @NonNull AppUIMediumTextView tvTimeWhole,
      @NonNull RelativeLayout videoController) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivCameraWatermark = ivCameraWatermark;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.llBottomBar = llBottomBar;
    this.llPriceLoading = llPriceLoading;
    this.llSaveWithWatermark = llSaveWithWatermark;
    this.rlContainer = rlContainer;
    this.rlControl = rlControl;
    this.rlIv = rlIv;
    this.rlTopBar = rlTopBar;
    this.seekBarProgress = seekBarProgress;
    this.tvGetPro = tvGetPro;
    this.tvSave = tvSave;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.videoController = videoController;
  }

  /**
   * Returns the inflated layout's own root, never the parent given to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams until the caller attaches it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning parent in place of the inflated view.
    // parent is still used, when present, to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_watermark_preview_view, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Yields null when any listed child is absent, after passing that child's resource name to
   * NullChecks.throwNullPointer. The rootView must be a RelativeLayout for the final cast to succeed.
   */
  @Nullable
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any break jumps past the return, and id keeps the value of the failed lookup. If
    // ll_price_loading is missing, for example, the break happens at its check with id equal to
    // R.id.ll_price_loading.
    missingId: {
      id = R.id.iv;
      // The variable's type decides the cast applied to the generic result. A view of an unrelated
      // class under this id throws ClassCastException here instead of reaching the null path, and
      // the same holds for each lookup below. Only descendants of rootView are searched, not
      // rootView itself.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's R, as do ll_bottom_bar and
      // rl_top_bar below.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_watermark;
      ImageView ivCameraWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraWatermark == null) {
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

      id = com.prilaren.hpe.R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_price_loading;
      LinearLayout llPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_save_with_watermark;
      LinearLayout llSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llSaveWithWatermark == null) {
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

      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUISemiBoldTextView tvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppUISemiBoldTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.video_controller;
      RelativeLayout videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned a view.
      return new PageCameraOverlayFeatureWatermarkPreviewViewBinding((RelativeLayout) rootView, iv,
          ivBack, ivCameraWatermark, ivPause, ivPlay, llBottomBar, llPriceLoading,
          llSaveWithWatermark, rlContainer, rlControl, rlIv, rlTopBar, seekBarProgress, tvGetPro,
          tvSave, tvTimePlay, tvTimeWhole, videoController);
    }
    // Reached only through a break. The resource name is in package:type/entry form, so a missing
    // shared id such as rl_top_bar is reported under the package that owns it.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
