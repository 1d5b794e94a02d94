/*
 * Binds the recycle_item_edit_imported_lut layout, a ConstraintLayout root holding five ImageView
 * children and one AppUIRegularTextView. Callers either use an inflate overload to create the tree
 * or call bind on an existing root, and both paths end in bind. bind resolves the six children in
 * a fixed order and constructs the binding only after every one is found. The resulting fields
 * point into the same view tree that getRoot returns.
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

public final class RecycleItemEditImportedLutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvName;

  @NonNull
  public final ImageView vSelectedIndicator;

  /**
   * Private, so an instance exists only after bind has found every child, which keeps each public
   * field non-null.
   */
  private RecycleItemEditImportedLutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDelete, @NonNull ImageView ivThumb,
      @NonNull ImageView ivVip, @NonNull AppUIRegularTextView tvName,
      @NonNull ImageView vSelectedIndicator) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditImportedLutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditImportedLutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while inflation leaves it detached. addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_imported_lut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditImportedLutBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in the order iv_collect, iv_delete, iv_thumb, iv_vip, tv_name,
    // v_selected_indicator. A null at any step breaks out with id set to that step, so if iv_thumb
    // and tv_name are both absent, the message names iv_thumb.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, as the root of this layout is; any
      // other root type fails here with a ClassCastException.
      return new RecycleItemEditImportedLutBinding((ConstraintLayout) rootView, ivCollect, ivDelete,
          ivThumb, ivVip, tvName, vSelectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
