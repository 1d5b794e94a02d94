/*
 * Gives typed, non-null references to the views of the page_camera_setting_video_bitrate_view
 * layout, whose root must be a ConstraintLayout. Either inflate overload inflates that layout and
 * passes the root to bind, or a caller can call bind on a tree it already has. bind looks up each
 * required child by resource ID in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it passes the first missing ID's resource name to
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraSettingVideoBitrateViewBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after it is cast to ConstraintLayout, and exposed only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout bitrateAdmobBannerAd;

  /**
   * The options come in sets that share a level word (auto, standard, low, high, highest): a
   * RelativeLayout named rl..., an ImageView named iv...Selected and a text view named tv....
   */
  public final ImageView ivAutoBitrateSelected;

  public final ImageView ivBack;

  public final ImageView ivHighBitrateSelected;

  public final ImageView ivHighestBitrateSelected;

  /**
   * Extra ImageView that only the highest set has; no other set has a counterpart.
   */
  public final ImageView ivHighestVip;

  public final ImageView ivLowBitrateSelected;

  public final ImageView ivStandardBitrateSelected;

  public final LinearLayout llContainer;

  public final RelativeLayout rlAdBanner;

  public final RelativeLayout rlAutoBitrate;

  public final RelativeLayout rlHighBitrate;

  public final RelativeLayout rlHighestBitrate;

  public final RelativeLayout rlLowBitrate;

  public final RelativeLayout rlStandardBitrate;

  public final RelativeLayout rlTopBar;

  public final AppUILightTextView tvAutoBitrate;

  public final AppUILightTextView tvHighBitrate;

  public final AppUILightTextView tvHighestBitrate;

  public final AppUILightTextView tvLowBitrate;

  public final AppUILightTextView tvStandardBitrate;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it
   * passes; the constructor stores them without checks.
   */
  private PageCameraSettingVideoBitrateViewBinding(ConstraintLayout rootView,
      RelativeLayout bitrateAdmobBannerAd, ImageView ivAutoBitrateSelected,
      ImageView ivBack, ImageView ivHighBitrateSelected,
      ImageView ivHighestBitrateSelected, ImageView ivHighestVip,
      ImageView ivLowBitrateSelected, ImageView ivStandardBitrateSelected,
      LinearLayout llContainer, RelativeLayout rlAdBanner,
      RelativeLayout rlAutoBitrate, RelativeLayout rlHighBitrate,
      RelativeLayout rlHighestBitrate, RelativeLayout rlLowBitrate,
      RelativeLayout rlStandardBitrate, RelativeLayout rlTopBar,
      AppUILightTextView tvAutoBitrate, AppUILightTextView tvHighBitrate,
      AppUILightTextView tvHighestBitrate, AppUILightTextView tvLowBitrate,
      AppUILightTextView tvStandardBitrate) {
    this.rootView = rootView;
    this.bitrateAdmobBannerAd = bitrateAdmobBannerAd;
    this.ivAutoBitrateSelected = ivAutoBitrateSelected;
    this.ivBack = ivBack;
    this.ivHighBitrateSelected = ivHighBitrateSelected;
    this.ivHighestBitrateSelected = ivHighestBitrateSelected;
    this.ivHighestVip = ivHighestVip;
    this.ivLowBitrateSelected = ivLowBitrateSelected;
    this.ivStandardBitrateSelected = ivStandardBitrateSelected;
    this.llContainer = llContainer;
    this.rlAdBanner = rlAdBanner;
    this.rlAutoBitrate = rlAutoBitrate;
    this.rlHighBitrate = rlHighBitrate;
    this.rlHighestBitrate = rlHighestBitrate;
    this.rlLowBitrate = rlLowBitrate;
    this.rlStandardBitrate = rlStandardBitrate;
    this.rlTopBar = rlTopBar;
    this.tvAutoBitrate = tvAutoBitrate;
    this.tvHighBitrate = tvHighBitrate;
    this.tvHighestBitrate = tvHighestBitrate;
    this.tvLowBitrate = tvLowBitrate;
    this.tvStandardBitrate = tvStandardBitrate;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not applied and nothing is attached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  public static PageCameraSettingVideoBitrateViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static PageCameraSettingVideoBitrateViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root rather
    // than parent, which is what bind must receive; parent still supplies layout params.
    View root = inflater.inflate(R.layout.page_camera_setting_video_bitrate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry every ID below with the matching
   * view class; a found view of the wrong class throws ClassCastException at its cast.
   */
  public static PageCameraSettingVideoBitrateViewBinding bind(View rootView) {
    // Set before each lookup and declared outside the block, so after a break it names the view
    // that failed; if rl_low_bitrate is absent, id holds R.id.rl_low_bitrate when control leaves
    // the block.
    int id;
    // A break skips the remaining lookups and the constructor call. Because lookups run in the
    // order written, only the first missing view is reported, even if others are absent too.
    missingId: {
      id = R.id.bitrate_admob_banner_ad;
      // findChildViewById searches the root's descendants; casting a null result is legal, so a
      // missing view reaches the null check.
      RelativeLayout bitrateAdmobBannerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bitrateAdmobBannerAd == null) {
        break missingId;
      }

      id = R.id.iv_auto_bitrate_selected;
      ImageView ivAutoBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBitrateSelected == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R, not the app's R, so the layout must use that
      // resource's name for the back button.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_high_bitrate_selected;
      ImageView ivHighBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_highest_bitrate_selected;
      ImageView ivHighestBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighestBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_highest_vip;
      ImageView ivHighestVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighestVip == null) {
        break missingId;
      }

      id = R.id.iv_low_bitrate_selected;
      ImageView ivLowBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_standard_bitrate_selected;
      ImageView ivStandardBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStandardBitrateSelected == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_auto_bitrate;
      RelativeLayout rlAutoBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAutoBitrate == null) {
        break missingId;
      }

      id = R.id.rl_high_bitrate;
      RelativeLayout rlHighBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHighBitrate == null) {
        break missingId;
      }

      id = R.id.rl_highest_bitrate;
      RelativeLayout rlHighestBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHighestBitrate == null) {
        break missingId;
      }

      id = R.id.rl_low_bitrate;
      RelativeLayout rlLowBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLowBitrate == null) {
        break missingId;
      }

      id = R.id.rl_standard_bitrate;
      RelativeLayout rlStandardBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStandardBitrate == null) {
        break missingId;
      }

      // This ID also comes from com.prilaren.hpe.R, like iv_back.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_bitrate;
      AppUILightTextView tvAutoBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBitrate == null) {
        break missingId;
      }

      id = R.id.tv_high_bitrate;
      AppUILightTextView tvHighBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighBitrate == null) {
        break missingId;
      }

      id = R.id.tv_highest_bitrate;
      AppUILightTextView tvHighestBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighestBitrate == null) {
        break missingId;
      }

      id = R.id.tv_low_bitrate;
      AppUILightTextView tvLowBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowBitrate == null) {
        break missingId;
      }

      id = R.id.tv_standard_bitrate;
      AppUILightTextView tvStandardBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStandardBitrate == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so no field is null; the cast of rootView is
      // the last type check.
      return new PageCameraSettingVideoBitrateViewBinding((ConstraintLayout) rootView,
          bitrateAdmobBannerAd, ivAutoBitrateSelected, ivBack, ivHighBitrateSelected,
          ivHighestBitrateSelected, ivHighestVip, ivLowBitrateSelected, ivStandardBitrateSelected,
          llContainer, rlAdBanner, rlAutoBitrate, rlHighBitrate, rlHighestBitrate, rlLowBitrate,
          rlStandardBitrate, rlTopBar, tvAutoBitrate, tvHighBitrate, tvHighestBitrate,
          tvLowBitrate, tvStandardBitrate);
    }
    // Turns the numeric ID into its package:type/entry name using rootView's resources, whichever
    // R class the ID came from.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Callers must handle null here if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
