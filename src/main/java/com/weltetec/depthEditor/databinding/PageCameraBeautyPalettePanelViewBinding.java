/*
 * Binds the camera beauty-palette panel layout to typed view references. inflate turns the layout
 * resource into a view tree with a RelativeLayout root and hands it to bind. bind looks up
 * thirty-seven descendants by id, one after another in a fixed order, and leaves the block at the
 * first id that returns null. Only when all of them are found does it call the private
 * constructor, which copies each view into a final public field. A missing id ends in a message
 * naming that id's resource being passed to NullChecks.throwNullPointer, followed by return null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.commonViews.MaskView;
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.highLightView.HightLightViews;
import com.weltetec.depthEditor.app.page.camera.view.CameraBeautyPaletteColorSeekView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.SmileyControlView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one view tree's references for its whole life, since no field is reassigned after
 * construction. Code that re-inflates the layout must obtain a fresh binding instead of reusing
 * this one.
 */
public final class PageCameraBeautyPalettePanelViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, the type bind casts the root to, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgSculpted;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnContrast;

  @NonNull
  public final ImageView btnMakeup;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ConstraintLayout clActivation;

  @NonNull
  public final ConstraintLayout clAnimator;

  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final HightLightViews hlView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeableImageView ivResultThumbnail;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llMakeupGuide;

  @NonNull
  public final MaskView mvMask;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlMakeupGuide;

  @NonNull
  public final RelativeLayout rlPanel;

  @NonNull
  public final RelativeLayout rlResultThumbnail;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvBeauty;

  /**
   * scFate, scView and vSc share the type SmileyControlView but come from three separate ids, so
   * each field refers to its own view.
   */
  @NonNull
  public final SmileyControlView scFate;

  @NonNull
  public final SmileyControlView scView;

  /**
   * seekColor, seekColorFate and vSeekbar likewise share CameraBeautyPaletteColorSeekView while
   * being looked up under three different ids.
   */
  @NonNull
  public final CameraBeautyPaletteColorSeekView seekColor;

  @NonNull
  public final CameraBeautyPaletteColorSeekView seekColorFate;

  @NonNull
  public final AppUIRegularTextView tvExquisite;

  @NonNull
  public final AppUIRegularTextView tvSc;

  @NonNull
  public final AppUIRegularTextView tvSculpted;

  @NonNull
  public final AppUIRegularTextView tvSeekBar;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * vMask, vScLine and vSeekbarLine are plain View fields, so their lookups accept a view of any
   * class under those ids.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final SmileyControlView vSc;

  @NonNull
  public final View vScLine;

  @NonNull
  public final CameraBeautyPaletteColorSeekView vSeekbar;

  @NonNull
  public final View vSeekbarLine;

  /**
   * Private, with one parameter per field in the same order as the assignments below. Adding a
   * view means changing this signature, the field list and the matching lookup in bind together.
   */
  private PageCameraBeautyPalettePanelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgSculpted, @NonNull ImageView btnBack, @NonNull ImageView btnContrast,
      @NonNull ImageView btnMakeup, @NonNull ImageView btnReset,
      @NonNull ConstraintLayout clActivation, @NonNull ConstraintLayout clAnimator,
      @NonNull FrameLayout flThumb, @NonNull HightLightViews hlView,
      @NonNull ImageView ivLoading, @NonNull ShapeableImageView ivResultThumbnail,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llMakeupGuide,
      @NonNull MaskView mvMask, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlMakeupGuide,
      @NonNull RelativeLayout rlPanel, @NonNull RelativeLayout rlResultThumbnail,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvBeauty,
      @NonNull SmileyControlView scFate, @NonNull SmileyControlView scView,
      @NonNull CameraBeautyPaletteColorSeekView seekColor,
      @NonNull CameraBeautyPaletteColorSeekView seekColorFate,
      @NonNull AppUIRegularTextView tvExquisite, @NonNull AppUIRegularTextView tvSc,
      @NonNull AppUIRegularTextView tvSculpted, @NonNull AppUIRegularTextView tvSeekBar,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn, @NonNull View vMask,
      @NonNull SmileyControlView vSc, @NonNull View vScLine,
      @NonNull CameraBeautyPaletteColorSeekView vSeekbar, @NonNull View vSeekbarLine) {
    this.rootView = rootView;
    this.bgSculpted = bgSculpted;
    this.btnBack = btnBack;
    this.btnContrast = btnContrast;
    this.btnMakeup = btnMakeup;
    this.btnReset = btnReset;
    this.clActivation = clActivation;
    this.clAnimator = clAnimator;
    this.flThumb = flThumb;
    this.hlView = hlView;
    this.ivLoading = ivLoading;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.ivThumb = ivThumb;
    this.llMakeupGuide = llMakeupGuide;
    this.mvMask = mvMask;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlMakeupGuide = rlMakeupGuide;
    this.rlPanel = rlPanel;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTop = rlTop;
    this.rvBeauty = rvBeauty;
    this.scFate = scFate;
    this.scView = scView;
    this.seekColor = seekColor;
    this.seekColorFate = seekColorFate;
    this.tvExquisite = tvExquisite;
    this.tvSc = tvSc;
    this.tvSculpted = tvSculpted;
    this.tvSeekBar = tvSeekBar;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vMask = vMask;
    this.vSc = vSc;
    this.vScLine = vScLine;
    this.vSeekbar = vSeekbar;
    this.vSeekbarLine = vSeekbarLine;
  }

  /**
   * Always returns the object that bind cast and passed in, never a copy or a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout params are not set from a container until the caller
   * attaches it.
   */
  @NonNull
  public static PageCameraBeautyPalettePanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails at parent.addView, so a parent is
   * required whenever attaching is requested.
   */
  @NonNull
  public static PageCameraBeautyPalettePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout's own root
    // instead of the parent. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.page_camera_beauty_palette_panel_view, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps bind working on the panel root while still attaching it to
      // the parent when asked.
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a layout missing any required id fails in the same
    // way whichever entry point was used.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as one inflated elsewhere, as long as it is a
   * RelativeLayout containing all thirty-seven ids.
   */
  @Nullable
  public static PageCameraBeautyPalettePanelViewBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it still holds the id whose lookup came back
    // null.
    int id;
    // The order of the lookups below decides which name is reported. For example, if both
    // btnContrast and rvBeauty are absent, the break happens at btnContrast, and rvBeauty is never
    // looked up.
    missingId: {
      // Every lookup writes id first, so the value seen after a break always matches the lookup
      // that failed rather than the previous one.
      id = R.id.bgSculpted;
      // findChildViewById searches beneath rootView. The assignment to a typed local adds a cast,
      // so a view under this id of an unrelated class raises ClassCastException here instead of
      // returning null.
      ImageView bgSculpted = ViewBindings.findChildViewById(rootView, id);
      if (bgSculpted == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContrast;
      ImageView btnContrast = ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btnMakeup;
      ImageView btnMakeup = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeup == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // Resource ids here mix underscore and camelCase spellings, such as cl_activation next to
      // flThumb. Each field is tied to its id only by the pairing written in this method.
      id = R.id.cl_activation;
      ConstraintLayout clActivation = ViewBindings.findChildViewById(rootView, id);
      if (clActivation == null) {
        break missingId;
      }

      id = R.id.cl_animator;
      ConstraintLayout clAnimator = ViewBindings.findChildViewById(rootView, id);
      if (clAnimator == null) {
        break missingId;
      }

      id = R.id.flThumb;
      FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.hl_view;
      HightLightViews hlView = ViewBindings.findChildViewById(rootView, id);
      if (hlView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      ShapeableImageView ivResultThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.ivShootCamera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llMakeupGuide;
      LinearLayout llMakeupGuide = ViewBindings.findChildViewById(rootView, id);
      if (llMakeupGuide == null) {
        break missingId;
      }

      id = R.id.mvMask;
      MaskView mvMask = ViewBindings.findChildViewById(rootView, id);
      if (mvMask == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlMakeupGuide;
      RelativeLayout rlMakeupGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlMakeupGuide == null) {
        break missingId;
      }

      id = R.id.rl_panel;
      RelativeLayout rlPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlPanel == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvBeauty;
      RecyclerView rvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.sc_fate;
      SmileyControlView scFate = ViewBindings.findChildViewById(rootView, id);
      if (scFate == null) {
        break missingId;
      }

      id = R.id.scView;
      SmileyControlView scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.seekColor;
      CameraBeautyPaletteColorSeekView seekColor = ViewBindings.findChildViewById(rootView, id);
      if (seekColor == null) {
        break missingId;
      }

      // seekColor_fate is a distinct id from seekColor, so the two lookups can't return the same
      // view even though the fields share a type.
      id = R.id.seekColor_fate;
      CameraBeautyPaletteColorSeekView seekColorFate = ViewBindings.findChildViewById(rootView, id);
      if (seekColorFate == null) {
        break missingId;
      }

      id = R.id.tvExquisite;
      AppUIRegularTextView tvExquisite = ViewBindings.findChildViewById(rootView, id);
      if (tvExquisite == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      AppUIRegularTextView tvSc = ViewBindings.findChildViewById(rootView, id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tvSculpted;
      AppUIRegularTextView tvSculpted = ViewBindings.findChildViewById(rootView, id);
      if (tvSculpted == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar;
      AppUIRegularTextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_sc;
      SmileyControlView vSc = ViewBindings.findChildViewById(rootView, id);
      if (vSc == null) {
        break missingId;
      }

      id = R.id.v_sc_line;
      View vScLine = ViewBindings.findChildViewById(rootView, id);
      if (vScLine == null) {
        break missingId;
      }

      id = R.id.v_seekbar;
      CameraBeautyPaletteColorSeekView vSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vSeekbar == null) {
        break missingId;
      }

      id = R.id.v_seekbar_line;
      View vSeekbarLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeekbarLine == null) {
        break missingId;
      }

      // Reached only after all thirty-seven checks pass. The cast to RelativeLayout throws
      // ClassCastException if the root has another type, even when every child was found.
      return new PageCameraBeautyPalettePanelViewBinding((RelativeLayout) rootView, bgSculpted,
          btnBack, btnContrast, btnMakeup, btnReset, clActivation, clAnimator, flThumb, hlView,
          ivLoading, ivResultThumbnail, ivShootCamera, ivShutterStyle, ivThumb, llMakeupGuide, mvMask,
          rlBottom, rlContainer, rlMakeupGuide, rlPanel, rlResultThumbnail, rlTop, rvBeauty, scFate,
          scView, seekColor, seekColorFate, tvExquisite, tvSc, tvSculpted, tvSeekBar, vLiveLoadingBtn,
          vMask, vSc, vScLine, vSeekbar, vSeekbarLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving the message a
    // readable view name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The text passed to NullChecks.throwNullPointer always carries the name of the first missing view.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if the NullChecks call returns, which is why bind is declared Nullable and callers
    // must allow for a null result.
    return null;
  }
}
