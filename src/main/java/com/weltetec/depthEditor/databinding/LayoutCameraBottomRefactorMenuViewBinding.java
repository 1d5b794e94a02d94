/*
 * Gives typed access to a fixed set of child views of the camera bottom-menu layout so callers
 * skip repeated id lookups. Either inflate path inflates the layout without attaching it, adds the
 * root to the parent only on request, and then hands the root to bind. bind resolves every child
 * by id in one fixed order and calls the constructor only once all of them are found. If any is
 * absent, it stops at the first missing one and reports that view's resource name through
 * NullChecks. All fields are final and set once, so one binding always refers to one inflated
 * tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCameraBottomRefactorMenuViewBinding implements ViewBinding {
  /**
   * The top-level view handed to bind, kept private and exposed only through getRoot; bind casts
   * it to ConstraintLayout, so that must be the layout's root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup in bind that must have
   * returned non-null, which is what the NonNull annotations rely on.
   */
  @NonNull
  public final ConstraintLayout clAlbumPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clProject;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing
   * itself, but bind still requires it to exist.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Unlike every other view here, this one's id is taken from the com.prilaren.hpe R class rather
   * than the app's own R class, so it must be defined in that resource package.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraMode;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFullDisplay;

  /**
   * Typed as the project's own CameraResultThumbnailView, so the layout must declare that class
   * for this id or the assignment in bind will fail with a cast error.
   */
  @NonNull
  public final CameraResultThumbnailView ivPhoto;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivRecipeThumb;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVideoCapture;

  @NonNull
  public final ImageView ivVideoCaptureLoading;

  @NonNull
  public final ImageView ivWithoutWatermark;

  @NonNull
  public final LinearLayout llCameraModeSwitch;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llVideoMode;

  @NonNull
  public final ConstraintLayout rlPresetRecipe;

  @NonNull
  public final AppUIRegularTextView tvAlbumName;

  @NonNull
  public final AppUIRegularTextView tvCameraModeName;

  /**
   * Bound from the id tv_continuous_shoot_count; the field name does not follow the id as most
   * others do, so search by the id when tracing it in the layout.
   */
  @NonNull
  public final AppUIMediumTextView tvDalnoTorCount;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIMediumTextView tvPhotoMode;

  @NonNull
  public final AppUIRegularTextView tvPreset;

  @NonNull
  public final AppUIMediumTextView tvShootCount;

  @NonNull
  public final AppUIMediumTextView tvVideoMode;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  /**
   * Both this field and the next use custom view classes from the bottom-menu package, so their
   * layout entries must use those exact classes.
   */
  @NonNull
  public final ContinuousButtonFlickerView vContinuousFlickerView;

  /**
   * Bound from the id v_continuous_shoot, so the field name and the id name differ here too.
   */
  @NonNull
  public final ContinuousButtonView vDalnoTor;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPhotoPoint;

  @NonNull
  public final View vVideoPoint;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees none of these
   * arguments is null.
   */
  private LayoutCameraBottomRefactorMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlbumPanel, @NonNull ConstraintLayout clBottomPanel,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clProject,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull ImageView ivCameraMode,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFullDisplay,
      @NonNull CameraResultThumbnailView ivPhoto, @NonNull ImageView ivPreset,
      @NonNull ImageView ivRecipeThumb, @NonNull ImageView ivShootCamera,
      @NonNull ImageView ivShootVideo, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVideoCapture, @NonNull ImageView ivVideoCaptureLoading,
      @NonNull ImageView ivWithoutWatermark, @NonNull LinearLayout llCameraModeSwitch,
      @NonNull LinearLayout llPhotoMode, @NonNull LinearLayout llVideoMode,
      @NonNull ConstraintLayout rlPresetRecipe, @NonNull AppUIRegularTextView tvAlbumName,
      @NonNull AppUIRegularTextView tvCameraModeName,
      @NonNull AppUIMediumTextView tvDalnoTorCount,
      @NonNull AppUIRegularTextView tvFilterName, @NonNull AppUIMediumTextView tvPhotoMode,
      @NonNull AppUIRegularTextView tvPreset, @NonNull AppUIMediumTextView tvShootCount,
      @NonNull AppUIMediumTextView tvVideoMode, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull ContinuousButtonFlickerView vContinuousFlickerView,
      @NonNull ContinuousButtonView vDalnoTor, @NonNull View vLine,
      @NonNull View vPhotoPoint, @NonNull View vVideoPoint) {
    // Pure field assignment: no view is touched or configured here, so building a binding has no
    // visible effect on the UI.
    this.rootView = rootView;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clManualMode = clManualMode;
    this.clProject = clProject;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivCameraMode = ivCameraMode;
    this.ivFilter = ivFilter;
    this.ivFullDisplay = ivFullDisplay;
    this.ivPhoto = ivPhoto;
    this.ivPreset = ivPreset;
    this.ivRecipeThumb = ivRecipeThumb;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVideoCapture = ivVideoCapture;
    this.ivVideoCaptureLoading = ivVideoCaptureLoading;
    this.ivWithoutWatermark = ivWithoutWatermark;
    this.llCameraModeSwitch = llCameraModeSwitch;
    this.llPhotoMode = llPhotoMode;
    this.llVideoMode = llVideoMode;
    this.rlPresetRecipe = rlPresetRecipe;
    this.tvAlbumName = tvAlbumName;
    this.tvCameraModeName = tvCameraModeName;
    this.tvDalnoTorCount = tvDalnoTorCount;
    this.tvFilterName = tvFilterName;
    this.tvPhotoMode = tvPhotoMode;
    this.tvPreset = tvPreset;
    this.tvShootCount = tvShootCount;
    this.tvVideoMode = tvVideoMode;
    this.tvVipTip = tvVipTip;
    this.vContinuousFlickerView = vContinuousFlickerView;
    this.vDalnoTor = vDalnoTor;
    this.vLine = vLine;
    this.vPhotoPoint = vPhotoPoint;
    this.vVideoPoint = vVideoPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast, so callers can add it to a hierarchy or
    // set it as content directly.
    return rootView;
  }

  @NonNull
  public static LayoutCameraBottomRefactorMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and the caller must attach and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraBottomRefactorMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent is used
    // only to build the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_camera_bottom_refactor_menu_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves both inflation modes, so a missing view fails the same way either
    // way.
    return bind(root);
  }

  public static LayoutCameraBottomRefactorMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error code below the block; the only
    // way to leave it without a break is the return at its end.
    missingId: {
      id = R.id.cl_album_panel;
      // findChildViewById searches the descendants of rootView; when several views are missing,
      // only the first one in this order is reported, so if both iv_filter and tv_preset were
      // absent the message would name iv_filter.
      ConstraintLayout clAlbumPanel = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The id here is taken from another R class, so getResourceName on failure will report a
      // name from that package.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_mode;
      ImageView ivCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_full_display;
      ImageView ivFullDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullDisplay == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      CameraResultThumbnailView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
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

      id = R.id.iv_video_capture;
      ImageView ivVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_video_capture_loading;
      ImageView ivVideoCaptureLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureLoading == null) {
        break missingId;
      }

      id = R.id.iv_without_watermark;
      ImageView ivWithoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.ll_camera_mode_switch;
      LinearLayout llCameraModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_photo_mode;
      LinearLayout llPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = R.id.ll_video_mode;
      LinearLayout llVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = R.id.rl_preset_recipe;
      ConstraintLayout rlPresetRecipe = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetRecipe == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppUIRegularTextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_camera_mode_name;
      AppUIRegularTextView tvCameraModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeName == null) {
        break missingId;
      }

      // Keeps the same pattern as the other lookups; the id string and the local name differ, and
      // only the id matters for the lookup.
      id = R.id.tv_continuous_shoot_count;
      AppUIMediumTextView tvDalnoTorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDalnoTorCount == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_photo_mode;
      AppUIMediumTextView tvPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      AppUIRegularTextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tv_shoot_count;
      AppUIMediumTextView tvShootCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCount == null) {
        break missingId;
      }

      id = R.id.tv_video_mode;
      AppUIMediumTextView tvVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_continuous_flicker_view;
      ContinuousButtonFlickerView vContinuousFlickerView = ViewBindings.findChildViewById(rootView, id);
      if (vContinuousFlickerView == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      ContinuousButtonView vDalnoTor = ViewBindings.findChildViewById(rootView, id);
      if (vDalnoTor == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_photo_point;
      View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPoint == null) {
        break missingId;
      }

      id = R.id.v_video_point;
      View vVideoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPoint == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout, and any other root type throws ClassCastException here rather than a
      // missing-view error.
      return new LayoutCameraBottomRefactorMenuViewBinding((ConstraintLayout) rootView, clAlbumPanel,
          clBottomPanel, clManualMode, clProject, guideline, ivBack, ivCameraMode, ivFilter,
          ivFullDisplay, ivPhoto, ivPreset, ivRecipeThumb, ivShootCamera, ivShootVideo,
          ivShutterStyle, ivVideoCapture, ivVideoCaptureLoading, ivWithoutWatermark,
          llCameraModeSwitch, llPhotoMode, llVideoMode, rlPresetRecipe, tvAlbumName, tvCameraModeName,
          tvDalnoTorCount, tvFilterName, tvPhotoMode, tvPreset, tvShootCount, tvVideoMode,
          tvVipTip, vContinuousFlickerView, vDalnoTor, vLine, vPhotoPoint, vVideoPoint);
    }
    // id still holds the value set just before the lookup that failed, so this resolves the full
    // resource name of exactly that view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so the report shows which layout
    // entry is absent.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally; callers that get here receive null instead
    // of a binding.
    return null;
  }
}
