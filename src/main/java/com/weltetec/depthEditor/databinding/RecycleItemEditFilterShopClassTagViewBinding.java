/*
 * Binds the layout recycle_item_edit_filter_shop_class_tag_view to fields for its ConstraintLayout
 * root and two required children, a dot image and a name text view. Inflate builds the tree and
 * calls bind. Bind finds both children by id and constructs the binding through the private
 * constructor, or reports the first child it cannot find.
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

public final class RecycleItemEditFilterShopClassTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppUIRegularTextView tvName;

  /**
   * Called only by bind once both lookups have succeeded.
   */
  private RecycleItemEditFilterShopClassTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditFilterShopClassTagViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditFilterShopClassTagViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so addView below is the only attachment. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_filter_shop_class_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditFilterShopClassTagViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id names the missing view. With both
    // missing, iv_dot is reported because it is searched first.
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new RecycleItemEditFilterShopClassTagViewBinding((ConstraintLayout) rootView, ivDot,
          tvName);
    }
    // Resolves the numeric id to its resource name so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
