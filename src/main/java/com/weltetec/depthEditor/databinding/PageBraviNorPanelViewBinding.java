/*
 * Gives typed references to the views of the page_camera_preset_panel_view layout, so callers do
 * not need their own lookups. A caller either calls one of the two inflate methods, which pass the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up each child
 * by id in a fixed order and calls the private constructor only after every lookup has succeeded,
 * so all public fields are set together and none of them is null. The root must be a
 * RelativeLayout, and no reference can change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CameraColorPanelContainer;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

/**
 * Instances are made only through bind, because the constructor is private; getRoot is the one
 * ViewBinding method implemented here.
 */
public final class PageBraviNorPanelViewBinding implements ViewBinding {
   /**
    * Holds the view passed to bind, cast to RelativeLayout, rather than one of the children found
    * by id; it is read only through getRoot.
    */
   @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ConstraintLayout clCustomProgressBar;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clPreset;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFilterNone;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetBack;

  @NonNull
  public final ImageView ivPresetFront;

  @NonNull
  public final ShapeableImageView ivResultThumbnail;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final LinearLayout llLut;

  /**
   * Its name starts like the RelativeLayout fields, but its type is CameraColorPanelContainer, so
   * the view with id rl_container must be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final CameraColorPanelContainer rlContainer;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlNoCollectTip;

  @NonNull
  public final RelativeLayout rlPreset;

  @NonNull
  public final RelativeLayout rlRecipe;

  @NonNull
  public final RelativeLayout rlResultThumbnail;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Five recycler fields use BraviNorPanelRecyclerView, while rvCategory, rvGroupItem and rvRecipe
   * are plain RecyclerView, and the layout must use the same classes for bind to succeed.
   */
  @NonNull
  public final BraviNorPanelRecyclerView rvFilter;

  @NonNull
  public final BraviNorPanelRecyclerView rvFilterCollect;

  @NonNull
  public final BraviNorPanelRecyclerView rvFilterCustom;

  @NonNull
  public final RecyclerView rvGroupItem;

  @NonNull
  public final BraviNorPanelRecyclerView rvLut;

  @NonNull
  public final BraviNorPanelRecyclerView rvPreset;

  @NonNull
  public final RecyclerView rvRecipe;

  /**
   * bind only finds these seek bars and sets no listener, range or progress, so their limits come
   * from the layout or from callers.
   */
  @NonNull
  public final SeekBar seekBarCustomProgress;

  @NonNull
  public final SeekBar seekBarProgress;

  /**
   * The six text fields use three different AppUI text view classes, and each view in the layout
   * must be that exact class or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final AppUIRegularTextView tvCustomProgressValue;

  @NonNull
  public final AppUILightTextView tvFilter;

  @NonNull
  public final AppUILightTextView tvPreset;

  @NonNull
  public final AppUIRegularTextView tvProgressValue;

  @NonNull
  public final AppUIRegularTextView tvUseTips;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  /**
   * Bound to the view whose id is v_continuous_shoot, so search the layout for that id rather than
   * for the field name.
   */
  @NonNull
  public final ContinuousButtonView vDalnoTor;

