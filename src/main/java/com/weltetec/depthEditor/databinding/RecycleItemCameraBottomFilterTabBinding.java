/*
 * Binds the recycle_item_camera_bottom_filter_tab layout to a holder with a ConstraintLayout root
 * and seven required children. These are a container layout, a ShapeableImageView, four ImageViews
 * and an AppUIRegularTextView. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up the children in the order they are declared. It builds the holder only if all
 * seven lookups succeed, and otherwise reports the first id that failed. The field types fix the
 * view classes the layout may use for these ids.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class RecycleItemCameraBottomFilterTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a ConstraintLayout or subclass in the layout; any other class fails the assignment in
   * bind.
   */
  @NonNull
  public final ConstraintLayout clFilterItem;

  @NonNull
  public final ImageView ivCollect;

  /**
   * The layout must declare iv_filter_thumbnail as a ShapeableImageView or a subclass; an ordinary
   * ImageView with that id fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivFilterThumbnail;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivVipLens;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  private RecycleItemCameraBottomFilterTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterItem, @NonNull ImageView ivCollect,
      @NonNull ShapeableImageView ivFilterThumbnail, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivVipLens,
      @NonNull AppUIRegularTextView tvFilterName) {
    this.rootView = rootView;
    this.clFilterItem = clFilterItem;
    this.ivCollect = ivCollect;
    this.ivFilterThumbnail = ivFilterThumbnail;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivVipLens = ivVipLens;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it;
    // attaching is done only by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_filter_item;
      ConstraintLayout clFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (clFilterItem == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      // The lookups run in a fixed order: with cl_filter_item and iv_collect present but
      // iv_filter_thumbnail missing, the block exits here and the four later ids are never
      // checked.
      id = R.id.iv_filter_thumbnail;
      ShapeableImageView ivFilterThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterThumbnail == null) {
        break missingId;
      }

      // iv_icon_download and iv_icon_downloading are also bound by the beauty item; ids only need
      // to be unique within the tree searched from rootView.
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

      id = R.id.iv_vip_lens;
      ImageView ivVipLens = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLens == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new RecycleItemCameraBottomFilterTabBinding((ConstraintLayout) rootView, clFilterItem,
          ivCollect, ivFilterThumbnail, ivIconDownload, ivIconDownloading, ivVipLens,
          tvFilterName);
    }
    // If only tv_filter_name is missing, the first six lookups succeed and the message names
    // tv_filter_name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
