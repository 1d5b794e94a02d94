/*
 * Wraps one inflated instance of the page_camera_album_second_level_menu_watermark layout. It
 * holds the ConstraintLayout root and nine required descendant views as final fields, so callers
 * reach them without repeated findViewById calls. Each inflate overload builds the view tree and
 * hands it to bind. bind looks up every id in a fixed order and constructs the binding only when
 * all nine are found; otherwise it reports the first missing id by its resource name. An instance
 * refers to a single view tree and has no mutable state.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type. It is exposed only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppUILightTextView btnReset;

  public final FrameLayout editViewParent;

  public final ImageView ivCancel;

  public final ImageView ivDone;

  public final ImageView ivVipIcon;

  public final RelativeLayout rlBottomBar;

  public final RecyclerView rvTab;

  public final AppUILightTextView tvBottomTitle;

  public final View vDivideLine;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkBinding(ConstraintLayout rootView,
      AppUILightTextView btnReset, FrameLayout editViewParent,
      ImageView ivCancel, ImageView ivDone, ImageView ivVipIcon,
      RelativeLayout rlBottomBar, RecyclerView rvTab,
      AppUILightTextView tvBottomTitle, View vDivideLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.editViewParent = editViewParent;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.rvTab = rvTab;
    this.tvBottomTitle = tvBottomTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkBinding inflate(
      LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to be resolved
    // against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkBinding bind(View rootView) {
    // Holds the id being looked up. A break leaves it naming the first missing view: if btn_reset
    // is found but edit_view_parent is absent, the message names edit_view_parent and the later
    // ids are never searched.
    int id;
    missingId: {
      id = R.id.btn_reset;
      // findChildViewById searches the root's descendants and returns null when none has the id. A
      // match of another type throws ClassCastException at this cast.
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edit_view_parent;
      FrameLayout editViewParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editViewParent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      AppUILightTextView tvBottomTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException
      // unless the layout's top element is a ConstraintLayout.
      return new PageCameraAlbumSecondLevelMenuWatermarkBinding((ConstraintLayout) rootView,
          btnReset, editViewParent, ivCancel, ivDone, ivVipIcon, rlBottomBar, rvTab,
          tvBottomTitle, vDivideLine);
    }
    // Turns the failed id into a package:type/name string for the message. This local may share
    // the name missingId with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
