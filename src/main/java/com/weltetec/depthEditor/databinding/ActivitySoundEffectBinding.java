/*
 * Binds the activity_sound_effect layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up nine
 * views by id in a fixed order and calls the private constructor only when every lookup succeeds.
 * Otherwise the id of the first missing view is turned into a message for
 * NullChecks.throwNullPointer. All fields are final and set once, so a binding reflects the tree
 * as it was when bind ran.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivitySoundEffectBinding implements ViewBinding {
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
  public final AppUIMediumTextView tvGetPro;

  @NonNull
  public final AppUILightTextView tvShutterSound;

  @NonNull
  public final AppUILightTextView tvTitle;

  private ActivitySoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipBanner, @NonNull ImageView ivBack, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipBannerIcon, @NonNull RelativeLayout rlAdBanner,
      @NonNull RecyclerView rvShutterSound, @NonNull AppUIMediumTextView tvGetPro,
      @NonNull AppUILightTextView tvShutterSound, @NonNull AppUILightTextView tvTitle) {
    this.rootView = rootView;
    this.clVipBanner = clVipBanner;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.ivVipBannerIcon = ivVipBannerIcon;
    this.rlAdBanner = rlAdBanner;
    this.rvShutterSound = rvShutterSound;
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
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than parent.
    // Attaching is done by addView instead, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundEffectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_vip_banner;
      ConstraintLayout clVipBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBanner == null) {
        break missingId;
      }

      // This id and the title id come from com.prilaren.hpe.R rather than the app's R, yet they
      // must still match views in this same layout.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner_icon;
      ImageView ivVipBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipBannerIcon == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rv_shutter_sound;
      RecyclerView rvShutterSound = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShutterSound == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUIMediumTextView tvGetPro = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_shutter_sound;
      AppUILightTextView tvShutterSound = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSound == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so its own id is never checked; reaching this line
      // means all nine children were found.
      return new ActivitySoundEffectBinding((ConstraintLayout) rootView, clVipBanner, ivBack, ivVip,
          ivVipBannerIcon, rlAdBanner, rvShutterSound, tvGetPro, tvShutterSound, tvTitle);
    }
    // If, for example, ivVip was missing, id still holds R.id.iv_vip, and the message ends with
    // that view's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if NullChecks.throwNullPointer returns normally; the success path has already
    // returned above.
    return null;
  }
}
