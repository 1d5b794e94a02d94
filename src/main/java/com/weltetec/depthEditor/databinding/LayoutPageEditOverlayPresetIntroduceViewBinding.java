/*
 * Binds the edit page's overlay preset introduction layout: two ImageViews and a ViewPager2,
 * alongside the ConstraintLayout root. The ids mix two R classes, with iv_back from
 * com.prilaren.hpe and the rest from the app, so both modules' ids must resolve inside the one
 * view tree. bind resolves them in field order and stops at the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Here R is imported from com.prilaren.hpe, so the app's layout and ids are written with the
 * fully qualified com.accordion.pro.camera.R.
 */
public final class LayoutPageEditOverlayPresetIntroduceViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final ViewPager2 vpPreset;

  private LayoutPageEditOverlayPresetIntroduceViewBinding(ConstraintLayout rootView,
      ImageView ivBack, ImageView ivNext, ViewPager2 vpPreset) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.vpPreset = vpPreset;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPageEditOverlayPresetIntroduceViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPageEditOverlayPresetIntroduceViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. The explicit addView below does the attaching and requires a non-null parent
    // when asked to.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.layout_page_edit_overlay_preset_introduce_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Returns null after reporting when a required child view is missing.
  public static LayoutPageEditOverlayPresetIntroduceViewBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the first lookup; if it fails, id still holds this value and the message names
      // iv_back.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.vp_preset;
      ViewPager2 vpPreset = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPreset == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root throws here after all
      // three lookups have succeeded.
      return new LayoutPageEditOverlayPresetIntroduceViewBinding((ConstraintLayout) rootView,
          ivBack, ivNext, vpPreset);
    }
    // getResourceName resolves the id through the resources of the root view's context, producing
    // a package:type/entry name for whichever id failed first.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
