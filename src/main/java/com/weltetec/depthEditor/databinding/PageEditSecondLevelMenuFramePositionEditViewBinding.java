/*
 * Gives typed access to the three plain View children of the frame position edit layout, which has
 * a ConstraintLayout root. Both inflate overloads end in bind, which looks up v_center, v_left and
 * v_right in that order. It returns a binding only if all three exist and otherwise reports the
 * first missing id's name. Nothing here reacts to the views; callers use the public fields.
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

public final class PageEditSecondLevelMenuFramePositionEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  private PageEditSecondLevelMenuFramePositionEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vCenter, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.vCenter = vCenter;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePositionEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without parent layout params and left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePositionEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_position_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePositionEditViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new PageEditSecondLevelMenuFramePositionEditViewBinding((ConstraintLayout) rootView,
          vCenter, vLeft, vRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
