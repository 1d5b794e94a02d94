/*
 * Inflates or binds a small tutorial layout and exposes its root and three child views as typed
 * fields. Both inflate overloads create the view tree and hand it to bind, which looks up each
 * required child by ID in a fixed order. The first child it cannot find stops the lookup, and bind
 * throws an exception naming that ID, so a returned binding always has all fields set.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

public final class ViewSwitchCameraTutorialBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreCamera;

  @NonNull
  public final ImageView ivMoreCameraArrow;

  @NonNull
  public final ConstraintLayout moreCameraTipContainer;

  private ViewSwitchCameraTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreCamera, @NonNull ImageView ivMoreCameraArrow,
      @NonNull ConstraintLayout moreCameraTipContainer) {
    this.rootView = rootView;
    this.ivMoreCamera = ivMoreCamera;
    this.ivMoreCameraArrow = ivMoreCameraArrow;
    this.moreCameraTipContainer = moreCameraTipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchCameraTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchCameraTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added afterwards by hand; with attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_switch_camera_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchCameraTutorialBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break the error message can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.iv_more_camera;
      ImageView ivMoreCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCamera == null) {
        // Leaves the labeled block, skips the return and falls through to the throw below.
        break missingId;
      }

      id = R.id.iv_more_camera_arrow;
      ImageView ivMoreCameraArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCameraArrow == null) {
        break missingId;
      }

      id = R.id.more_camera_tip_container;
      ConstraintLayout moreCameraTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreCameraTipContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type causes a
      // ClassCastException here.
      return new ViewSwitchCameraTutorialBinding((ConstraintLayout) rootView, ivMoreCamera,
          ivMoreCameraArrow, moreCameraTipContainer);
    }
    // Converts the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
