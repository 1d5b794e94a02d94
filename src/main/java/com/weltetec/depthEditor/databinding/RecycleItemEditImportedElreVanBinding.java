/*
 * Wraps the view tree of the recycle_item_edit_imported_lut_delete layout, with typed references
 * to its ConstraintLayout root, the ivDelete image and the space view. Both inflate overloads
 * create the tree and pass it to bind. bind looks up each child by id and builds the binding only
 * when every child is found. A caller can also call bind directly on a root that is already
 * inflated.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditImportedElreVanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final Space space;

  private RecycleItemEditImportedElreVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull Space space) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditImportedElreVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditImportedElreVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params from that
    // parent. Attaching is done separately by addView, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_imported_lut_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditImportedElreVanBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // A break from this block skips the constructor and leaves id holding the lookup that failed.
    // If both children are missing, iv_delete is reported because it is looked up first.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new RecycleItemEditImportedElreVanBinding((ConstraintLayout) rootView, ivDelete,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
