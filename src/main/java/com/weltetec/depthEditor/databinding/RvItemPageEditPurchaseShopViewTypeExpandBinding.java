/*
 * Binds the rv_item_page_edit_purchase_shop_view_type_expand item and exposes its icon ImageView
 * and its nested RecyclerView as final fields. inflate creates the view tree, and bind looks up
 * the two children. If a child is missing, the failure message names the first id that could not
 * be found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemPageEditPurchaseShopViewTypeExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconPoint;

  @NonNull
  public final RecyclerView rv;

  private RvItemPageEditPurchaseShopViewTypeExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconPoint, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivIconPoint = ivIconPoint;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditPurchaseShopViewTypeExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditPurchaseShopViewTypeExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Inflating with attach set to false returns the
    // item root itself, which bind requires, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditPurchaseShopViewTypeExpandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_point;
      ImageView ivIconPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPoint == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when both children are missing; iv_icon_point is
      // checked first, so it is the one named.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new RvItemPageEditPurchaseShopViewTypeExpandBinding((ConstraintLayout) rootView,
          ivIconPoint, rv);
    }
    // If NullChecks.throwNullPointer returns, bind falls through to null, so a caller gets either
    // a binding with every field set or no binding.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
