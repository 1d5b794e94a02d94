/*
 * Binds the activity_sub_edit layout, whose root is a PageRootViewGroup, to five typed child
 * views. The inflate overloads build the tree and then hand the root to bind. bind searches the
 * root for each child ID, casts each match to its declared type and passes the results to the
 * private constructor. If any child is absent, bind throws a NullPointerException that names the
 * ID, so callers either get a complete holder or none at all. The holder stores only references
 * and keeps no other state.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.SubBottomMenuView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.SubCanvasAreaView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subTopMenu.SubTopMenuView;
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.SubOverlayUILayerView;

/**
 * All six references are final and non-null; the only way to get an instance is through bind,
 * directly or via inflate.
 */
public final class ActivitySubEditBinding implements ViewBinding {
  @NonNull
  private final PageRootViewGroup rootView;

  @NonNull
  public final SubBottomMenuView bottomMenuContainer;

  @NonNull
  public final SubCanvasAreaView canvasAreaView;

  @NonNull
  public final RelativeLayout editUiLayer;

  @NonNull
  public final SubOverlayUILayerView overlayTipUiLayer;

  @NonNull
  public final SubTopMenuView topMenu;

  private ActivitySubEditBinding(@NonNull PageRootViewGroup rootView,
      @NonNull SubBottomMenuView bottomMenuContainer, @NonNull SubCanvasAreaView canvasAreaView,
      @NonNull RelativeLayout editUiLayer, @NonNull SubOverlayUILayerView overlayTipUiLayer,
      @NonNull SubTopMenuView topMenu) {
    this.rootView = rootView;
    this.bottomMenuContainer = bottomMenuContainer;
    this.canvasAreaView = canvasAreaView;
    this.editUiLayer = editUiLayer;
    this.overlayTipUiLayer = overlayTipUiLayer;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent shape the root's layout params. When
    // attachToParent is true, the explicit addView does the attaching, and a null parent would
    // throw there.
    View root = inflater.inflate(R.layout.activity_sub_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run bottom_menu_container, canvas_area_view, edit_ui_layer, overlay_tip_ui_layer,
      // top_menu. If both canvas_area_view and top_menu are absent, the exception names
      // canvas_area_view, because the block exits at the first null.
      id = R.id.bottom_menu_container;
      SubBottomMenuView bottomMenuContainer = (SubBottomMenuView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.canvas_area_view;
      SubCanvasAreaView canvasAreaView = (SubCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (canvasAreaView == null) {
        break missingId;
      }

      id = R.id.edit_ui_layer;
      RelativeLayout editUiLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editUiLayer == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      // A view that exists under this ID but has another class fails this cast with
      // ClassCastException, not the missing-view NullPointerException.
      SubOverlayUILayerView overlayTipUiLayer = (SubOverlayUILayerView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = R.id.top_menu;
      SubTopMenuView topMenu = (SubTopMenuView) ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a PageRootViewGroup
      // for this cast to pass.
      return new ActivitySubEditBinding((PageRootViewGroup) rootView, bottomMenuContainer,
          canvasAreaView, editUiLayer, overlayTipUiLayer, topMenu);
    }
    // id still holds the ID of the failed lookup, because each step assigns id before searching.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
