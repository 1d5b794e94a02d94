/*
 * Binds the recycle_item_home_summer_festival layout to typed final fields: a container, a
 * ShapeableImageView, two image views and a RelativeLayout under a ConstraintLayout root. Every
 * inflate path ends in bind, which looks up the five children in a fixed order and constructs the
 * binding only when all are present. The first missing one ends the search, and its resource name
 * is placed in the message given to NullChecks.throwNullPointer.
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

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomeSummerFestivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivPresetEffect;

  @NonNull
  public final ImageView ivPresetName;

  @NonNull
  public final ImageView ivPresetUse;

  @NonNull
  public final RelativeLayout rlPicture;

  /**
   * Private; only bind calls it, passing references it has already checked against null.
   */
  private RecycleItemHomeSummerFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivPresetEffect,
      @NonNull ImageView ivPresetName, @NonNull ImageView ivPresetUse,
      @NonNull RelativeLayout rlPicture) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPresetEffect = ivPresetEffect;
    this.ivPresetName = ivPresetName;
    this.ivPresetUse = ivPresetUse;
    this.rlPicture = rlPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeSummerFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeSummerFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params. addView then
    // attaches only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.recycle_item_home_summer_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemHomeSummerFestivalBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_preset_effect;
      // If iv_preset_effect exists in the layout but is not a ShapeableImageView, this cast throws
      // ClassCastException instead of producing the missing-view report.
      ShapeableImageView ivPresetEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetEffect == null) {
        break missingId;
      }

      id = R.id.iv_preset_name;
      ImageView ivPresetName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetName == null) {
        break missingId;
      }

      id = R.id.iv_preset_use;
      ImageView ivPresetUse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetUse == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPicture == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new RecycleItemHomeSummerFestivalBinding((ConstraintLayout) rootView, clContainer,
          ivPresetEffect, ivPresetName, ivPresetUse, rlPicture);
    }
    // Maps the id that failed to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
