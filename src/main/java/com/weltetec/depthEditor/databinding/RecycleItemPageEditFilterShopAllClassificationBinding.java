/*
 * Binds a ConstraintLayout item from recycle_item_page_edit_filter_shop_all_classification that
 * holds a thumbnail, a second image and two text views. Both inflate overloads end in bind. bind
 * looks up each child in turn under the root and builds the object only when all four are present.
 * The first lookup that fails skips the construction and leads to an error naming that view's id.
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

public final class RecycleItemPageEditFilterShopAllClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * Private, so instances come only from bind, and each field is therefore known to be non-null.
   */
  private RecycleItemPageEditFilterShopAllClassificationBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail, @NonNull ImageView ivVip,
      @NonNull AppUIRegularTextView tvFilterName, @NonNull AppUIRegularTextView tvUse) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivVip = ivVip;
    this.tvFilterName = tvFilterName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent layout params, and attaching is
    // impossible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToParent false, so the call returns
    // the item root that bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.recycle_item_page_edit_filter_shop_all_classification, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both iv_vip and tv_use were
      // absent, only iv_vip would be named in the message.
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new RecycleItemPageEditFilterShopAllClassificationBinding((ConstraintLayout) rootView,
          ivThumbnail, ivVip, tvFilterName, tvUse);
    }
    // Resolves the failing id to its resource name for the message passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
