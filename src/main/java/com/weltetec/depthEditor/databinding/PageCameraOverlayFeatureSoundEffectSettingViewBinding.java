/*
 * Turns the sound-effect setting page layout into an object holding typed references to its ten
 * required child views. Either inflate overload builds the hierarchy from the layout resource and
 * passes the root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * finds every child by id before calling the private constructor, so a binding exists only once
 * all ten views are present. A missing view is instead reported by its resource name.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureSoundEffectSettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBannerIcon;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RecyclerView rvShutterSound;

  @NonNull
  public final RelativeLayout soundSettingAdmobBannerAd;

  @NonNull
  public final AppUIMediumTextView tvGetPro;

  @NonNull
  public final AppUILightTextView tvShutterSound;

  @NonNull
  public final AppUILightTextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes in views it has already
   * checked for null.
   */
  private PageCameraOverlayFeatureSoundEffectSettingViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVipBanner,
      @NonNull ImageView ivBack, @NonNull ImageView ivVip, @NonNull ImageView ivVipBannerIcon,
      @NonNull RelativeLayout rlAdBanner, @NonNull RecyclerView rvShutterSound,
      @NonNull RelativeLayout soundSettingAdmobBannerAd, @NonNull AppUIMediumTextView tvGetPro,
      @NonNull AppUILightTextView tvShutterSound, @NonNull AppUILightTextView tvTitle) {
    this.rootView = rootView;
    this.clVipBanner = clVipBanner;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.ivVipBannerIcon = ivVipBannerIcon;
    this.rlAdBanner = rlAdBanner;
    this.rvShutterSound = rvShutterSound;
    this.soundSettingAdmobBannerAd = soundSettingAdmobBannerAd;
    this.tvGetPro = tvGetPro;
    this.tvShutterSound = tvShutterSound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureSoundEffectSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureSoundEffectSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent, while the attaching itself is left to the check below.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_sound_effect_setting_view, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureSoundEffectSettingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. If
      // rl_ad_banner is absent, the four lookups before it pass, id still holds R.id.rl_ad_banner,
      // and that is the name put in the message.
      id = R.id.cl_vip_banner;
      ConstraintLayout clVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (clVipBanner == null) {
        break missingId;
      }

      // This id and the tv_title id come from the com.prilaren.hpe R class, not the app's own R,
      // so the layout must use those ids.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner_icon;
      ImageView ivVipBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBannerIcon == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rv_shutter_sound;
      RecyclerView rvShutterSound = ViewBindings.findChildViewById(rootView, id);
      if (rvShutterSound == null) {
        break missingId;
      }

      id = R.id.sound_setting_admob_banner_ad;
      RelativeLayout soundSettingAdmobBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingAdmobBannerAd == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUIMediumTextView tvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_shutter_sound;
      AppUILightTextView tvShutterSound = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSound == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUILightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast needs the layout's root element
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new PageCameraOverlayFeatureSoundEffectSettingViewBinding((ConstraintLayout) rootView,
          clVipBanner, ivBack, ivVip, ivVipBannerIcon, rlAdBanner, rvShutterSound,
          soundSettingAdmobBannerAd, tvGetPro, tvShutterSound, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
