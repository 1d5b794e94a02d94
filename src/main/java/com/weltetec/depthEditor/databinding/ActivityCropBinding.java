/*
 * Binds the crop page layout, whose root is a PageRootViewGroup holding a BottomMenuView and a
 * CanvasAreaView. inflate builds the view tree and passes it to bind. bind finds both children in
 * order and returns a binding exposing them as final fields. If either is absent, it reports that
 * view's resource name.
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

public final class ActivityCropBinding implements ViewBinding {
  private final PageRootViewGroup rootView;

  public final BottomMenuView bottomMenuView;

  public final CanvasAreaView canvasAreaView;

  private ActivityCropBinding(PageRootViewGroup rootView,
      BottomMenuView bottomMenuView, CanvasAreaView canvasAreaView) {
    this.rootView = rootView;
    this.bottomMenuView = bottomMenuView;
    this.canvasAreaView = canvasAreaView;
  }

  @Override
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional parent only provides layout params;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCropBinding bind(View rootView) {
    // Lookups run menu first, then canvas, and id keeps the one being tried, so when both are
    // absent the report names bottom_menu_view alone.
    int id;
    missingId: {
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

      // The root must be a PageRootViewGroup for this cast to succeed, and the children must be of
      // the declared custom classes, or the lookups above throw ClassCastException.
      return new ActivityCropBinding((PageRootViewGroup) rootView, bottomMenuView, canvasAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
