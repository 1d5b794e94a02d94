/*
 * Maps nine required child views of a ConstraintLayout-rooted layout onto public final fields. The
 * inflate overloads build the tree without letting the inflater attach it, add the root to the
 * parent themselves when asked, and pass the root to bind. bind walks the IDs in a fixed order,
 * breaks out at the first absent view, and otherwise calls the private constructor, so each
 * instance holds non-null references into a single tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMaskSideBarViewBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMaskList;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivAddMask;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvMask;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vGesture;

  @NonNull
  public final View vHideBar;

  @NonNull
  public final View vTopLine;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private PageEditOverlayMaskSideBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaskList, @NonNull ConstraintLayout clPanel,
      @NonNull ImageView ivAddMask, @NonNull ImageView ivDelete, @NonNull RecyclerView rvMask,
      @NonNull View vBottomLine, @NonNull View vGesture, @NonNull View vHideBar,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.clMaskList = clMaskList;
    this.clPanel = clPanel;
    this.ivAddMask = ivAddMask;
    this.ivDelete = ivDelete;
    this.rvMask = rvMask;
    this.vBottomLine = vBottomLine;
    this.vGesture = vGesture;
    this.vHideBar = vHideBar;
    this.vTopLine = vTopLine;
  }

  /**
   * Returns the ConstraintLayout that bind was given, not the result of a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root even when parent is set, so bind
    // receives that root.
    View root = inflater.inflate(R.layout.page_edit_overlay_mask_side_bar_view, parent, false);
    // Requires a non-null parent; with a null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cl_mask_list through v_top_line; the first null one ends the search,
   * and the remaining IDs are never checked.
   */
  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break.
    int id;
    missingId: {
      id = R.id.cl_mask_list;
      ConstraintLayout clMaskList = ViewBindings.findChildViewById(rootView, id);
      if (clMaskList == null) {
        break missingId;
      }

      id = R.id.cl_panel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.iv_add_mask;
      ImageView ivAddMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMask == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_mask;
      RecyclerView rvMask = ViewBindings.findChildViewById(rootView, id);
      if (rvMask == null) {
        break missingId;
      }

      // The last four lookups bind plain View fields, each found only by ID with no type narrower
      // than View.
      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      id = R.id.v_hide_bar;
      View vHideBar = ViewBindings.findChildViewById(rootView, id);
      if (vHideBar == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new PageEditOverlayMaskSideBarViewBinding((ConstraintLayout) rootView, clMaskList,
          clPanel, ivAddMask, ivDelete, rvMask, vBottomLine, vGesture, vHideBar, vTopLine);
    }
    // If only v_hide_bar is missing, seven lookups pass, id is R.id.v_hide_bar and its resource
    // name goes into the message, while v_top_line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
