/*
 * Binds the activity_low_level_first_time_splash layout to fourteen typed views under a
 * ConstraintLayout root. These are a go button, four icon ImageViews and four effect-display
 * ImageViews, a RoundView, a SurfaceView, content and title text views, and a plain cursor View.
 * inflate makes the tree and hands the root to bind, which looks up the views one by one in field
 * order and returns a binding only if all fourteen are present. Most ids come from the app R
 * class, while the two text ids come from com.prilaren.hpe.R.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.firstTimeSplash.RoundView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLowLevelFirstTimeSplashBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after all lookups pass.
   */
  private final ConstraintLayout rootView;

  /**
   * btnGo and tvTitle are typed as AppUIMediumTextView and tvContent as AppUILightTextView. A view
   * of another type under one of these ids raises a ClassCastException when bind assigns it to the
   * typed local.
   */
  public final AppUIMediumTextView btnGo;

  public final ImageView iconAperture;

  public final ImageView iconCamera;

  public final ImageView iconDepth;

  public final ImageView iconLens;

  public final ImageView ivEffectDisplayAperture;

  public final ImageView ivEffectDisplayDepth;

  public final ImageView ivEffectDisplayGo;

  public final ImageView ivEffectDisplayLens;

  public final RoundView roundView;

  public final SurfaceView svEffectDisplay;

  public final AppUILightTextView tvContent;

  public final AppUIMediumTextView tvTitle;

  /**
   * Typed as a plain View, so any view with the id v_cursor satisfies this lookup.
   */
  public final View vCursor;

  /**
   * Private, so only bind creates instances, passing the views in field order.
   */
  private ActivityLowLevelFirstTimeSplashBinding(ConstraintLayout rootView,
      AppUIMediumTextView btnGo, ImageView iconAperture,
      ImageView iconCamera, ImageView iconDepth, ImageView iconLens,
      ImageView ivEffectDisplayAperture, ImageView ivEffectDisplayDepth,
      ImageView ivEffectDisplayGo, ImageView ivEffectDisplayLens,
      RoundView roundView, SurfaceView svEffectDisplay,
      AppUILightTextView tvContent, AppUIMediumTextView tvTitle,
      View vCursor) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.iconAperture = iconAperture;
    this.iconCamera = iconCamera;
    this.iconDepth = iconDepth;
    this.iconLens = iconLens;
    this.ivEffectDisplayAperture = ivEffectDisplayAperture;
    this.ivEffectDisplayDepth = ivEffectDisplayDepth;
    this.ivEffectDisplayGo = ivEffectDisplayGo;
    this.ivEffectDisplayLens = ivEffectDisplayLens;
    this.roundView = roundView;
    this.svEffectDisplay = svEffectDisplay;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vCursor = vCursor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params and the root
   * stays detached.
   */
  public static ActivityLowLevelFirstTimeSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLowLevelFirstTimeSplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself, which bind needs. addView
    // below attaches it when requested, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_low_level_first_time_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLowLevelFirstTimeSplashBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // First lookup. If the layout lacks btn_go, no other id is checked and the message names
      // btn_go.
      id = R.id.btn_go;
      AppUIMediumTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.icon_aperture;
      ImageView iconAperture = ViewBindings.findChildViewById(rootView, id);
      if (iconAperture == null) {
        break missingId;
      }

      id = R.id.icon_camera;
      ImageView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.icon_depth;
      ImageView iconDepth = ViewBindings.findChildViewById(rootView, id);
      if (iconDepth == null) {
        break missingId;
      }

      id = R.id.icon_lens;
      ImageView iconLens = ViewBindings.findChildViewById(rootView, id);
      if (iconLens == null) {
        break missingId;
      }

      id = R.id.iv_effect_display_aperture;
      ImageView ivEffectDisplayAperture = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectDisplayAperture == null) {
        break missingId;
      }

      id = R.id.iv_effect_display_depth;
      ImageView ivEffectDisplayDepth = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectDisplayDepth == null) {
        break missingId;
      }

      id = R.id.iv_effect_display_go;
      ImageView ivEffectDisplayGo = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectDisplayGo == null) {
        break missingId;
      }

      id = R.id.iv_effect_display_lens;
      ImageView ivEffectDisplayLens = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectDisplayLens == null) {
        break missingId;
      }

      id = R.id.round_view;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.sv_effect_display;
      SurfaceView svEffectDisplay = ViewBindings.findChildViewById(rootView, id);
      if (svEffectDisplay == null) {
        break missingId;
      }

      // tv_content and tv_title resolve through com.prilaren.hpe.R, unlike the other ids. The
      // layout has to use those shared ids for these two lookups to succeed.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUILightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_title;
      AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last check, so v_cursor is reported only when every earlier id was found.
      id = R.id.v_cursor;
      View vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the ImageViews
      // here would compile but would bind the wrong views.
      return new ActivityLowLevelFirstTimeSplashBinding((ConstraintLayout) rootView, btnGo,
          iconAperture, iconCamera, iconDepth, iconLens, ivEffectDisplayAperture,
          ivEffectDisplayDepth, ivEffectDisplayGo, ivEffectDisplayLens, roundView, svEffectDisplay,
          tvContent, tvTitle, vCursor);
    }
    // id still holds the value set just before the failing break. getResourceName returns its
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The failure is reported through NullChecks.throwNullPointer, and the method then returns null.
    return null;
  }
}
