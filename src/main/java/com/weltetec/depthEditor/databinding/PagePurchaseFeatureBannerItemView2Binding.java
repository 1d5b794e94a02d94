/*
 * Binds the page_purchase_feature_banner_item_view2 layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up eight child views by id in a fixed order and
 * stores them, with the root, in a new instance whose fields never change afterwards. Code that
 * already holds the inflated view can call bind directly. The first id that is not found stops the
 * search, and its resource name goes into the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the private constructor, so an instance only
 * reflects the views that existed when bind ran.
 */
public final class PagePurchaseFeatureBannerItemView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle1;

  @NonNull
  public final ConstraintLayout clTitle2;

  @NonNull
  public final ConstraintLayout llCategory;

  @NonNull
  public final LinearLayout llClassificationTitle;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final AppUIMediumTextView tvBannerTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle1;

  @NonNull
  public final AppUIRegularTextView tvTitle2;

  private PagePurchaseFeatureBannerItemView2Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitle1, @NonNull ConstraintLayout clTitle2,
      @NonNull ConstraintLayout llCategory, @NonNull LinearLayout llClassificationTitle,
      @NonNull RecyclerView rvBanner, @NonNull AppUIMediumTextView tvBannerTitle,
      @NonNull AppUIRegularTextView tvTitle1, @NonNull AppUIRegularTextView tvTitle2) {
    this.rootView = rootView;
    this.clTitle1 = clTitle1;
    this.clTitle2 = clTitle2;
    this.llCategory = llCategory;
    this.llClassificationTitle = llClassificationTitle;
    this.rvBanner = rvBanner;
    this.tvBannerTitle = tvBannerTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is only used to build layout params for the root. The view
    // is added to parent by addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_purchase_feature_banner_item_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemView2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block knows which view was absent. The return inside the block
    // is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.cl_title1;
      // findChildViewById searches the views below rootView, so rootView itself never matches an
      // id.
      ConstraintLayout clTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle1 == null) {
        break missingId;
      }

      id = R.id.cl_title2;
      ConstraintLayout clTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      id = R.id.ll_category;
      ConstraintLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_classification_title;
      LinearLayout llClassificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (llClassificationTitle == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      AppUIMediumTextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      AppUIRegularTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      AppUIRegularTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even if every child was found.
      return new PagePurchaseFeatureBannerItemView2Binding((RelativeLayout) rootView, clTitle1,
          clTitle2, llCategory, llClassificationTitle, rvBanner, tvBannerTitle, tvTitle1,
          tvTitle2);
    }
    // For example, if cl_title1 is present but cl_title2 is not, id holds R.id.cl_title2, and
    // getResourceName returns its full name in package:id/entry form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only after NullChecks.throwNullPointer returns; callers then receive null even though the method is marked
    // NonNull.
    return null;
  }
}
