/*
 * Gives typed access to the views of one camera overlay layout, so callers don't repeat view
 * lookups. Callers either use one of the two inflate overloads, both of which end in bind, or call
 * bind directly on a root that is already inflated. bind looks up fourteen children in a fixed
 * order and builds the object only once every lookup has succeeded. The first missing id stops the
 * chain, and its resource name goes into the failure message. Every field is final and is set once
 * in the private constructor, so each reference points into the tree that was passed to bind.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureAdvancedSettingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAwbGroup;

  @NonNull
  public final RelativeLayout rlAuxiliaryGroup;

  @NonNull
  public final RelativeLayout rlAuxiliaryInfo;

  @NonNull
  public final RelativeLayout rlAuxiliaryInfoNor;

  @NonNull
  public final RelativeLayout rlAuxiliaryInfoSel;

  @NonNull
  public final RelativeLayout rlAwbSwitch;

  @NonNull
  public final RelativeLayout rlAwbSwitchNor;

  @NonNull
  public final RelativeLayout rlAwbSwitchSel;

  @NonNull
  public final RelativeLayout rlExposureAndFocusLockGroup;

  @NonNull
  public final RelativeLayout rlLockExposureAndFocus;

  @NonNull
  public final RelativeLayout rlLockExposureAndFocusNor;

  @NonNull
  public final RelativeLayout rlLockExposureAndFocusSel;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Private, so bind is the only path that creates an instance and every argument has already
   * passed its null check.
   */
  private PageCameraOverlayFeatureAdvancedSettingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAwbGroup,
      @NonNull RelativeLayout rlAuxiliaryGroup, @NonNull RelativeLayout rlAuxiliaryInfo,
      @NonNull RelativeLayout rlAuxiliaryInfoNor, @NonNull RelativeLayout rlAuxiliaryInfoSel,
      @NonNull RelativeLayout rlAwbSwitch, @NonNull RelativeLayout rlAwbSwitchNor,
      @NonNull RelativeLayout rlAwbSwitchSel,
      @NonNull RelativeLayout rlExposureAndFocusLockGroup,
      @NonNull RelativeLayout rlLockExposureAndFocus,
      @NonNull RelativeLayout rlLockExposureAndFocusNor,
      @NonNull RelativeLayout rlLockExposureAndFocusSel, @NonNull RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAwbGroup = llAwbGroup;
    this.rlAuxiliaryGroup = rlAuxiliaryGroup;
    this.rlAuxiliaryInfo = rlAuxiliaryInfo;
    this.rlAuxiliaryInfoNor = rlAuxiliaryInfoNor;
    this.rlAuxiliaryInfoSel = rlAuxiliaryInfoSel;
    this.rlAwbSwitch = rlAwbSwitch;
    this.rlAwbSwitchNor = rlAwbSwitchNor;
    this.rlAwbSwitchSel = rlAwbSwitchSel;
    this.rlExposureAndFocusLockGroup = rlExposureAndFocusLockGroup;
    this.rlLockExposureAndFocus = rlLockExposureAndFocus;
    this.rlLockExposureAndFocusNor = rlLockExposureAndFocusNor;
    this.rlLockExposureAndFocusSel = rlLockExposureAndFocusSel;
    this.rlTopBar = rlTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies the ViewBinding contract by returning the same root that bind received, not a copy
    // or a re-lookup.
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureAdvancedSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureAdvancedSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here and the addView below does the attaching. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_camera_overlay_feature_advanced_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the view is already in the parent when a missing
    // child is reported.
    return bind(root);
  }

  /**
   * Returns null after reporting through NullChecks.throwNullPointer when any required child is missing, even though the
   * method is marked NonNull. The cast of rootView to RelativeLayout fails if a different root is
   * passed in.
   */
  @NonNull
  public static PageCameraOverlayFeatureAdvancedSettingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Labelled block: each break skips the return and falls through to the error path below, with
    // id still holding the lookup that failed. For example, if ll_awb_group is absent, id equals
    // that id and the message names ll_awb_group.
    missingId: {
      // ivBack and rlTopBar take their ids from the imported R class, while the layout and every
      // other id here use the fully qualified one.
      id = R.id.iv_back;
      // A child that has this id but is not an ImageView throws ClassCastException at this cast
      // instead of taking the missing-view path.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_awb_group;
      LinearLayout llAwbGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAwbGroup == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_auxiliary_group;
      RelativeLayout rlAuxiliaryGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuxiliaryGroup == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_auxiliary_info;
      RelativeLayout rlAuxiliaryInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuxiliaryInfo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_auxiliary_info_nor;
      RelativeLayout rlAuxiliaryInfoNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuxiliaryInfoNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_auxiliary_info_sel;
      RelativeLayout rlAuxiliaryInfoSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuxiliaryInfoSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_awb_switch;
      RelativeLayout rlAwbSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAwbSwitch == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_awb_switch_nor;
      RelativeLayout rlAwbSwitchNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAwbSwitchNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_awb_switch_sel;
      RelativeLayout rlAwbSwitchSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAwbSwitchSel == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_exposure_and_focus_lock_group;
      RelativeLayout rlExposureAndFocusLockGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExposureAndFocusLockGroup == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_lock_exposure_and_focus;
      RelativeLayout rlLockExposureAndFocus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLockExposureAndFocus == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_lock_exposure_and_focus_nor;
      RelativeLayout rlLockExposureAndFocusNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLockExposureAndFocusNor == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_lock_exposure_and_focus_sel;
      RelativeLayout rlLockExposureAndFocusSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLockExposureAndFocusSel == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast of the root is the last
      // check before construction.
      return new PageCameraOverlayFeatureAdvancedSettingViewBinding((RelativeLayout) rootView,
          ivBack, llAwbGroup, rlAuxiliaryGroup, rlAuxiliaryInfo, rlAuxiliaryInfoNor,
          rlAuxiliaryInfoSel, rlAwbSwitch, rlAwbSwitchNor, rlAwbSwitchSel,
          rlExposureAndFocusLockGroup, rlLockExposureAndFocus, rlLockExposureAndFocusNor,
          rlLockExposureAndFocusSel, rlTopBar);
    }
    // Turns the numeric id of the failed lookup into its resource name, of the form
    // package:type/entry. The label and this local can both be called missingId because labels
    // live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
