/*
 * Binds the camera album layout, whose root is a RelativeLayout, to eighteen typed view
 * references. inflate loads the layout and passes its root to bind. bind resolves each child by
 * resource ID in declaration order and constructs the binding only when every lookup succeeds.
 * Several fields use specific view classes, such as the gesture container, the serial frames view
 * and three kinds of app text view, so callers can use their own methods without casting. Apart
 * from these references and the root, the object keeps no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.OverlayTipUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.hpe.R;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

public final class ActivityCameraAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as AlbumGestureRelativeLayout rather than RelativeLayout. If the view with this ID in
   * the layout is a plain RelativeLayout, the typed assignment in bind throws ClassCastException
   * instead of returning null.
   */
  @NonNull
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  @NonNull
  public final RelativeLayout rlStartShooting;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvPhotoAndVideo;

  @NonNull
  public final SerialFramesView serialFrameView;

  /**
   * The text fields use three different text view classes. Each field's type must match the class
   * the layout declares for that ID, or bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final AppUIRegularTextView tvPermissionTipsContent;

  @NonNull
  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  @NonNull
  public final AppUIRegularTextView tvSelect;

  @NonNull
  public final AppUIRegularTextView tvStartShoot;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Only stores references. The parameter order matches the field order and the single call in
   * bind, so adding a view means changing the field, parameter, assignment and that call together.
   */
  private ActivityCameraAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNoPictureIcon, @NonNull ImageView ivRemoveWatermark,
      @NonNull OverlayTipUiLayerView overlayTipUiLayer, @NonNull RelativeLayout permissionTips,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlContainer,
      @NonNull AlbumGestureRelativeLayout rlPhotoContainer, @NonNull RelativeLayout rlStartShooting,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPhotoAndVideo,
      @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIRegularTextView tvPermissionTipsContent,
      @NonNull AppUISemiBoldTextView tvPermissionTipsTitle, @NonNull AppUIRegularTextView tvSelect,
      @NonNull AppUIRegularTextView tvStartShoot, @NonNull AppUILightTextView tvTipTouchCanvasToFix,
      @NonNull ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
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
    this.rvPhotoAndVideo = rvPhotoAndVideo;
    this.serialFrameView = serialFrameView;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvSelect = tvSelect;
    this.tvStartShoot = tvStartShoot;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only resolves the root's
    // layout params, and bind receives the layout root rather than the parent.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_camera_album, parent,
        false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlbumBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, control leaves this labeled block with id naming the missing view, and
    // the later lookups are skipped.
    missingId: {
      // Lookups run in this fixed order, and only the first missing ID is reported. For example,
      // if both tv_select and tv_start_shoot are absent, the message names tv_select, because
      // tv_start_shoot is never searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_no_picture_icon;
      ImageView ivNoPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPictureIcon == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.overlay_tip_ui_layer;
      OverlayTipUiLayerView overlayTipUiLayer = ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.permission_tips;
      RelativeLayout permissionTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_photo_container;
      // The generic lookup is assigned to a typed local, and that typed assignment is where the
      // type check for this field happens.
      AlbumGestureRelativeLayout rlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_start_shooting;
      RelativeLayout rlStartShooting = ViewBindings.findChildViewById(rootView, id);
      if (rlStartShooting == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rv_photo_and_video;
      RecyclerView rvPhotoAndVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoAndVideo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_permission_tips_content;
      AppUIRegularTextView tvPermissionTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_permission_tips_title;
      AppUISemiBoldTextView tvPermissionTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_select;
      AppUIRegularTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_start_shoot;
      AppUIRegularTextView tvStartShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShoot == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // All eighteen lookups succeeded at this point; the cast still requires the root view to be
      // a RelativeLayout.
      return new ActivityCameraAlbumBinding((RelativeLayout) rootView, ivBack, ivNoPictureIcon,
          ivRemoveWatermark, overlayTipUiLayer, permissionTips, rlAdBanner, rlContainer,
          rlPhotoContainer, rlStartShooting, rlTop, rvPhotoAndVideo, serialFrameView,
          tvPermissionTipsContent, tvPermissionTipsTitle, tvSelect, tvStartShoot,
          tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // Builds the message from the resource name of the ID that failed; the return below runs only
    // if throwNullPointer returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
