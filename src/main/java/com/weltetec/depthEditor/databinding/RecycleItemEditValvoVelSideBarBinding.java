/*
 * Binds the recycle_item_edit_tune_mask_side_bar layout, whose RelativeLayout root holds two
 * ImageViews, ivDefMask and ivDelete, and a ShapeableImageView, ivMaskThumbnail. inflate creates
 * the tree and hands its root to bind. bind looks up the three children in that order and builds
 * the binding only if none is missing; otherwise it reports the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditValvoVelSideBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefMask;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Declared as ShapeableImageView, so bind casts to that class, and a plain ImageView under
   * iv_mask_thumbnail would fail with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivMaskThumbnail;

  private RecycleItemEditValvoVelSideBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDefMask, @NonNull ImageView ivDelete,
      @NonNull ShapeableImageView ivMaskThumbnail) {
    this.rootView = rootView;
    this.ivDefMask = ivDefMask;
    this.ivDelete = ivDelete;
    this.ivMaskThumbnail = ivMaskThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditValvoVelSideBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditValvoVelSideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the root stays detached. addView then attaches it,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_tune_mask_side_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditValvoVelSideBarBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out with id naming that child. If iv_delete and iv_mask_thumbnail are
    // both absent, iv_delete is reported because it comes first.
    missingId: {
      id = R.id.iv_def_mask;
      ImageView ivDefMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefMask == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_mask_thumbnail;
      ShapeableImageView ivMaskThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaskThumbnail == null) {
        break missingId;
      }

      return new RecycleItemEditValvoVelSideBarBinding((RelativeLayout) rootView, ivDefMask,
          ivDelete, ivMaskThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
