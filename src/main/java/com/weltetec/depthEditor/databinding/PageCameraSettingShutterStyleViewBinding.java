/*
 * Binds the shutter style settings page under a ConstraintLayout root. inflate builds
 * page_camera_setting_shutter_style_view and calls bind, which finds ten children in a fixed
 * order. If all ten are found, the private constructor stores them with the root. Otherwise the
 * first missing one ends the lookup and is reported by resource name. getRoot gives callers the
 * outermost view to place in a hierarchy.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to page_camera_setting_shutter_style_view. Each of the two options has an icon, a
 * label, a selection mark and a touch area. Here the imported R is com.prilaren.hpe.R, so the
 * app's own ids are written fully qualified.
 */
public final class PageCameraSettingShutterStyleViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; typed ConstraintLayout because bind casts the given view to that
   * type.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  /**
   * ivChooseDefault and ivChooseBridavia are independent fields; nothing here ties their states
   * together, so any coordination between them is up to callers.
   */
  public final ImageView ivChooseDefault;

  public final ImageView ivChooseBridavia;

  public final ImageView ivDefault;

  public final ImageView ivBridavia;

  public final RelativeLayout rlTopBar;

  public final AppUIRegularTextView tvDefault;

  public final AppUIRegularTextView tvBridavia;

  /**
   * vDefaultArea and vBridaviaArea are bound as plain View, so any view type carrying those ids
   * satisfies bind.
   */
  public final View vDefaultArea;

  public final View vBridaviaArea;

  private PageCameraSettingShutterStyleViewBinding(ConstraintLayout rootView,
      ImageView ivBack, ImageView ivChooseDefault,
      ImageView ivChooseBridavia, ImageView ivDefault,
      ImageView ivBridavia, RelativeLayout rlTopBar,
      AppUIRegularTextView tvDefault, AppUIRegularTextView tvBridavia,
      View vDefaultArea, View vBridaviaArea) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChooseDefault = ivChooseDefault;
    this.ivChooseBridavia = ivChooseBridavia;
    this.ivDefault = ivDefault;
    this.ivBridavia = ivBridavia;
    this.rlTopBar = rlTopBar;
    this.tvDefault = tvDefault;
    this.tvBridavia = tvBridavia;
    this.vDefaultArea = vDefaultArea;
    this.vBridaviaArea = vBridaviaArea;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root gets no parent-derived layout params and is returned detached.
   */
  public static PageCameraSettingShutterStyleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraSettingShutterStyleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because R here is com.prilaren.hpe.R; parent supplies
    // layout params, but attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_setting_shutter_style_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a ConstraintLayout, or the final cast throws ClassCastException. iv_back
   * and rl_top_bar use the imported com.prilaren.hpe.R, and the rest use the app's R.
   */
  public static PageCameraSettingShutterStyleViewBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Labelled block: each null lookup breaks out with id still naming the view that failed.
    missingId: {
      // Unqualified R resolves to com.prilaren.hpe.R in this file, so this is that class's iv_back
      // id.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_choose_default;
      ImageView ivChooseDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseDefault == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_choose_bridavia;
      ImageView ivChooseBridavia = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBridavia == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_bridavia;
      ImageView ivBridavia = ViewBindings.findChildViewById(rootView, id);
      if (ivBridavia == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_default;
      AppUIRegularTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_bridavia;
      AppUIRegularTextView tvBridavia = ViewBindings.findChildViewById(rootView, id);
      if (tvBridavia == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_default_area;
      View vDefaultArea = ViewBindings.findChildViewById(rootView, id);
      if (vDefaultArea == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_bridavia_area;
      View vBridaviaArea = ViewBindings.findChildViewById(rootView, id);
      if (vBridaviaArea == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the argument order must match the constructor,
      // since five parameters are ImageView and a swap would still compile.
      return new PageCameraSettingShutterStyleViewBinding((ConstraintLayout) rootView, ivBack,
          ivChooseDefault, ivChooseBridavia, ivDefault, ivBridavia, rlTopBar, tvDefault, tvBridavia,
          vDefaultArea, vBridaviaArea);
    }
    // Example: if only v_bridavia_area is missing, nine lookups pass, id holds the app's
    // R.id.v_bridavia_area, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