  /**
   * Typed as a plain ImageView, so the view with id v_gesture_mask must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView vGestureMask;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Parameter order must match the argument order in bind exactly, because several neighbouring
   * parameters share a type, such as seven ConstraintLayouts in a row, and a swapped pair would
   * still compile but bind the wrong view to a field.
   */
  private PageBraviNorPanelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clCategory,
      @NonNull ConstraintLayout clCustomProgressBar, @NonNull ConstraintLayout clFilter,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clPreset,
      @NonNull ConstraintLayout clProgressBar, @NonNull ImageView ivCustomReset,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFilterNone, @NonNull ImageView ivLoading,
      @NonNull ImageView ivNone, @NonNull ImageView ivPreset, @NonNull ImageView ivPresetBack,
      @NonNull ImageView ivPresetFront, @NonNull ShapeableImageView ivResultThumbnail,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootVideo,
      @NonNull ImageView ivShutterStyle, @NonNull LinearLayout llLut,
      @NonNull CameraColorPanelContainer rlContainer, @NonNull RelativeLayout rlFilter,
      @NonNull RelativeLayout rlNoCollectTip, @NonNull RelativeLayout rlPreset,
      @NonNull RelativeLayout rlRecipe, @NonNull RelativeLayout rlResultThumbnail,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvCategory,
      @NonNull BraviNorPanelRecyclerView rvFilter,
      @NonNull BraviNorPanelRecyclerView rvFilterCollect,
      @NonNull BraviNorPanelRecyclerView rvFilterCustom, @NonNull RecyclerView rvGroupItem,
      @NonNull BraviNorPanelRecyclerView rvLut,
      @NonNull BraviNorPanelRecyclerView rvPreset, @NonNull RecyclerView rvRecipe,
      @NonNull SeekBar seekBarCustomProgress, @NonNull SeekBar seekBarProgress,
      @NonNull AppUIRegularTextView tvCustomProgressValue, @NonNull AppUILightTextView tvFilter,
      @NonNull AppUILightTextView tvPreset, @NonNull AppUIRegularTextView tvProgressValue,
      @NonNull AppUIRegularTextView tvUseTips, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull ContinuousButtonView vDalnoTor, @NonNull ImageView vGestureMask,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clCategory = clCategory;
    this.clCustomProgressBar = clCustomProgressBar;
    this.clFilter = clFilter;
    this.clManualMode = clManualMode;
    this.clPreset = clPreset;
    this.clProgressBar = clProgressBar;
    this.ivCustomReset = ivCustomReset;
    this.ivFilter = ivFilter;
    this.ivFilterNone = ivFilterNone;
    this.ivLoading = ivLoading;
    this.ivNone = ivNone;
    this.ivPreset = ivPreset;
    this.ivPresetBack = ivPresetBack;
    this.ivPresetFront = ivPresetFront;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.llLut = llLut;
    this.rlContainer = rlContainer;
    this.rlFilter = rlFilter;
    this.rlNoCollectTip = rlNoCollectTip;
    this.rlPreset = rlPreset;
    this.rlRecipe = rlRecipe;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTopBar = rlTopBar;
    this.rvCategory = rvCategory;
    this.rvFilter = rvFilter;
    this.rvFilterCollect = rvFilterCollect;
    this.rvFilterCustom = rvFilterCustom;
    this.rvGroupItem = rvGroupItem;
    this.rvLut = rvLut;
    this.rvPreset = rvPreset;
    this.rvRecipe = rvRecipe;
    this.seekBarCustomProgress = seekBarCustomProgress;
    this.seekBarProgress = seekBarProgress;
    this.tvCustomProgressValue = tvCustomProgressValue;
    this.tvFilter = tvFilter;
    this.tvPreset = tvPreset;
    this.tvProgressValue = tvProgressValue;
    this.tvUseTips = tvUseTips;
    this.tvVipTip = tvVipTip;
    this.vDalnoTor = vDalnoTor;
    this.vGestureMask = vGestureMask;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, which is the inflated layout root
    // when the binding was made through inflate.
    return rootView;
  }

  /**
   * Without a parent the inflater cannot build LayoutParams from one, so the root's layout_width
   * and layout_height take effect only after the caller adds the view to a parent with its own
   * params.
   */
  @NonNull
  public static PageBraviNorPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBraviNorPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so inflate returns the layout's
    // own root rather than parent, and a non-null parent still gives the root LayoutParams built
    // from its layout attributes.
    View root = inflater.inflate(R.layout.page_camera_preset_panel_view, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must
    // not be null because addView is called on it, and the view becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a required child is missing the error
    // comes only once the root is already inside the parent.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is a RelativeLayout whose
   * descendants include every id looked up below.
   */
  @NonNull
  public static PageBraviNorPanelViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with break, and id
    // then holds the id that failed, since it is assigned just before each lookup.
    missingId: {
      // Lookups run in this fixed order, so if both cl_category and iv_loading are absent, only
      // cl_category is named in the error.
      id = R.id.cl_bottom_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; its generic result is cast to the declared type, so a view of
      // the wrong class throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_category;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.cl_custom_progress_bar;
      ConstraintLayout clCustomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clCustomProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_preset;
      ConstraintLayout clPreset = ViewBindings.findChildViewById(rootView, id);
      if (clPreset == null) {
        break missingId;
      }

      id = R.id.cl_progress_bar;
      ConstraintLayout clProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter_none;
      ImageView ivFilterNone = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNone == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_preset_back;
      ImageView ivPresetBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetBack == null) {
        break missingId;
      }

      id = R.id.iv_preset_front;
      ImageView ivPresetFront = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFront == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      ShapeableImageView ivResultThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.ll_lut;
      LinearLayout llLut = ViewBindings.findChildViewById(rootView, id);
      if (llLut == null) {
        break missingId;
      }

      id = R.id.rl_container;
      CameraColorPanelContainer rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_no_collect_tip;
      RelativeLayout rlNoCollectTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollectTip == null) {
        break missingId;
      }

      id = R.id.rl_preset;
      RelativeLayout rlPreset = ViewBindings.findChildViewById(rootView, id);
      if (rlPreset == null) {
        break missingId;
      }

      id = R.id.rl_recipe;
      RelativeLayout rlRecipe = ViewBindings.findChildViewById(rootView, id);
      if (rlRecipe == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe resource class rather than the app's own R. A
      // layout that declares rl_top_bar under a different package's id will not match here.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      BraviNorPanelRecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_collect;
      BraviNorPanelRecyclerView rvFilterCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCollect == null) {
        break missingId;
      }

      id = R.id.rv_filter_custom;
      BraviNorPanelRecyclerView rvFilterCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCustom == null) {
        break missingId;
      }

      id = R.id.rv_group_item;
      RecyclerView rvGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupItem == null) {
        break missingId;
      }

      id = R.id.rv_lut;
      BraviNorPanelRecyclerView rvLut = ViewBindings.findChildViewById(rootView, id);
      if (rvLut == null) {
        break missingId;
      }

      id = R.id.rv_preset;
      BraviNorPanelRecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.seek_bar_custom_progress;
      SeekBar seekBarCustomProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_custom_progress_value;
      AppUIRegularTextView tvCustomProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomProgressValue == null) {
        break missingId;
      }

      // Like rl_top_bar, tv_filter is resolved through com.prilaren.hpe.R, so the id in the
      // layout must be that library's.
      id = com.prilaren.hpe.R.id.tv_filter;
      AppUILightTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      AppUILightTextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      AppUIRegularTextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_use_tips;
      AppUIRegularTextView tvUseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      ContinuousButtonView vDalnoTor = ViewBindings.findChildViewById(rootView, id);
      if (vDalnoTor == null) {
        break missingId;
      }

      id = R.id.v_gesture_mask;
      ImageView vGestureMask = ViewBindings.findChildViewById(rootView, id);
      if (vGestureMask == null) {
        break missingId;
      }

      // This is the last lookup, and once it succeeds control falls through to the constructor
      // call below without any break.
      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast of rootView throws ClassCastException if
      // the root is not a RelativeLayout, and that happens only after all child lookups have
      // passed.
      return new PageBraviNorPanelViewBinding((RelativeLayout) rootView, clBottomContainer,
          clCategory, clCustomProgressBar, clFilter, clManualMode, clPreset, clProgressBar,
          ivCustomReset, ivFilter, ivFilterNone, ivLoading, ivNone, ivPreset, ivPresetBack,
          ivPresetFront, ivResultThumbnail, ivShootCamera, ivShootVideo, ivShutterStyle, llLut,
          rlContainer, rlFilter, rlNoCollectTip, rlPreset, rlRecipe, rlResultThumbnail, rlTopBar,
          rvCategory, rvFilter, rvFilterCollect, rvFilterCustom, rvGroupItem, rvLut, rvPreset,
          rvRecipe, seekBarCustomProgress, seekBarProgress, tvCustomProgressValue, tvFilter,
          tvPreset, tvProgressValue, tvUseTips, tvVipTip, vDalnoTor, vGestureMask,
          vLiveLoadingBtn);
    }
    // Runs only after a break; getResourceName turns the int id into a name of the form
    // package:type/entry, so a missing cl_category gives a message ending in id/cl_category, and
    // an id these resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to NullChecks.throwNullPointer, and the return below is reached only if
    // that call returns normally, in which case bind returns null.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
