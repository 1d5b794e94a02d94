/*
 * Binds the activity_start_page layout to typed fields. It uses the same flow as the other
 * bindings: inflate without attaching, optionally add to a parent, then bind. bind resolves ten
 * child views in a fixed order, mixing ids from two R classes, and stops at the first one that is
 * absent. Only when all ten are present does it cast the root to RelativeLayout and build the
 * binding. Otherwise it reports the missing id's resource name through
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the activity_start_page layout; here R is
 * com.prilaren.hpe.R, so app ids are written out in full.
 */
public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraPageDone;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivHomePageDone;

  /**
   * Declared as a text view despite its prefix, so bind casts whatever view carries iv_support to
   * AppUILightTextView. A plain ImageView at that id would fail the cast.
   */
  @NonNull
  public final AppUILightTextView ivSupport;

  @NonNull
  public final RelativeLayout rlCameraPage;

  @NonNull
  public final RelativeLayout rlHomePage;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout vGroupSupport;

  private ActivityStartPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraPageDone, @NonNull ImageView ivHome,
      @NonNull ImageView ivHomePageDone, @NonNull AppUILightTextView ivSupport,
      @NonNull RelativeLayout rlCameraPage, @NonNull RelativeLayout rlHomePage,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout vGroupSupport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCameraPageDone = ivCameraPageDone;
    this.ivHome = ivHome;
    this.ivHomePageDone = ivHomePageDone;
    this.ivSupport = ivSupport;
    this.rlCameraPage = rlCameraPage;
    this.rlHomePage = rlHomePage;
    this.rlTopBar = rlTopBar;
    this.vGroupSupport = vGroupSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through the full app R, because the imported R here is
    // com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order; if both iv_camera and iv_home are absent, only iv_camera is
    // reported, because the first break wins.
    missingId: {
      // The back button and top bar use ids from the imported com.prilaren.hpe.R; the other views
      // use com.accordion.pro.camera.R ids.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_camera_page_done;
      ImageView ivCameraPageDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPageDone == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_home_page_done;
      ImageView ivHomePageDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomePageDone == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_support;
      AppUILightTextView ivSupport = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_camera_page;
      RelativeLayout rlCameraPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCameraPage == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_home_page;
      RelativeLayout rlHomePage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHomePage == null) {
        break missingId;
      }

      // Same imported R as iv_back. If the two R classes gave this entry different ids, only the
      // one used here is searched.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.v_group_support;
      RelativeLayout vGroupSupport = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vGroupSupport == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields; the root is cast
      // rather than looked up.
      return new ActivityStartPageBinding((RelativeLayout) rootView, ivBack, ivCamera,
          ivCameraPageDone, ivHome, ivHomePageDone, ivSupport, rlCameraPage, rlHomePage, rlTopBar,
          vGroupSupport);
    }
    // id names the lookup that failed. For example, a missing rl_home_page gives
    // com.accordion.pro.camera.R.id.rl_home_page, and getResourceName turns that into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns; a caller would then get null despite
    // the @NonNull annotation.
    return null;
  }
}
