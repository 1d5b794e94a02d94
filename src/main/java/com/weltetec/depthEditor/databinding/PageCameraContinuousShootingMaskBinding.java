/*
 * Maps the continuous shooting mask layout onto a Guideline and two plain views under a
 * ConstraintLayout root. inflate builds the tree and then calls bind, which resolves the three
 * children in order and fails on the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraContinuousShootingMaskBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View subclass, so findChildViewById locates it by id just like the two plain
   * views.
   */
  public final Guideline guideline;

  public final View vBottom;

  public final View vShoot;

  private PageCameraContinuousShootingMaskBinding(ConstraintLayout rootView,
      Guideline guideline, View vBottom, View vShoot) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.vBottom = vBottom;
    this.vShoot = vShoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraContinuousShootingMaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraContinuousShootingMaskBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_continuous_shooting_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraContinuousShootingMaskBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If both v_bottom and v_shoot are missing, only v_bottom is reported, because the break
    // happens before v_shoot is looked up.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_shoot;
      View vShoot = ViewBindings.findChildViewById(rootView, id);
      if (vShoot == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new PageCameraContinuousShootingMaskBinding((ConstraintLayout) rootView, guideline,
          vBottom, vShoot);
    }
    // id holds the failing lookup's id here, and it is turned into a resource name for the message
    // given to NullChecks.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
