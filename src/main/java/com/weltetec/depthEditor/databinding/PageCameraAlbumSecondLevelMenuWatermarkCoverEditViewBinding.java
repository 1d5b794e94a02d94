/*
 * Binds the page_camera_album_second_level_menu_watermark_cover_edit_view layout: its
 * ConstraintLayout root plus two ImageViews and two AppUIRegularTextViews, all of them required.
 * inflate builds the tree and passes it to bind. bind checks iv_cover, iv_joint, tv_cover and
 * tv_joint in that order and constructs the binding only when all four resolve; otherwise it
 * reports the first id that fails.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivJoint;

  public final AppUIRegularTextView tvCover;

  public final AppUIRegularTextView tvJoint;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding(
      ConstraintLayout rootView, ImageView ivCover, ImageView ivJoint,
      AppUIRegularTextView tvCover, AppUIRegularTextView tvJoint) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivJoint = ivJoint;
    this.tvCover = tvCover;
    this.tvJoint = tvJoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView below is the only attach. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_cover_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding bind(
      View rootView) {
    // After a break, id still holds the lookup that failed. If iv_cover and iv_joint resolve but
    // tv_cover does not, the message names tv_cover and tv_joint is never searched.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_joint;
      ImageView ivJoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJoint == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      AppUIRegularTextView tvCover = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_joint;
      AppUIRegularTextView tvJoint = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding((ConstraintLayout) rootView,
          ivCover, ivJoint, tvCover, tvJoint);
    }
    // Resolves the id to its full resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
