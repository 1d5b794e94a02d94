/*
 * Binds a first-launch splash page item whose root is a ConstraintLayout. It holds two arrow
 * images, a thumbnail, a Media3 PlayerView inside a video container, and tip and title text views.
 * The inflate overloads produce the root and pass it to bind. bind checks the seven ids in order
 * and builds the binding only when all of them resolve.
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
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemFirstSplashPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashArrowLeft;

  @NonNull
  public final ImageView ivSplashArrowRight;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final AppUIRegularTextView tvTips;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private RecycleItemFirstSplashPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashArrowLeft, @NonNull ImageView ivSplashArrowRight,
      @NonNull ImageView ivThumb, @NonNull PlayerView playerView,
      @NonNull RelativeLayout rlVideo, @NonNull AppUIRegularTextView tvTips,
      @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivSplashArrowLeft = ivSplashArrowLeft;
    this.ivSplashArrowRight = ivSplashArrowRight;
    this.ivThumb = ivThumb;
    this.playerView = playerView;
    this.rlVideo = rlVideo;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemFirstSplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemFirstSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_first_splash_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemFirstSplashPageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below. id then names the view that was
    // missing.
    missingId: {
      id = R.id.iv_splash_arrow_left;
      ImageView ivSplashArrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_splash_arrow_right;
      ImageView ivSplashArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The PlayerView found here is only held by the binding. This code attaches no player to it.
      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rl_video;
      // The video container must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout rlVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // tv_title comes from the com.prilaren.hpe R class, while the other ids in this method come
      // from the app's R class.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding is built only after all seven views are found. It also requires the root to be
      // a ConstraintLayout.
      return new RecycleItemFirstSplashPageBinding((ConstraintLayout) rootView, ivSplashArrowLeft,
          ivSplashArrowRight, ivThumb, playerView, rlVideo, tvTips, tvTitle);
    }
    // For example, if player_view is missing, the three image lookups succeed and the message
    // names player_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
