/*
 * Binds the layout recycle_item_edit_bottom_tune_overlay_tab to typed fields for its
 * ConstraintLayout root and ten required children: two ConstraintLayouts, seven ImageViews and one
 * text view. The inflate overloads create the tree and delegate to bind. Bind resolves the
 * children by id in a fixed order and passes them to the private constructor. The binding sets no
 * visibility or content; it only exposes the views it found.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneOverlayTabBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Both download icons are required children, so each must exist in the layout even though only
   * one may be shown at a time. The binding itself never toggles them.
   */
  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVipLens;

  @NonNull
  public final AppUIRegularTextView tvOverlayName;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private RecycleItemEditBottomTuneOverlayTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivCollect, @NonNull ImageView ivEdit, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivNewTag,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivVipLens,
      @NonNull AppUIRegularTextView tvOverlayName) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clItem = clItem;
    this.ivCollect = ivCollect;
    this.ivEdit = ivEdit;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivNewTag = ivNewTag;
    this.ivThumbnail = ivThumbnail;
    this.ivVipLens = ivVipLens;
    this.tvOverlayName = tvOverlayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is left to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root and does not
    // attach it. Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_overlay_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomTuneOverlayTabBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup. With ten lookups in sequence, a layout lacking
    // both iv_edit and iv_thumbnail reports only iv_edit, the earlier of the two. Fixing that one
    // then exposes iv_thumbnail on the next run.
    missingId: {
      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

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

      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_vip_lens;
      ImageView ivVipLens = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLens == null) {
        break missingId;
      }

      id = R.id.tv_overlay_name;
      AppUIRegularTextView tvOverlayName = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast fails with ClassCastException if
      // the given view is not a ConstraintLayout.
      return new RecycleItemEditBottomTuneOverlayTabBinding((ConstraintLayout) rootView, clImage,
          clItem, ivCollect, ivEdit, ivIconDownload, ivIconDownloading, ivNewTag, ivThumbnail,
          ivVipLens, tvOverlayName);
    }
    // The resource name lets the message identify the view, e.g. as package:id/iv_new_tag, instead
    // of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
