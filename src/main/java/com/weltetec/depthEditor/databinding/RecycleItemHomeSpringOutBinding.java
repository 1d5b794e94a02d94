/*
 * Binds the recycle_item_home_spring_out layout, a ConstraintLayout root holding one container and
 * three image views, to typed final fields. The inflate overloads build the view tree and hand it
 * to bind. bind checks each of the four children in order and constructs the binding only when
 * none is null; otherwise it passes the first missing id's resource name to
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomeSpringOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivPresetEffect;

  @NonNull
  public final ImageView ivPresetName;

  @NonNull
  public final ImageView ivPresetUse;

  /**
   * Private; reached only from bind, after all four child references are non-null.
   */
  private RecycleItemHomeSpringOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivPresetEffect,
      @NonNull ImageView ivPresetName, @NonNull ImageView ivPresetUse) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPresetEffect = ivPresetEffect;
    this.ivPresetName = ivPresetName;
    this.ivPresetUse = ivPresetUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeSpringOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeSpringOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_home_spring_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemHomeSpringOutBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the view that was not found.
    int id;
    // Lookups run in the order below. With iv_preset_name and iv_preset_use both absent, id stops
    // at R.id.iv_preset_name and iv_preset_use is never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_preset_effect;
      ImageView ivPresetEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all four lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new RecycleItemHomeSpringOutBinding((ConstraintLayout) rootView, clContainer,
          ivPresetEffect, ivPresetName, ivPresetUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
