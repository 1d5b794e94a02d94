/*
 * Binds the activity_refactor_camera_album layout, whose root is a RelativeLayout, to typed fields
 * for the album screen's views. Callers start at either inflate overload, which inflates the
 * layout, may attach it to a parent, and passes the root to bind; code that already holds an
 * inflated root can call bind directly. bind looks up every required child by id in a fixed order.
 * It either builds the binding with all of them or stops at the first absent one and reports its
 * resource name. The fields never change after construction, so one binding instance stays tied to
 * one view tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.OverlayTipUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

/**
 * Instances exist only through bind, since the constructor is private, and every public field then
 * refers to a view found inside the same tree under rootView.
 */
public final class ActivityRefactorCameraAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRemindTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoPictureIcon;

  @NonNull
  public final ImageView ivRemoveWatermark;

  @NonNull
  public final OverlayTipUiLayerView overlayTipUiLayer;

  @NonNull
  public final RelativeLayout permissionTips;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  @NonNull
  public final RelativeLayout rlStartShooting;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvPhotoAndVideo;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIRegularTextView tvPermissionTipsContent;

  @NonNull
  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  @NonNull
  public final AppUIMediumTextView tvRemindTime;

  @NonNull
  public final AppUIRegularTextView tvSelect;

  @NonNull
  public final AppUIRegularTextView tvStartShoot;

  @NonNull
  public final AppUIRegularTextView tvTab;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Takes the root plus the children bind has already found and null-checked. The argument order
   * must match the call in bind, because several parameters share a type. Swapping the two
   * RecyclerViews or two of the RelativeLayouts would still compile but wire the wrong view to a
   * field.
   */
  private ActivityRefactorCameraAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRemindTime, @NonNull ImageView ivBack,
      @NonNull ImageView ivNoPictureIcon, @NonNull ImageView ivRemoveWatermark,
      @NonNull OverlayTipUiLayerView overlayTipUiLayer, @NonNull RelativeLayout permissionTips,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlContainer,
      @NonNull AlbumGestureRelativeLayout rlPhotoContainer, @NonNull RelativeLayout rlStartShooting,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvPhotoAndVideo, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIRegularTextView tvPermissionTipsContent,
      @NonNull AppUISemiBoldTextView tvPermissionTipsTitle, @NonNull AppUIMediumTextView tvRemindTime,
      @NonNull AppUIRegularTextView tvSelect, @NonNull AppUIRegularTextView tvStartShoot,
      @NonNull AppUIRegularTextView tvTab, @NonNull AppUILightTextView tvTipTouchCanvasToFix,
      @NonNull ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.flRemindTime = flRemindTime;
    this.ivBack = ivBack;
    this.ivNoPictureIcon = ivNoPictureIcon;
    this.ivRemoveWatermark = ivRemoveWatermark;
    this.overlayTipUiLayer = overlayTipUiLayer;
    this.permissionTips = permissionTips;
    this.rlAdBanner = rlAdBanner;
    this.rlContainer = rlContainer;
    this.rlPhotoContainer = rlPhotoContainer;
    this.rlStartShooting = rlStartShooting;
    this.rlTop = rlTop;
    this.rvCategory = rvCategory;
    this.rvPhotoAndVideo = rvPhotoAndVideo;
    this.serialFrameView = serialFrameView;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvRemindTime = tvRemindTime;
    this.tvSelect = tvSelect;
    this.tvStartShoot = tvStartShoot;
    this.tvTab = tvTab;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  /**
   * Returns the same RelativeLayout bind was given, not a copy; all the public fields are views
   * found inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityRefactorCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefactorCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false, so inflate returns the layout's own root rather than the parent, and that root
    // is what bind needs; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_refactor_camera_album, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_refactor_camera_album or an equal tree: the final cast needs a
   * RelativeLayout, and each id needs a view of the declared class. findChildViewById is generic,
   * so a view of the wrong class fails with ClassCastException at the assignment rather than
   * returning null.
   */
  @NonNull
  public static ActivityRefactorCameraAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several views are absent.
    // Example: if both tv_select and tv_tab are missing, tv_select is checked first, so only its
    // name reaches the message.
    missingId: {
      id = R.id.flRemindTime;
      // ViewBindings.findChildViewById searches among rootView's children rather than matching
      // rootView itself, so a required id placed on the root view would count as missing.
      FrameLayout flRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class, not the app's own R. It must still match
      // a view inside this layout.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_picture_icon;
      ImageView ivNoPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      OverlayTipUiLayerView overlayTipUiLayer = ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = R.id.permission_tips;
      RelativeLayout permissionTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_photo_container;
      AlbumGestureRelativeLayout rlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rl_start_shooting;
      RelativeLayout rlStartShooting = ViewBindings.findChildViewById(rootView, id);
      if (rlStartShooting == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_photo_and_video;
      RecyclerView rvPhotoAndVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoAndVideo == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_content;
      AppUIRegularTextView tvPermissionTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_title;
      AppUISemiBoldTextView tvPermissionTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      AppUIMediumTextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppUIRegularTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_start_shoot;
      AppUIRegularTextView tvStartShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShoot == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppUIRegularTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; this cast is the only check of the
      // root's type.
      return new ActivityRefactorCameraAlbumBinding((RelativeLayout) rootView, flRemindTime, ivBack,
          ivNoPictureIcon, ivRemoveWatermark, overlayTipUiLayer, permissionTips, rlAdBanner,
          rlContainer, rlPhotoContainer, rlStartShooting, rlTop, rvCategory, rvPhotoAndVideo,
          serialFrameView, tvPermissionTipsContent, tvPermissionTipsTitle, tvRemindTime, tvSelect,
          tvStartShoot, tvTab, tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // Reached only through a break, with id set to the first absent view. getResourceName turns
    // that number into its full resource name so the message names the view. For example, a tree
    // holding flRemindTime but no iv_back reports the full name of iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
