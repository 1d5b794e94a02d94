/*
 * Binds the camera overlay layout, a FrameLayout root with three required children, to typed
 * fields. inflate builds the tree, bind finds the children by ID in order, and the first one
 * missing is reported by its resource name through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentCameraOverlayBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout despite the fl prefix. bind casts R.id.flContainer to that type.
   */
  public final ConstraintLayout flContainer;

  /**
   * Bound from R.id.fl_container_1, an ID spelled in a different style from flContainer's
   * camel-case ID.
   */
  public final FrameLayout flContainer1;

  /**
   * Plain View with no cast in bind, so any widget type with this ID satisfies the lookup.
   */
  public final View vTouch;

  private FragmentCameraOverlayBinding(FrameLayout rootView,
      ConstraintLayout flContainer, FrameLayout flContainer1,
      View vTouch) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContainer1 = flContainer1;
    this.vTouch = vTouch;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCameraOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCameraOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCameraOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flContainer;
      ConstraintLayout flContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_container_1;
      FrameLayout flContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found. A layout whose
      // top element is of another type fails here with ClassCastException.
      return new FragmentCameraOverlayBinding((FrameLayout) rootView, flContainer, flContainer1,
          vTouch);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
