/*
 * Binds the page_home_yearly_subscribe_selling_points_view layout, whose root is a RelativeLayout
 * holding two images and three text views. inflate produces the tree, and bind finds each child by
 * ID in order, stopping at the first one that is missing. Only bind can call the private
 * constructor, so every instance has all five fields set.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class PageHomeObdaVexSellingPointsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final AppUIRegularTextView tvCommon;

  @NonNull
  public final AppUIRegularTextView tvPro;

  @NonNull
  public final AppUIRegularTextView tvSellingPoint;

  /**
   * Stores the views it is given without checking them. bind passes only views it has already
   * found to be non-null.
   */
  private PageHomeObdaVexSellingPointsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommon, @NonNull ImageView ivPro, @NonNull AppUIRegularTextView tvCommon,
      @NonNull AppUIRegularTextView tvPro, @NonNull AppUIRegularTextView tvSellingPoint) {
    this.rootView = rootView;
    this.ivCommon = ivCommon;
    this.ivPro = ivPro;
    this.tvCommon = tvCommon;
    this.tvPro = tvPro;
    this.tvSellingPoint = tvSellingPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeObdaVexSellingPointsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeObdaVexSellingPointsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment false and then adds the root by hand. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_home_yearly_subscribe_selling_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeObdaVexSellingPointsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: if iv_common and tv_pro are both
      // absent, only iv_common is named.
      id = R.id.iv_common;
      ImageView ivCommon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.tv_common;
      AppUIRegularTextView tvCommon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      AppUIRegularTextView tvPro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_selling_point;
      AppUIRegularTextView tvSellingPoint = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPoint == null) {
        break missingId;
      }

      return new PageHomeObdaVexSellingPointsViewBinding((RelativeLayout) rootView,
          ivCommon, ivPro, tvCommon, tvPro, tvSellingPoint);
    }
    // Builds the error text from the resource name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
