/*
 * Pairs an ImageView and a OneClickPresetAnimationView from the
 * page_edit_canvas_area_one_click_preset_animation_view layout under its RelativeLayout root.
 * Either inflate overload ends in bind, which looks both up by ID and returns a binding only when
 * both exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.OneClickPresetAnimationView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCanvasAreaOneClickPresetAnimationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBeforeView;

  @NonNull
  public final OneClickPresetAnimationView vOneClickPresetAnimationView;

  private PageEditCanvasAreaOneClickPresetAnimationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBeforeView,
      @NonNull OneClickPresetAnimationView vOneClickPresetAnimationView) {
    this.rootView = rootView;
    this.ivBeforeView = ivBeforeView;
    this.vOneClickPresetAnimationView = vOneClickPresetAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageEditCanvasAreaOneClickPresetAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static PageEditCanvasAreaOneClickPresetAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_canvas_area_one_click_preset_animation_view, parent, false);
    // Adding the view after inflation keeps the inflated root as the value passed to bind. A null
    // parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditCanvasAreaOneClickPresetAnimationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are camelCase and match the field names exactly. The lookup order is
      // ivBeforeView, then vOneClickPresetAnimationView, and id keeps whichever one failed.
      id = R.id.ivBeforeView;
      ImageView ivBeforeView = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeView == null) {
        break missingId;
      }

      id = R.id.vOneClickPresetAnimationView;
      OneClickPresetAnimationView vOneClickPresetAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (vOneClickPresetAnimationView == null) {
        break missingId;
      }

      // Both views are non-null by this point, and the root must be a RelativeLayout for the cast
      // to succeed.
      return new PageEditCanvasAreaOneClickPresetAnimationViewBinding((RelativeLayout) rootView,
          ivBeforeView, vOneClickPresetAnimationView);
    }
    // Reached only through a break, so id always holds an assigned ID. getResourceName gives its
    // name for the message handed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
