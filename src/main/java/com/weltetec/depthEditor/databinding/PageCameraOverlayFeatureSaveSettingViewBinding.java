/*
 * Binds the save-setting overlay layout, whose root is a RelativeLayout, to 28 typed child fields.
 * inflate creates the view tree from the layout resource and hands its root to bind. bind looks up
 * every child by id in field order, casts each to its field type, and builds the binding only when
 * all 28 are present. Most ids come from com.accordion.pro.camera.R, but two are taken from
 * com.prilaren.hpe.R. When a child is absent, the lookup stops and the first missing id's resource
 * name is reported through NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSaveSettingViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  private final RelativeLayout rootView;

  /**
   * The ImageView fields below are each filled from a cast in bind, so the matching layout element
   * must be an ImageView or a subclass. Changing its tag in the layout without changing the type
   * here fails with a ClassCastException at bind time.
   */
  public final ImageView ivAppSelectedPhoto;

  public final ImageView ivAppSelectedVideo;

  public final ImageView ivBack;

  public final ImageView ivBothSelectedPhoto;

  public final ImageView ivBothSelectedVideo;

  public final ImageView ivBothVip;

  public final ImageView ivCameraRollSelectedPhoto;

  public final ImageView ivCameraRollSelectedVideo;

  public final ImageView ivCameraRollVip;

  /**
   * Typed LinearLayout, so the elements carrying ll_container_photo and ll_container_video must
   * stay LinearLayouts or subclasses.
   */
  public final LinearLayout llContainerPhoto;

  public final LinearLayout llContainerVideo;

  /**
   * rlTopBar is among these RelativeLayout fields, even though its id is read from
   * com.prilaren.hpe.R while the others use the imported R.
   */
  public final RelativeLayout rlBothPhoto;

  public final RelativeLayout rlBothVideo;

  public final RelativeLayout rlInAppPhoto;

  public final RelativeLayout rlInAppVideo;

  public final RelativeLayout rlInCameraRollPhoto;

  public final RelativeLayout rlInCameraRollVideo;

  public final RelativeLayout rlTopBar;

  /**
   * The eight text fields use AppUILightTextView, so a plain TextView in the layout under these
   * ids would fail the cast in bind.
   */
  public final AppUILightTextView tvBothPhoto;

  public final AppUILightTextView tvBothVideo;

  public final AppUILightTextView tvInAppPhoto;

  public final AppUILightTextView tvInAppVideo;

  public final AppUILightTextView tvInCameraRollPhoto;

  public final AppUILightTextView tvInCameraRollVideo;

  public final AppUILightTextView tvPhoto;

  public final AppUILightTextView tvVideo;

  /**
   * vGroupPhoto and vGroupVideo are typed RelativeLayout despite the v prefix, so their layout
   * elements must be RelativeLayouts or subclasses.
   */
  public final RelativeLayout vGroupPhoto;

  public final RelativeLayout vGroupVideo;

  /**
   * Private, so only bind can construct a binding. Arguments arrive in the same order as the
   * lookups in bind, and a reordered argument of the same type would compile but bind the wrong
   * view.
   */
  private PageCameraOverlayFeatureSaveSettingViewBinding(RelativeLayout rootView,
      ImageView ivAppSelectedPhoto, ImageView ivAppSelectedVideo,
      ImageView ivBack, ImageView ivBothSelectedPhoto,
      ImageView ivBothSelectedVideo, ImageView ivBothVip,
      ImageView ivCameraRollSelectedPhoto, ImageView ivCameraRollSelectedVideo,
      ImageView ivCameraRollVip, LinearLayout llContainerPhoto,
      LinearLayout llContainerVideo, RelativeLayout rlBothPhoto,
      RelativeLayout rlBothVideo, RelativeLayout rlInAppPhoto,
      RelativeLayout rlInAppVideo, RelativeLayout rlInCameraRollPhoto,
      RelativeLayout rlInCameraRollVideo, RelativeLayout rlTopBar,
      AppUILightTextView tvBothPhoto, AppUILightTextView tvBothVideo,
      AppUILightTextView tvInAppPhoto, AppUILightTextView tvInAppVideo,
      AppUILightTextView tvInCameraRollPhoto, AppUILightTextView tvInCameraRollVideo,
      AppUILightTextView tvPhoto, AppUILightTextView tvVideo,
      RelativeLayout vGroupPhoto, RelativeLayout vGroupVideo) {
    this.rootView = rootView;
    this.ivAppSelectedPhoto = ivAppSelectedPhoto;
    this.ivAppSelectedVideo = ivAppSelectedVideo;
    this.ivBack = ivBack;
    this.ivBothSelectedPhoto = ivBothSelectedPhoto;
    this.ivBothSelectedVideo = ivBothSelectedVideo;
    this.ivBothVip = ivBothVip;
    this.ivCameraRollSelectedPhoto = ivCameraRollSelectedPhoto;
    this.ivCameraRollSelectedVideo = ivCameraRollSelectedVideo;
    this.ivCameraRollVip = ivCameraRollVip;
    this.llContainerPhoto = llContainerPhoto;
    this.llContainerVideo = llContainerVideo;
    this.rlBothPhoto = rlBothPhoto;
    this.rlBothVideo = rlBothVideo;
    this.rlInAppPhoto = rlInAppPhoto;
    this.rlInAppVideo = rlInAppVideo;
    this.rlInCameraRollPhoto = rlInCameraRollPhoto;
    this.rlInCameraRollVideo = rlInCameraRollVideo;
    this.rlTopBar = rlTopBar;
    this.tvBothPhoto = tvBothPhoto;
    this.tvBothVideo = tvBothVideo;
    this.tvInAppPhoto = tvInAppPhoto;
    this.tvInAppVideo = tvInAppVideo;
    this.tvInCameraRollPhoto = tvInCameraRollPhoto;
    this.tvInCameraRollVideo = tvInCameraRollVideo;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
    this.vGroupPhoto = vGroupPhoto;
    this.vGroupVideo = vGroupVideo;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureSaveSettingViewBinding inflate(
      LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureSaveSettingViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than the parent. bind
    // needs that root, since it casts it to RelativeLayout and searches it for the children.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_save_setting_view, parent, false);
    if (attachToParent) {
      // addView runs on parent unchecked, so attachToParent true with a null parent is not
      // allowed.
      parent.addView(root);
    }
    // Bind runs after the optional addView, so an exception for a missing child leaves the
    // half-built view already attached to parent.
    return bind(root);
  }

  public static PageCameraOverlayFeatureSaveSettingViewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups run in alphabetical id order, which decides which id is reported when several are
    // missing. For example, if both tv_photo and v_group_video are absent, tv_photo is named,
    // because it is checked first.
    missingId: {
      id = R.id.iv_app_selected_photo;
      ImageView ivAppSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.iv_app_selected_video;
      ImageView ivAppSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppSelectedVideo == null) {
        break missingId;
      }

      // iv_back and rl_top_bar are read from com.prilaren.hpe.R, unlike the other ids, which come
      // from com.accordion.pro.camera.R. The layout must define these ids under that resource
      // class.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_both_selected_photo;
      ImageView ivBothSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBothSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.iv_both_selected_video;
      ImageView ivBothSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBothSelectedVideo == null) {
        break missingId;
      }

      id = R.id.iv_both_vip;
      ImageView ivBothVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBothVip == null) {
        break missingId;
      }

      id = R.id.iv_camera_roll_selected_photo;
      ImageView ivCameraRollSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRollSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.iv_camera_roll_selected_video;
      ImageView ivCameraRollSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRollSelectedVideo == null) {
        break missingId;
      }

      id = R.id.iv_camera_roll_vip;
      ImageView ivCameraRollVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRollVip == null) {
        break missingId;
      }

      id = R.id.ll_container_photo;
      LinearLayout llContainerPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainerPhoto == null) {
        break missingId;
      }

      id = R.id.ll_container_video;
      LinearLayout llContainerVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainerVideo == null) {
        break missingId;
      }

      id = R.id.rl_both_photo;
      RelativeLayout rlBothPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBothPhoto == null) {
        break missingId;
      }

      id = R.id.rl_both_video;
      RelativeLayout rlBothVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBothVideo == null) {
        break missingId;
      }

      id = R.id.rl_in_app_photo;
      RelativeLayout rlInAppPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInAppPhoto == null) {
        break missingId;
      }

      id = R.id.rl_in_app_video;
      RelativeLayout rlInAppVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInAppVideo == null) {
        break missingId;
      }

      id = R.id.rl_in_camera_roll_photo;
      RelativeLayout rlInCameraRollPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInCameraRollPhoto == null) {
        break missingId;
      }

      id = R.id.rl_in_camera_roll_video;
      RelativeLayout rlInCameraRollVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInCameraRollVideo == null) {
        break missingId;
      }

      // Uses the same foreign resource class as iv_back above, so both ids must resolve in
      // com.prilaren.hpe.R for the layout to bind.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_both_photo;
      AppUILightTextView tvBothPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBothPhoto == null) {
        break missingId;
      }

      id = R.id.tv_both_video;
      AppUILightTextView tvBothVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBothVideo == null) {
        break missingId;
      }

      id = R.id.tv_in_app_photo;
      AppUILightTextView tvInAppPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInAppPhoto == null) {
        break missingId;
      }

      id = R.id.tv_in_app_video;
      AppUILightTextView tvInAppVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInAppVideo == null) {
        break missingId;
      }

      id = R.id.tv_in_camera_roll_photo;
      AppUILightTextView tvInCameraRollPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInCameraRollPhoto == null) {
        break missingId;
      }

      id = R.id.tv_in_camera_roll_video;
      AppUILightTextView tvInCameraRollVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInCameraRollVideo == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      AppUILightTextView tvPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_video;
      AppUILightTextView tvVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.v_group_photo;
      RelativeLayout vGroupPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupPhoto == null) {
        break missingId;
      }

      id = R.id.v_group_video;
      RelativeLayout vGroupVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupVideo == null) {
        break missingId;
      }

      // Reached only when none of the 28 lookups broke out, so every field of the new binding is
      // non-null.
      return new PageCameraOverlayFeatureSaveSettingViewBinding((RelativeLayout) rootView,
          ivAppSelectedPhoto, ivAppSelectedVideo, ivBack, ivBothSelectedPhoto, ivBothSelectedVideo,
          ivBothVip, ivCameraRollSelectedPhoto, ivCameraRollSelectedVideo, ivCameraRollVip,
          llContainerPhoto, llContainerVideo, rlBothPhoto, rlBothVideo, rlInAppPhoto, rlInAppVideo,
          rlInCameraRollPhoto, rlInCameraRollVideo, rlTopBar, tvBothPhoto, tvBothVideo, tvInAppPhoto,
          tvInAppVideo, tvInCameraRollPhoto, tvInCameraRollVideo, tvPhoto, tvVideo, vGroupPhoto,
          vGroupVideo);
    }
    // getResourceName turns the numeric id saved at the break into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If this call returns normally, bind returns null below rather than a binding.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
