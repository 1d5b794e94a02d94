/*
 * Binds the views of the camera album preview page's layout into one object whose public final
 * fields give direct, typed access to each child view. The inflate overloads create the layout
 * with a LayoutInflater and pass its root to bind, which finds every required child by id and
 * passes them all to the private constructor. The root view is itself a ConstraintLayout and is
 * exposed twice: through getRoot and through the clMain field. If any required child is absent,
 * bind builds a message from the resource name of the first missing id and does not build an
 * object.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.QuickEditGradientView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required child view, all fixed at construction, so the fields stay valid
 * for as long as the inflated view tree they came from.
 */
public final class PageCameraAlbumPreviewViewBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so clMain and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clQuickEdit;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraWatermark;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSaveVipIcon;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivToEdit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBottomFunction;

  @NonNull
  public final LinearLayout llLiveInfo;

  /**
   * Declared as ConstraintLayout despite the rl prefix, because bind looks it up with that type;
   * changing the view's type in the layout means changing this field and the matching local in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlMdDetail;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUISemiBoldTextView tvCount;

  @NonNull
  public final AppUIRegularTextView tvFNumber;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIRegularTextView tvShootDistance;

  @NonNull
  public final AppUIRegularTextView tvShootISO;

  @NonNull
  public final AppUIRegularTextView tvShootSpeed;

  @NonNull
  public final AppUIRegularTextView tvShootTime;

  @NonNull
  public final AppUIRegularTextView tvShotResolution;

  @NonNull
  public final AppUIRegularTextView tvShotResolutionDot;

  @NonNull
  public final AppUIRegularTextView tvShotSize;

  @NonNull
  public final AppUIRegularTextView tvShotSizeDot;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  /**
   * A view type from the app's own cameraalbumpreview package, found by id like the platform
   * widgets.
   */
  @NonNull
  public final QuickEditGradientView vQuickEditBg;

  @NonNull
  public final RelativeLayout videoController;

  /**
   * Found through the id in com.prilaren.hpe.R rather than the app's R.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the views it is given; bind is its only caller here, and argument order must match
   * this parameter list exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private PageCameraAlbumPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clQuickEdit, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivCameraWatermark, @NonNull ImageView ivDelete, @NonNull ImageView ivHd,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivSave,
      @NonNull ImageView ivSaveVipIcon, @NonNull ImageView ivShoot, @NonNull ImageView ivToEdit,
      @NonNull ImageView ivVip, @NonNull LinearLayout llBottomFunction,
      @NonNull LinearLayout llLiveInfo, @NonNull ConstraintLayout rlBottomBar,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlMdDetail,
      @NonNull SeekBar seekBarProgress, @NonNull AppUISemiBoldTextView tvCount,
      @NonNull AppUIRegularTextView tvFNumber, @NonNull AppUIRegularTextView tvFilterName,
      @NonNull AppUIRegularTextView tvShootDistance, @NonNull AppUIRegularTextView tvShootISO,
      @NonNull AppUIRegularTextView tvShootSpeed, @NonNull AppUIRegularTextView tvShootTime,
      @NonNull AppUIRegularTextView tvShotResolution,
      @NonNull AppUIRegularTextView tvShotResolutionDot, @NonNull AppUIRegularTextView tvShotSize,
      @NonNull AppUIRegularTextView tvShotSizeDot, @NonNull AppUIMediumTextView tvTimePlay,
      @NonNull AppUIMediumTextView tvTimeWhole, @NonNull QuickEditGradientView vQuickEditBg,
      @NonNull RelativeLayout videoController, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clMain = clMain;
    this.clQuickEdit = clQuickEdit;
    this.clTop = clTop;
    this.flLoading = flLoading;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCameraWatermark = ivCameraWatermark;
    this.ivDelete = ivDelete;
    this.ivHd = ivHd;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.ivSaveVipIcon = ivSaveVipIcon;
    this.ivShoot = ivShoot;
    this.ivToEdit = ivToEdit;
    this.ivVip = ivVip;
    this.llBottomFunction = llBottomFunction;
    this.llLiveInfo = llLiveInfo;
    this.rlBottomBar = rlBottomBar;
    this.rlControl = rlControl;
    this.rlMdDetail = rlMdDetail;
    this.seekBarProgress = seekBarProgress;
    this.tvCount = tvCount;
    this.tvFNumber = tvFNumber;
    this.tvFilterName = tvFilterName;
    this.tvShootDistance = tvShootDistance;
    this.tvShootISO = tvShootISO;
    this.tvShootSpeed = tvShootSpeed;
    this.tvShootTime = tvShootTime;
    this.tvShotResolution = tvShotResolution;
    this.tvShotResolutionDot = tvShotResolutionDot;
    this.tvShotSize = tvShotSize;
    this.tvShotSizeDot = tvShotSizeDot;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.vQuickEditBg = vQuickEditBg;
    this.videoController = videoController;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters the root declares in XML
    // that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root instead of
    // the parent; that root is what bind needs, and attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.page_camera_album_preview_view, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result can be null if a required child is missing, even though the method is marked
    // NonNull.
    return bind(root);
  }

  /**
   * Takes a root that is already inflated; only its descendants are searched for the required ids,
   * apart from clMain, which is the root itself.
   */
  @Nullable
  public static PageCameraAlbumPreviewViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // Every lookup that fails leaves this labeled block with break, skipping the constructor call
    // and falling through to the error path after the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed,
      // and the error message names that view.
      id = R.id.cl_container;
      // ViewBindings.findChildViewById searches the root's children for the id and returns null
      // when none matches; the root is not checked against the id itself.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // No lookup here, so clMain can never cause a break; the cast fails if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // From here to the end of the block the same pattern repeats: set id, look up the view,
      // break on null, so the check order decides which missing view is reported when several are
      // absent.
      id = R.id.cl_quick_edit;
      ConstraintLayout clQuickEdit = ViewBindings.findChildViewById(rootView, id);
      if (clQuickEdit == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R, not the app's R, as do tv_count and viewPager. The
      // layout must use those same ids, or the lookup fails and bind returns null.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups of the remaining views keep the order of the fields and constructor parameters,
      // which keeps the final call easy to check against them.
      id = R.id.iv_camera_watermark;
      ImageView ivCameraWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraWatermark == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_save_vip_icon;
      ImageView ivSaveVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_to_edit;
      ImageView ivToEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivToEdit == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_bottom_function;
      LinearLayout llBottomFunction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFunction == null) {
        break missingId;
      }

      id = R.id.ll_live_info;
      LinearLayout llLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInfo == null) {
        break missingId;
      }

      // The rl_bottom_bar view must be a ConstraintLayout in the layout; the lookup infers that
      // type from the local variable, so a RelativeLayout there would fail at the assignment
      // instead of returning null.
      id = R.id.rl_bottom_bar;
      ConstraintLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_md_detail;
      RelativeLayout rlMdDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlMdDetail == null) {
        break missingId;
      }

      // SeekBar lookup; its position among the checks only matters for which id is reported first
      // when several are missing.
      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      // Second of the three ids taken from com.prilaren.hpe.R; the layout must carry that
      // library's tv_count id for the lookup to succeed.
      id = com.prilaren.hpe.R.id.tv_count;
      AppUISemiBoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_f_number;
      AppUIRegularTextView tvFNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFNumber == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_shoot_distance;
      AppUIRegularTextView tvShootDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShootDistance == null) {
        break missingId;
      }

      id = R.id.tv_shoot_ISO;
      AppUIRegularTextView tvShootISO = ViewBindings.findChildViewById(rootView, id);
      if (tvShootISO == null) {
        break missingId;
      }

      id = R.id.tv_shoot_speed;
      AppUIRegularTextView tvShootSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShootSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shoot_time;
      AppUIRegularTextView tvShootTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShootTime == null) {
        break missingId;
      }

      id = R.id.tv_shot_resolution;
      AppUIRegularTextView tvShotResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvShotResolution == null) {
        break missingId;
      }

      id = R.id.tv_shot_resolution_dot;
      AppUIRegularTextView tvShotResolutionDot = ViewBindings.findChildViewById(rootView, id);
      if (tvShotResolutionDot == null) {
        break missingId;
      }

      id = R.id.tv_shot_size;
      AppUIRegularTextView tvShotSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShotSize == null) {
        break missingId;
      }

      id = R.id.tv_shot_size_dot;
      AppUIRegularTextView tvShotSizeDot = ViewBindings.findChildViewById(rootView, id);
      if (tvShotSizeDot == null) {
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

      id = R.id.v_quick_edit_bg;
      // The gradient background is required like the other views; its absence sends bind to the
      // error path just as a missing platform widget would.
      QuickEditGradientView vQuickEditBg = ViewBindings.findChildViewById(rootView, id);
      if (vQuickEditBg == null) {
        break missingId;
      }

      id = R.id.video_controller;
      RelativeLayout videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      // Last lookup; a layout that lacks only this view still pays for all the earlier lookups
      // before bind reports it.
      id = com.prilaren.hpe.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no argument passed here is null.
      return new PageCameraAlbumPreviewViewBinding((ConstraintLayout) rootView, clContainer,
          clMain, clQuickEdit, clTop, flLoading, ivAlbum, ivBack, ivCameraWatermark, ivDelete,
          ivHd, ivNext, ivPlay, ivSave, ivSaveVipIcon, ivShoot, ivToEdit, ivVip, llBottomFunction,
          llLiveInfo, rlBottomBar, rlControl, rlMdDetail, seekBarProgress, tvCount, tvFNumber,
          tvFilterName, tvShootDistance, tvShootISO, tvShootSpeed, tvShootTime, tvShotResolution,
          tvShotResolutionDot, tvShotSize, tvShotSizeDot, tvTimePlay, tvTimeWhole, vQuickEditBg,
          videoController, viewPager);
    }
    // Turns the failing id back into its resource name for the message; for an id unknown to these
    // Resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and the resource name found just above, for example the
    // prefix followed by the name of iv_back when that is the first absent view.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the call above returns normally, in which case callers of bind and of both
    // inflate overloads get null.
    return null;
  }
}
