/*
 * Binds the rv_item_purchase_page_feature_category_adapter layout, a ConstraintLayout root with
 * one AppUIRegularTextView. inflate builds the tree, and bind finds tv_name by ID before building
 * the binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class RvItemPurchasePageFeatureCategoryAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field; bind fills it from R.id.tv_name and takes the error path rather than
   * leaving it null.
   */
  @NonNull
  public final AppUIRegularTextView tvName;

  private RvItemPurchasePageFeatureCategoryAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPurchasePageFeatureCategoryAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPurchasePageFeatureCategoryAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here because attachToRoot is false; attaching is done
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_purchase_page_feature_category_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPurchasePageFeatureCategoryAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the constructor and falls through to the error path
    // below.
    missingId: {
      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a root of any other class throws
      // ClassCastException here.
      return new RvItemPurchasePageFeatureCategoryAdapterBinding((ConstraintLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
