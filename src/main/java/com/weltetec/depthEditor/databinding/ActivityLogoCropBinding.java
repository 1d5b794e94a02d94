/*
 * Binds the activity_logo_crop layout to its two custom children, a BottomMenuView and a
 * CanvasAreaView, under a PageRootViewGroup root. inflate produces the tree, and bind finds both
 * children by id. bind builds the binding only when both exist and otherwise reports the first
 * missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.crop.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView;
import com.weltetec.depthEditor.app.page.cropLogo.canvas.CanvasAreaView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLogoCropBinding implements ViewBinding {
  /**
   * Kept as a PageRootViewGroup, so bind fails at its cast if the layout's root has another type.
   */
  private final PageRootViewGroup rootView;

  public final BottomMenuView bottomMenuView;

  public final CanvasAreaView canvasAreaView;

  private ActivityLogoCropBinding(PageRootViewGroup rootView,
      BottomMenuView bottomMenuView, CanvasAreaView canvasAreaView) {
    this.rootView = rootView;
    this.bottomMenuView = bottomMenuView;
    this.canvasAreaView = canvasAreaView;
  }

  @Override
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  public static ActivityLogoCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLogoCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attaching happens in the next step. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_logo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLogoCropBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // bottom_menu_view is checked before canvas_area_view, so when both are absent the message
      // names bottom_menu_view.
      id = R.id.bottom_menu_view;
      BottomMenuView bottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuView == null) {
        break missingId;
      }

      id = R.id.canvas_area_view;
      CanvasAreaView canvasAreaView = ViewBindings.findChildViewById(rootView, id);
      if (canvasAreaView == null) {
        break missingId;
      }

      return new ActivityLogoCropBinding((PageRootViewGroup) rootView, bottomMenuView,
          canvasAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if the call above does not throw.
    return null;
  }
}
