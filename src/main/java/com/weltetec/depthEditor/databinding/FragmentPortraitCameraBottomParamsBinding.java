/*
 * Holds typed references to the views of the fragment_portrait_camera_bottom_params layout, so
 * callers reach them through fields instead of repeated findViewById calls. Either inflate
 * overload builds the view tree with LayoutInflater and hands its root to bind. bind looks up each
 * required child by ID in a fixed order and calls the private constructor only when all of them
 * are found, so a binding object exists only when every lookup succeeded. The root must be a
 * ConstraintLayout because bind casts it. After construction the binding holds only final
 * references; the views themselves stay owned by the view tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView2;
import com.weltetec.depthEditor.app.page.camera.view.FadeEdgeRecyclerView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPortraitCameraBottomParamsBinding implements ViewBinding {
  /**
   * Private, so the root is exposed only through getRoot; it is the same view object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor to a view found under the
   * root. It is a reference into the inflated tree, not a copy, so changes made through it act on
   * that view itself.
   */
  @NonNull
  public final AWBSemicircleView2 awbSemicircleView;

  @NonNull
  public final TextView btnNsOff;

  @NonNull
  public final TextView btnNsOn;

  @NonNull
  public final TextView btnZoom1;

  @NonNull
  public final TextView btnZoom2;

  @NonNull
  public final TextView btnZoom3;

  @NonNull
  public final TextView btnZoom4;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flNsSwitch;

  @NonNull
  public final FrameLayout flPanel;

  /**
   * A ConstraintLayout Guideline is a positioning helper view, but bind still treats it as
   * required like every other child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAwbAuto;

  @NonNull
  public final ImageView ivAwbCool;

  @NonNull
  public final ImageView ivAwbIcon;

  @NonNull
  public final ImageView ivAwbManual;

  @NonNull
  public final ImageView ivAwbWarmLight;

  @NonNull
  public final ImageView ivLighting;

  @NonNull
  public final ImageView ivMoodLight;

  @NonNull
  public final ImageView ivNs;

  @NonNull
  public final ImageView ivWb;

  @NonNull
  public final LinearLayout llAwb;

  @NonNull
  public final LinearLayout llLighting;

  @NonNull
  public final LinearLayout llMoodLight;

  @NonNull
  public final LinearLayout llNs;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final RelativeLayout rlAwbPanel;

  @NonNull
  public final RelativeLayout rlLightPanel;

  /**
   * Typed as the project's FadeEdgeRecyclerView, so the layout must declare that class (or a
   * subclass) under this ID or the cast in bind fails.
   */
  @NonNull
  public final FadeEdgeRecyclerView rvLight;

  @NonNull
  public final TextView tvAwbAuto;

  @NonNull
  public final TextView tvAwbAutoTag;

  @NonNull
  public final TextView tvAwbCool;

  @NonNull
  public final TextView tvAwbManual;

  @NonNull
  public final TextView tvAwbValue;

  @NonNull
  public final TextView tvAwbWarmLight;

  @NonNull
  public final TextView tvLighting;

  @NonNull
  public final TextView tvMoodLight;

  @NonNull
  public final TextView tvNs;

  @NonNull
  public final TextView tvNsOn;

  @NonNull
  public final TextView tvWb;

  /**
   * Kept as a plain View, so any view class under this ID satisfies bind without a cast.
   */
  @NonNull
  public final View vAwbPanelBg;

  /**
   * Private, so instances come only from bind; it stores the arguments without checking them and
   * relies on bind to pass only non-null views.
   */
  private FragmentPortraitCameraBottomParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AWBSemicircleView2 awbSemicircleView, @NonNull TextView btnNsOff,
      @NonNull TextView btnNsOn, @NonNull TextView btnZoom1, @NonNull TextView btnZoom2,
      @NonNull TextView btnZoom3, @NonNull TextView btnZoom4,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flNsSwitch,
      @NonNull FrameLayout flPanel, @NonNull Guideline guideline, @NonNull ImageView ivAwbAuto,
      @NonNull ImageView ivAwbCool, @NonNull ImageView ivAwbIcon, @NonNull ImageView ivAwbManual,
      @NonNull ImageView ivAwbWarmLight, @NonNull ImageView ivLighting,
      @NonNull ImageView ivMoodLight, @NonNull ImageView ivNs, @NonNull ImageView ivWb,
      @NonNull LinearLayout llAwb, @NonNull LinearLayout llLighting,
      @NonNull LinearLayout llMoodLight, @NonNull LinearLayout llNs, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llZoom, @NonNull RelativeLayout rlAwbPanel,
      @NonNull RelativeLayout rlLightPanel, @NonNull FadeEdgeRecyclerView rvLight,
      @NonNull TextView tvAwbAuto, @NonNull TextView tvAwbAutoTag, @NonNull TextView tvAwbCool,
      @NonNull TextView tvAwbManual, @NonNull TextView tvAwbValue, @NonNull TextView tvAwbWarmLight,
      @NonNull TextView tvLighting, @NonNull TextView tvMoodLight, @NonNull TextView tvNs,
      @NonNull TextView tvNsOn, @NonNull TextView tvWb, @NonNull View vAwbPanelBg) {
    this.rootView = rootView;
    this.awbSemicircleView = awbSemicircleView;
    this.btnNsOff = btnNsOff;
    this.btnNsOn = btnNsOn;
    this.btnZoom1 = btnZoom1;
    this.btnZoom2 = btnZoom2;
    this.btnZoom3 = btnZoom3;
    this.btnZoom4 = btnZoom4;
    this.clContainer = clContainer;
    this.flNsSwitch = flNsSwitch;
    this.flPanel = flPanel;
    this.guideline = guideline;
    this.ivAwbAuto = ivAwbAuto;
    this.ivAwbCool = ivAwbCool;
    this.ivAwbIcon = ivAwbIcon;
    this.ivAwbManual = ivAwbManual;
    this.ivAwbWarmLight = ivAwbWarmLight;
    this.ivLighting = ivLighting;
    this.ivMoodLight = ivMoodLight;
    this.ivNs = ivNs;
    this.ivWb = ivWb;
    this.llAwb = llAwb;
    this.llLighting = llLighting;
    this.llMoodLight = llMoodLight;
    this.llNs = llNs;
    this.llTab = llTab;
    this.llZoom = llZoom;
    this.rlAwbPanel = rlAwbPanel;
    this.rlLightPanel = rlLightPanel;
    this.rvLight = rvLight;
    this.tvAwbAuto = tvAwbAuto;
    this.tvAwbAutoTag = tvAwbAutoTag;
    this.tvAwbCool = tvAwbCool;
    this.tvAwbManual = tvAwbManual;
    this.tvAwbValue = tvAwbValue;
    this.tvAwbWarmLight = tvAwbWarmLight;
    this.tvLighting = tvLighting;
    this.tvMoodLight = tvMoodLight;
    this.tvNs = tvNs;
    this.tvNsOn = tvNsOn;
    this.tvWb = tvWb;
    this.vAwbPanelBg = vAwbPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root itself, the view a caller inserts into a hierarchy, not any of the
    // child fields.
    return rootView;
  }

  /**
   * Calls the full overload with no parent and no attach, so the returned root is detached; with
   * no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML are not applied here.
   */
  public static FragmentPortraitCameraBottomParamsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPortraitCameraBottomParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create layout params for the root. attachToRoot
    // is forced to false so inflate returns the layout root rather than the parent, which is what
    // bind needs, and the add is done separately below.
    View root = inflater.inflate(R.layout.fragment_portrait_camera_bottom_params, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly; with
    // false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so an inflated tree lacking any required ID
    // takes the missing-ID path at this point, not later.
    return bind(root);
  }

  /**
   * Works on any tree of this layout, including one inflated elsewhere. Children are searched with
   * ViewBindings.findChildViewById, which looks only below the root and never matches the root
   * itself.
   */
  public static FragmentPortraitCameraBottomParamsBinding bind(@NonNull View rootView) {
    // Resolves every required child view; the first missing one ends the lookup.
    int id;
    // Labeled block: any break jumps past the return to the error path after the block, so the
    // constructor runs only when control falls through all 41 lookups.
    missingId: {
      // The shared id is written before each lookup, so after a break it still holds the ID that
      // returned null and the error path can name it.
      id = R.id.awbSemicircleView;
      // The cast only checks the class; a view found under this ID but of an unrelated class
      // raises ClassCastException here instead of taking the missing-ID path.
      AWBSemicircleView2 awbSemicircleView = (AWBSemicircleView2) ViewBindings.findChildViewById(rootView, id);
      if (awbSemicircleView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, matching the constructor's parameters.
      // Because the first null stops the search, this order decides which ID is reported when
      // several are missing.
      id = R.id.btnNsOff;
      TextView btnNsOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNsOff == null) {
        break missingId;
      }

      id = R.id.btnNsOn;
      TextView btnNsOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNsOn == null) {
        break missingId;
      }

      id = R.id.btnZoom1;
      TextView btnZoom1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoom1 == null) {
        break missingId;
      }

      id = R.id.btnZoom2;
      TextView btnZoom2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoom2 == null) {
        break missingId;
      }

      id = R.id.btnZoom3;
      TextView btnZoom3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoom3 == null) {
        break missingId;
      }

      id = R.id.btnZoom4;
      TextView btnZoom4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoom4 == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.flNsSwitch;
      FrameLayout flNsSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNsSwitch == null) {
        break missingId;
      }

      id = R.id.flPanel;
      FrameLayout flPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPanel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAwbAuto;
      ImageView ivAwbAuto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbAuto == null) {
        break missingId;
      }

      id = R.id.ivAwbCool;
      ImageView ivAwbCool = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbCool == null) {
        break missingId;
      }

      id = R.id.ivAwbIcon;
      ImageView ivAwbIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbIcon == null) {
        break missingId;
      }

      id = R.id.ivAwbManual;
      ImageView ivAwbManual = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbManual == null) {
        break missingId;
      }

      id = R.id.ivAwbWarmLight;
      ImageView ivAwbWarmLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbWarmLight == null) {
        break missingId;
      }

      id = R.id.ivLighting;
      ImageView ivLighting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLighting == null) {
        break missingId;
      }

      id = R.id.ivMoodLight;
      ImageView ivMoodLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoodLight == null) {
        break missingId;
      }

      id = R.id.ivNs;
      ImageView ivNs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNs == null) {
        break missingId;
      }

      id = R.id.ivWb;
      ImageView ivWb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWb == null) {
        break missingId;
      }

      id = R.id.llAwb;
      LinearLayout llAwb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAwb == null) {
        break missingId;
      }

      id = R.id.llLighting;
      LinearLayout llLighting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLighting == null) {
        break missingId;
      }

      id = R.id.llMoodLight;
      LinearLayout llMoodLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoodLight == null) {
        break missingId;
      }

      id = R.id.llNs;
      LinearLayout llNs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNs == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llZoom;
      LinearLayout llZoom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.rlAwbPanel;
      RelativeLayout rlAwbPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAwbPanel == null) {
        break missingId;
      }

      id = R.id.rlLightPanel;
      RelativeLayout rlLightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLightPanel == null) {
        break missingId;
      }

      id = R.id.rvLight;
      FadeEdgeRecyclerView rvLight = (FadeEdgeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLight == null) {
        break missingId;
      }

      id = R.id.tvAwbAuto;
      TextView tvAwbAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbAuto == null) {
        break missingId;
      }

      id = R.id.tvAwbAutoTag;
      TextView tvAwbAutoTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbAutoTag == null) {
        break missingId;
      }

      id = R.id.tvAwbCool;
      TextView tvAwbCool = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbCool == null) {
        break missingId;
      }

      id = R.id.tvAwbManual;
      TextView tvAwbManual = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbManual == null) {
        break missingId;
      }

      id = R.id.tvAwbValue;
      TextView tvAwbValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbValue == null) {
        break missingId;
      }

      id = R.id.tvAwbWarmLight;
      TextView tvAwbWarmLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbWarmLight == null) {
        break missingId;
      }

      id = R.id.tvLighting;
      TextView tvLighting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLighting == null) {
        break missingId;
      }

      id = R.id.tvMoodLight;
      TextView tvMoodLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoodLight == null) {
        break missingId;
      }

      id = R.id.tvNs;
      TextView tvNs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNs == null) {
        break missingId;
      }

      id = R.id.tvNsOn;
      TextView tvNsOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNsOn == null) {
        break missingId;
      }

      id = R.id.tvWb;
      TextView tvWb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWb == null) {
        break missingId;
      }

      id = R.id.vAwbPanelBg;
      // No cast is needed because the field type is View; only a missing ID can stop binding at
      // this step.
      View vAwbPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (vAwbPanelBg == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root is cast here, so a root of
      // another class raises ClassCastException even when all children exist.
      return new FragmentPortraitCameraBottomParamsBinding((ConstraintLayout) rootView,
          awbSemicircleView, btnNsOff, btnNsOn, btnZoom1, btnZoom2, btnZoom3, btnZoom4, clContainer,
          flNsSwitch, flPanel, guideline, ivAwbAuto, ivAwbCool, ivAwbIcon, ivAwbManual,
          ivAwbWarmLight, ivLighting, ivMoodLight, ivNs, ivWb, llAwb, llLighting, llMoodLight, llNs,
          llTab, llZoom, rlAwbPanel, rlLightPanel, rvLight, tvAwbAuto, tvAwbAutoTag, tvAwbCool,
          tvAwbManual, tvAwbValue, tvAwbWarmLight, tvLighting, tvMoodLight, tvNs, tvNsOn, tvWb,
          vAwbPanelBg);
    }
    // Example: if btnZoom1 and btnZoom2 are found but btnZoom3 is not, id still holds
    // R.id.btnZoom3, and getResourceName turns it into the full package:id/btnZoom3 form that is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // After NullChecks.throwNullPointer returns, bind yields null, so callers cannot assume a non-null binding despite
    // the @NonNull fields.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
