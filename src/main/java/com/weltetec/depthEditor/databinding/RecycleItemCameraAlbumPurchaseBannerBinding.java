/*
 * Binds the recycle_item_camera_album_purchase_banner layout to a holder with a ConstraintLayout
 * root, a ShapeableImageView, an ImageView and an AppUIRegularTextView. Both inflate overloads
 * build the tree and pass it to bind. bind checks the three children in order and returns the
 * holder only when all are present. The title id comes from a library R class rather than the
 * app's own.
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

public final class RecycleItemCameraAlbumPurchaseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare iv_banner as a ShapeableImageView or a subclass, because bind assigns
   * the found view to this type.
   */
  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private RecycleItemCameraAlbumPurchaseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBanner, @NonNull ImageView ivIcon,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params from it;
    // only the addView below attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_album_purchase_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The title id is taken from com.prilaren.hpe.R, so the layout has to declare that id and
      // not an app-local one.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new RecycleItemCameraAlbumPurchaseBannerBinding((ConstraintLayout) rootView, ivBanner,
          ivIcon, tvTitle);
    }
    // If iv_banner and iv_icon are found but the title is missing, id holds the library's tv_title
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
