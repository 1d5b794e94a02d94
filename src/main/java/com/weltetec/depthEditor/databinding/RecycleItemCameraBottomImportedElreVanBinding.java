/*
 * Binds the recycle_item_camera_bottom_imported_lut_delete layout to a holder with a
 * ConstraintLayout root and one required ImageView, iv_delete. Both inflate overloads build the
 * tree and pass it to bind, which checks that single child and builds the holder.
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

import app.util.NullChecks;

public final class RecycleItemCameraBottomImportedElreVanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private RecycleItemCameraBottomImportedElreVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it; only the addView below
    // attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_imported_lut_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomImportedElreVanBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the one lookup either returns the holder
    // or reports iv_delete by its resource name.
    int id = R.id.iv_delete;
    ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
    if (ivDelete == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }

    // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
    // is thrown.
    return new RecycleItemCameraBottomImportedElreVanBinding((ConstraintLayout) rootView, ivDelete);
  }
}
