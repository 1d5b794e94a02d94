/*
 * Gives typed references to the six child views of R.layout.layout_portrait_camera_ambient_guide
 * and its ConstraintLayout root. inflate builds the view tree, optionally attaches it to a parent
 * and hands the root to bind. bind finds each child by id in a fixed order, stopping at the first
 * one absent and reporting its resource name. Otherwise it passes all six to the private
 * constructor, which only stores them.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.pokecut.widget.bubble.HighLightView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPortraitCameraAmbientGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPureActivation;

  /**
   * A ConstraintLayout Guideline, found by id like any other child; bind fails if the layout drops
   * it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HighLightView hlPure;

  /**
   * shootLine, vPure and vPureLine are typed as plain View, so any widget class with these ids
   * satisfies bind; only the id must exist.
   */
  @NonNull
  public final View shootLine;

  @NonNull
  public final View vPure;

  @NonNull
  public final View vPureLine;

  private LayoutPortraitCameraAmbientGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPureActivation, @NonNull Guideline guideline,
      @NonNull HighLightView hlPure, @NonNull View shootLine, @NonNull View vPure,
      @NonNull View vPureLine) {
    this.rootView = rootView;
    this.clPureActivation = clPureActivation;
    this.guideline = guideline;
    this.hlPure = hlPure;
    this.shootLine = shootLine;
    this.vPure = vPure;
    this.vPureLine = vPureLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraAmbientGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is unattached and its root layout attributes are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraAmbientGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; with attachToParent true, the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_portrait_camera_ambient_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static LayoutPortraitCameraAmbientGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cl_pure_activation;
      ConstraintLayout clPureActivation = ViewBindings.findChildViewById(rootView, id);
      if (clPureActivation == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hl_pure;
      HighLightView hlPure = ViewBindings.findChildViewById(rootView, id);
      if (hlPure == null) {
        break missingId;
      }

      // The id shootLine is written in camelCase, unlike the underscored ids around it; the layout
      // must use exactly this name.
      id = R.id.shootLine;
      View shootLine = ViewBindings.findChildViewById(rootView, id);
      if (shootLine == null) {
        break missingId;
      }

      id = R.id.v_pure;
      View vPure = ViewBindings.findChildViewById(rootView, id);
      if (vPure == null) {
        break missingId;
      }

      id = R.id.v_pure_line;
      View vPureLine = ViewBindings.findChildViewById(rootView, id);
      if (vPureLine == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed; the cast requires the layout's root element to be
      // a ConstraintLayout.
      return new LayoutPortraitCameraAmbientGuideBinding((ConstraintLayout) rootView,
          clPureActivation, guideline, hlPure, shootLine, vPure, vPureLine);
    }
    // getResourceName gives the failed id in package:id/entry form, and the NullChecks call
    // receives a message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
