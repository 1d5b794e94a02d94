/*
 * Binds the camera screen's bottom menu layout to typed fields. inflate turns the layout resource
 * into a view tree, and bind then finds each required child by resource ID, casts it to its widget
 * type and passes all of them, with the root, to the private constructor. If an ID is not found
 * under the root, bind stops at that first one and passes its resource name to
 * NullChecks.throwNullPointer instead of building a binding. Callers use getRoot for the top
 * ConstraintLayout and the public final fields for the children, and those fields never change
 * after construction.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field refers
 * into the one view tree whose top is rootView.
 */
public final class FragmentCameraBottomMenuBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. getRoot
   * returns it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAlbumPanel;

  public final ConstraintLayout clBottomPanel;

  public final ConstraintLayout clColor;

  public final ConstraintLayout clManualMode;

  public final ConstraintLayout clProject;

  public final FrameLayout flRemindTime;

  /**
   * A ConstraintLayout helper, but bind looks it up and casts it like the visible children, so the
   * layout has to give it the guideline ID or binding fails.
   */
  public final Guideline guideline;

  public final ImageView ivBack;

  public final ImageView ivBeauty;

  public final ImageView ivCameraMode;

  public final ImageView ivDslrMode;

  public final ImageView ivFilter;

  public final ImageView ivFullDisplay;

  /**
   * Declared with the CameraResultThumbnailView type. The element with ID iv_photo has to be that
   * class or a subclass, otherwise the cast in bind throws ClassCastException instead of taking
   * the missing-ID path.
   */
  public final CameraResultThumbnailView ivPhoto;

  public final ImageView ivPreset;

  public final ImageView ivRecipeThumb;

  public final ImageView ivShootCamera;

  public final ImageView ivShootVideo;

  public final ImageView ivShutterStyle;

  public final ImageView ivVideoCapture;

  public final ImageView ivVideoCaptureLoading;

  public final ImageView ivVipIcon;

  /**
   * Kept as plain View. bind stores whatever view carries ivVipRemain without a cast, so any
   * widget type works for that element.
   */
  public final View ivVipRemain;

  public final LinearLayout llCameraModeSwitch;

  /**
   * This is a ConstraintLayout despite the ll prefix, matching the cast that bind applies to
   * ll_dslr_mode.
   */
  public final ConstraintLayout llDslrMode;

  public final LinearLayout llPhotoMode;

  public final LinearLayout llVideoMode;

  /**
   * This is also a ConstraintLayout despite the rl prefix. The layout element for rl_preset_recipe
   * has to keep that type or the cast in bind throws.
   */
  public final ConstraintLayout rlPresetRecipe;

  public final AppUIRegularTextView tvAlbumName;

  public final AppUIRegularTextView tvBeautyName;

  public final AppUIRegularTextView tvCameraModeName;

  public final AppUIRegularTextView tvColor;

  /**
   * Filled from R.id.tv_continuous_shoot_count, so the field name does not match the layout ID.
   * Search by the ID when editing the XML.
   */
  public final AppUIMediumTextView tvDalnoTorCount;

  public final AppUIRegularTextView tvNew;

  public final AppUIMediumTextView tvPhotoMode;

  public final AppUISemiBoldTextView tvRemainTime;

  public final AppUIMediumTextView tvShootCount;

  public final AppUIMediumTextView tvVideoMode;

  public final AppUIMediumTextView tvVipTip;

  public final ContinuousButtonFlickerView vContinuousFlickerView;

  /**
   * Filled from R.id.v_continuous_shoot. Like tvDalnoTorCount, its field name differs from its ID.
   */
  public final ContinuousButtonView vDalnoTor;

  public final View vCountTipsAuxiliary;

  public final View vLine;

  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  public final View vPhotoPoint;

  public final View vVideoPoint;

  /**
   * Only stores references and checks nothing itself. The promise that every field is non-null
   * rests on bind calling this only after every lookup has succeeded.
   */
  private FragmentCameraBottomMenuBinding(ConstraintLayout rootView,
      ConstraintLayout clAlbumPanel, ConstraintLayout clBottomPanel,
      ConstraintLayout clColor, ConstraintLayout clManualMode,
      ConstraintLayout clProject, FrameLayout flRemindTime,
      Guideline guideline, ImageView ivBack, ImageView ivBeauty,
      ImageView ivCameraMode, ImageView ivDslrMode, ImageView ivFilter,
      ImageView ivFullDisplay, CameraResultThumbnailView ivPhoto,
      ImageView ivPreset, ImageView ivRecipeThumb,
      ImageView ivShootCamera, ImageView ivShootVideo,
      ImageView ivShutterStyle, ImageView ivVideoCapture,
      ImageView ivVideoCaptureLoading, ImageView ivVipIcon,
      View ivVipRemain, LinearLayout llCameraModeSwitch,
      ConstraintLayout llDslrMode, LinearLayout llPhotoMode,
      LinearLayout llVideoMode, ConstraintLayout rlPresetRecipe,
      AppUIRegularTextView tvAlbumName, AppUIRegularTextView tvBeautyName,
      AppUIRegularTextView tvCameraModeName, AppUIRegularTextView tvColor,
      AppUIMediumTextView tvDalnoTorCount, AppUIRegularTextView tvNew,
      AppUIMediumTextView tvPhotoMode, AppUISemiBoldTextView tvRemainTime,
      AppUIMediumTextView tvShootCount, AppUIMediumTextView tvVideoMode,
      AppUIMediumTextView tvVipTip,
      ContinuousButtonFlickerView vContinuousFlickerView,
      ContinuousButtonView vDalnoTor, View vCountTipsAuxiliary,
      View vLine, CameraLiveLoadingCircleView vLiveLoadingBtn,
      View vPhotoPoint, View vVideoPoint) {
    this.rootView = rootView;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clColor = clColor;
    this.clManualMode = clManualMode;
    this.clProject = clProject;
    this.flRemindTime = flRemindTime;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.ivCameraMode = ivCameraMode;
    this.ivDslrMode = ivDslrMode;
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
    this.ivVipIcon = ivVipIcon;
    this.ivVipRemain = ivVipRemain;
    this.llCameraModeSwitch = llCameraModeSwitch;
    this.llDslrMode = llDslrMode;
    this.llPhotoMode = llPhotoMode;
    this.llVideoMode = llVideoMode;
    this.rlPresetRecipe = rlPresetRecipe;
    this.tvAlbumName = tvAlbumName;
    this.tvBeautyName = tvBeautyName;
    this.tvCameraModeName = tvCameraModeName;
    this.tvColor = tvColor;
    this.tvDalnoTorCount = tvDalnoTorCount;
    this.tvNew = tvNew;
    this.tvPhotoMode = tvPhotoMode;
    this.tvRemainTime = tvRemainTime;
    this.tvShootCount = tvShootCount;
    this.tvVideoMode = tvVideoMode;
    this.tvVipTip = tvVipTip;
    this.vContinuousFlickerView = vContinuousFlickerView;
    this.vDalnoTor = vDalnoTor;
    this.vCountTipsAuxiliary = vCountTipsAuxiliary;
    this.vLine = vLine;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vPhotoPoint = vPhotoPoint;
    this.vVideoPoint = vVideoPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a parent,
   * and the caller has to add it to a container itself.
   */
  public static FragmentCameraBottomMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then runs bind. A missing child makes this call
   * fail the same way bind does.
   */
  public static FragmentCameraBottomMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the adding to the next step. It also makes inflate return the layout's own
    // root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_camera_bottom_menu, parent, false);
    // With attachToParent true, parent has to be non-null, or addView is called on null. The
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated from this layout. Lookups run in field order, so when
   * several IDs are absent only the first is named. The root's type is checked only by a cast
   * after all children are found.
   */
  public static FragmentCameraBottomMenuBinding bind(View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. The block's
    // only other exit is the return, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_album_panel;
      // findChildViewById searches the descendants of rootView. If the view found is of a
      // different class than the cast, this line throws ClassCastException rather than reporting a
      // missing ID.
      ConstraintLayout clAlbumPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_color;
      ConstraintLayout clColor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.flRemindTime;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R and not from the app's R. Changing its package or
      // the layout's ID reference breaks this lookup.
      id = com.prilaren.hpe.R.id.iv_back;
      // Whatever view carries this ID must be an ImageView. The lookup still searches only under
      // rootView, like the others.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_camera_mode;
      ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.iv_dslr_mode;
      ImageView ivDslrMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDslrMode == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_full_display;
      ImageView ivFullDisplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullDisplay == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      CameraResultThumbnailView ivPhoto = (CameraResultThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_recipe_thumb;
      ImageView ivRecipeThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_video_capture;
      ImageView ivVideoCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_video_capture_loading;
      ImageView ivVideoCaptureLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipRemain;
      // No cast here, because the field is declared as plain View.
      View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRemain == null) {
        break missingId;
      }

      id = R.id.ll_camera_mode_switch;
      LinearLayout llCameraModeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_dslr_mode;
      ConstraintLayout llDslrMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDslrMode == null) {
        break missingId;
      }

      id = R.id.ll_photo_mode;
      LinearLayout llPhotoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = R.id.ll_video_mode;
      LinearLayout llVideoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = R.id.rl_preset_recipe;
      ConstraintLayout rlPresetRecipe = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPresetRecipe == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppUIRegularTextView tvAlbumName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_beauty_name;
      AppUIRegularTextView tvBeautyName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyName == null) {
        break missingId;
      }

      id = R.id.tv_camera_mode_name;
      AppUIRegularTextView tvCameraModeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeName == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppUIRegularTextView tvColor = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      // The ID and the local name differ here. This local feeds the tvDalnoTorCount field.
      id = R.id.tv_continuous_shoot_count;
      AppUIMediumTextView tvDalnoTorCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDalnoTorCount == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppUIRegularTextView tvNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_photo_mode;
      AppUIMediumTextView tvPhotoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      AppUISemiBoldTextView tvRemainTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_shoot_count;
      AppUIMediumTextView tvShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootCount == null) {
        break missingId;
      }

      id = R.id.tv_video_mode;
      AppUIMediumTextView tvVideoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_continuous_flicker_view;
      ContinuousButtonFlickerView vContinuousFlickerView = (ContinuousButtonFlickerView) ViewBindings.findChildViewById(rootView, id);
      if (vContinuousFlickerView == null) {
        break missingId;
      }

      // The local vDalnoTor is filled from R.id.v_continuous_shoot and has to be a
      // ContinuousButtonView for the cast to pass.
      id = R.id.v_continuous_shoot;
      ContinuousButtonView vDalnoTor = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vDalnoTor == null) {
        break missingId;
      }

      id = R.id.v_count_tips_auxiliary;
      View vCountTipsAuxiliary = ViewBindings.findChildViewById(rootView, id);
      if (vCountTipsAuxiliary == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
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

      // The root cast happens last, so a root of the wrong type is noticed only once every child
      // has been found. The argument order has to match the constructor's parameter list exactly,
      // because many neighbouring parameters share a type and a swap would still compile.
      return new FragmentCameraBottomMenuBinding((ConstraintLayout) rootView, clAlbumPanel,
          clBottomPanel, clColor, clManualMode, clProject, flRemindTime, guideline, ivBack,
          ivBeauty, ivCameraMode, ivDslrMode, ivFilter, ivFullDisplay, ivPhoto, ivPreset,
          ivRecipeThumb, ivShootCamera, ivShootVideo, ivShutterStyle, ivVideoCapture,
          ivVideoCaptureLoading, ivVipIcon, ivVipRemain, llCameraModeSwitch, llDslrMode,
          llPhotoMode, llVideoMode, rlPresetRecipe, tvAlbumName, tvBeautyName, tvCameraModeName,
          tvColor, tvDalnoTorCount, tvNew, tvPhotoMode, tvRemainTime, tvShootCount,
          tvVideoMode, tvVipTip, vContinuousFlickerView, vDalnoTor, vCountTipsAuxiliary,
          vLine, vLiveLoadingBtn, vPhotoPoint, vVideoPoint);
    }
    // getResourceName turns the failing ID into its full resource name for the message. For
    // example, if iv_beauty is absent, id still holds R.id.iv_beauty when control reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that resource name, so the log
    // names the exact layout element to look for.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
