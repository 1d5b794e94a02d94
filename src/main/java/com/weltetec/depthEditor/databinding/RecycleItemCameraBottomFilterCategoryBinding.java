/*
 * Binds the recycle_item_camera_bottom_filter_category layout to a holder with a ConstraintLayout
 * root and four required children. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up cl_category_name, iv_collect, tv_name and v_point in that order. It builds the
 * holder only when all four exist, and otherwise reports the first missing id.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class RecycleItemCameraBottomFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategoryName;

  @NonNull
  public final ImageView ivCollect;

  /**
   * tv_name here must be an AppUIRegularTextView, while the recipe item binds the same id as a
   * plain TextView; each binding checks only its own layout.
   */
  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Typed as plain View, so v_point may be any view class in the layout without failing a cast.
   */
  @NonNull
  public final View vPoint;

  private RecycleItemCameraBottomFilterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryName, @NonNull ImageView ivCollect,
      @NonNull AppUIRegularTextView tvName, @NonNull View vPoint) {
    this.rootView = rootView;
    this.clCategoryName = clCategoryName;
    this.ivCollect = ivCollect;
    this.tvName = tvName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater derives layout params from it;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_category_name;
      ConstraintLayout clCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryName == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new RecycleItemCameraBottomFilterCategoryBinding((ConstraintLayout) rootView,
          clCategoryName, ivCollect, tvName, vPoint);
    }
    // If iv_collect is absent, the lookups for tv_name and v_point are skipped and the message
    // names iv_collect.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
