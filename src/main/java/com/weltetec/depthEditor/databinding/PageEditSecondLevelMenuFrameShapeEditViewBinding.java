/*
 * Binds the frame shape edit layout, a ConstraintLayout root with four plain View children:
 * v_rect, v_round_rect, v_shadow_rect and v_shadow_round_rect. inflate produces the root and hands
 * it to bind, which finds the four children in that order. bind stops at the first one absent and
 * reports its id name; otherwise it returns a binding whose final fields keep those views. Callers
 * get the root through getRoot and the children through the public fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameShapeEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vRect;

  @NonNull
  public final View vRoundRect;

  @NonNull
  public final View vShadowRect;

  @NonNull
  public final View vShadowRoundRect;

  private PageEditSecondLevelMenuFrameShapeEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vRect, @NonNull View vRoundRect, @NonNull View vShadowRect,
      @NonNull View vShadowRoundRect) {
    // Stores the references as given; bind has already confirmed that every argument is non-null.
    this.rootView = rootView;
    this.vRect = vRect;
    this.vRoundRect = vRoundRect;
    this.vShadowRect = vShadowRect;
    this.vShadowRoundRect = vShadowRoundRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShapeEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShapeEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_shape_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameShapeEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: with both v_round_rect
    // and v_shadow_rect absent, only v_round_rect is named, because the first break ends the
    // search.
    missingId: {
      id = R.id.v_rect;
      View vRect = ViewBindings.findChildViewById(rootView, id);
      if (vRect == null) {
        break missingId;
      }

      id = R.id.v_round_rect;
      View vRoundRect = ViewBindings.findChildViewById(rootView, id);
      if (vRoundRect == null) {
        break missingId;
      }

      id = R.id.v_shadow_rect;
      View vShadowRect = ViewBindings.findChildViewById(rootView, id);
      if (vShadowRect == null) {
        break missingId;
      }

      id = R.id.v_shadow_round_rect;
      View vShadowRoundRect = ViewBindings.findChildViewById(rootView, id);
      if (vShadowRoundRect == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuFrameShapeEditViewBinding((ConstraintLayout) rootView,
          vRect, vRoundRect, vShadowRect, vShadowRoundRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name, in package:type/entry form.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
