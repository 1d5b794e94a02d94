/*
 * Binds the two image views of the recycle_item_preset_shop_picture layout under a
 * ConstraintLayout root. inflate always passes the root to bind, which checks iv_after and then
 * iv_before. It builds the binding only when both exist, and otherwise raises an error carrying
 * the missing resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPresetShopPictureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivAfter;

  public final ShapeableImageView ivBefore;

  private RecycleItemPresetShopPictureBinding(ConstraintLayout rootView,
      ShapeableImageView ivAfter, ShapeableImageView ivBefore) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecycleItemPresetShopPictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemPresetShopPictureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false. With attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_preset_shop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecycleItemPresetShopPictureBinding bind(View rootView) {
    int id;
    // If iv_after is missing, id still equals R.id.iv_after at the break, and the iv_before lookup
    // never runs.
    missingId: {
      id = R.id.iv_after;
      ShapeableImageView ivAfter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ShapeableImageView ivBefore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      // Both images are non-null here. The cast requires rootView to be a ConstraintLayout.
      return new RecycleItemPresetShopPictureBinding((ConstraintLayout) rootView, ivAfter, ivBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
