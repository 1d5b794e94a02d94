/*
 * Binds the home function panel layout to typed fields. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up three required children by id, in a fixed order, and
 * stores them with the root in final fields. Callers reach the children through those public
 * fields and the whole tree through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeFunctionPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final RecyclerView rvUspGroup;

  public final View vGestureHandler;

  private LayoutHomeFunctionPanelBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, RecyclerView rvUspGroup,
      View vGestureHandler) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rvUspGroup = rvUspGroup;
    this.vGestureHandler = vGestureHandler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeFunctionPanelBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static LayoutHomeFunctionPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned View is the layout's own root. The
    // parent is still passed so the inflater can build layout params suited to it. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_function_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Returns null after reporting when a required child view is missing.
  public static LayoutHomeFunctionPanelBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so only the first missing child is reported. For example, if cl_container is found but
    // rv_usp_group is not, the message names rv_usp_group.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.rv_usp_group;
      RecyclerView rvUspGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUspGroup == null) {
        break missingId;
      }

      id = R.id.v_gesture_handler;
      View vGestureHandler = ViewBindings.findChildViewById(rootView, id);
      if (vGestureHandler == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here instead of being reported as missing.
      return new LayoutHomeFunctionPanelBinding((ConstraintLayout) rootView, clContainer,
          rvUspGroup, vGestureHandler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
