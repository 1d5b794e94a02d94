/*
 * Binds the rv_item_page_edit_second_level_menu_frame_frame_edit_view_texture_list item: a
 * ConstraintLayout root with two ImageViews, under iv_icon_download and iv_icon_downloading, and a
 * RoundRectImageView. inflate builds the view tree. bind then resolves the three children in order
 * and returns a binding whose fields are all non-null, or reports the first id it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  /**
   * Typed as RoundRectImageView rather than ImageView, so the view under round_rect_iv must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundRectImageView roundRectIv;

  private RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull RoundRectImageView roundRectIv) {
    this.rootView = rootView;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.roundRectIv = roundRectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attach set to false keeps the return value as the
    // item root for bind, and the addView below does the attaching, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_frame_edit_view_texture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing one behind. For example,
      // if only iv_icon_downloading is absent, the first lookup succeeds, id becomes
      // R.id.iv_icon_downloading, and round_rect_iv is never checked.
      id = R.id.iv_icon_download;
      ImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.round_rect_iv;
      RoundRectImageView roundRectIv = ViewBindings.findChildViewById(rootView, id);
      if (roundRectIv == null) {
        break missingId;
      }

      return new RvItemPageEditSecondLevelMenuFrameFrameEditViewTextureListBinding(
          (ConstraintLayout) rootView, ivIconDownload, ivIconDownloading, roundRectIv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; bind
    // returns null only if the throwing helper returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
