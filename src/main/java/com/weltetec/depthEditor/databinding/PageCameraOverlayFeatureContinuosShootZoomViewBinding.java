/*
 * Binds the views of the page_camera_overlay_feature_continuos_shoot_zoom_view layout. inflate
 * builds the layout's root and passes it to bind, which looks up the three required children by id
 * in a fixed order. Only when all three are found does bind store them, with the root, in final
 * fields. Callers then reach the children through the public fields and the root through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorZoomView.DalnoTorZoomSemiCircleView;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureContinuosShootZoomViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; a layout whose root is any other type fails
   * the cast in bind before the constructor runs.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clZoomItem;

  public final RecyclerView rvZoom;

  public final DalnoTorZoomSemiCircleView zoomSemicircleView;

  private PageCameraOverlayFeatureContinuosShootZoomViewBinding(
      ConstraintLayout rootView, ConstraintLayout clZoomItem,
      RecyclerView rvZoom,
      DalnoTorZoomSemiCircleView zoomSemicircleView) {
    this.rootView = rootView;
    this.clZoomItem = clZoomItem;
    this.rvZoom = rvZoom;
    this.zoomSemicircleView = zoomSemicircleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureContinuosShootZoomViewBinding inflate(
      LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is not added
    // to any view group.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureContinuosShootZoomViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is what bind must receive. Passing parent still lets the inflater give
    // the root layout params that suit parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_continuos_shoot_zoom_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null when any listed child is missing, after passing the missing resource name to
   * NullChecks.throwNullPointer; the root is cast to ConstraintLayout with no check.
   */
  public static PageCameraOverlayFeatureContinuosShootZoomViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_zoom_item;
      ConstraintLayout clZoomItem = ViewBindings.findChildViewById(rootView, id);
      if (clZoomItem == null) {
        break missingId;
      }

      id = R.id.rv_zoom;
      RecyclerView rvZoom = ViewBindings.findChildViewById(rootView, id);
      if (rvZoom == null) {
        break missingId;
      }

      id = R.id.zoom_semicircle_view;
      DalnoTorZoomSemiCircleView zoomSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (zoomSemicircleView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every public field is non-null in a
      // binding built here.
      return new PageCameraOverlayFeatureContinuosShootZoomViewBinding((ConstraintLayout) rootView,
          clZoomItem, rvZoom, zoomSemicircleView);
    }
    // id still holds the value set just before the failed lookup. If rv_zoom is missing, the
    // message names R.id.rv_zoom in the form package:id/rv_zoom, and the lookup for
    // zoom_semicircle_view is never run.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
