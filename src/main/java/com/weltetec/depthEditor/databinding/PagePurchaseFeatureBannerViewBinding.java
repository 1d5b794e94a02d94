/*
 * Binds the page_purchase_feature_banner_view layout, whose ConstraintLayout root holds an
 * ImageView and two regular text views. inflate builds the tree and calls bind. bind checks
 * iv_banner, tv_name and tv_sub_title in that order and returns an instance only when all three
 * are found below the root.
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

public final class PagePurchaseFeatureBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppUIRegularTextView tvName;

  @NonNull
  public final AppUIRegularTextView tvSubTitle;

  private PagePurchaseFeatureBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull AppUIRegularTextView tvName,
      @NonNull AppUIRegularTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it only borrows parent for layout params; attaching
    // happens through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.page_purchase_feature_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the end of this block with id set to the view that was missing.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUIRegularTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with another root type throws
      // ClassCastException.
      return new PagePurchaseFeatureBannerViewBinding((ConstraintLayout) rootView, ivBanner, tvName,
          tvSubTitle);
    }
    // If tv_name is absent, id holds R.id.tv_name at this point, and its resource name is what the
    // message reports; tv_sub_title is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The caller gets null only when NullChecks.throwNullPointer does not throw.
    return null;
  }
}
