/*
 * Binds the page_purchase_feature_banner_item_view layout, whose RelativeLayout root holds a
 * LinearLayout, a RecyclerView and a medium text view. inflate builds the tree and passes the root
 * to bind. bind looks up those three children by id and wraps them with the root. The first absent
 * id ends the lookup and is named in the error.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseFeatureBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClassificationTitle;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final AppUIMediumTextView tvBannerTitle;

  private PagePurchaseFeatureBannerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llClassificationTitle, @NonNull RecyclerView rvBanner,
      @NonNull AppUIMediumTextView tvBannerTitle) {
    this.rootView = rootView;
    this.llClassificationTitle = llClassificationTitle;
    this.rvBanner = rvBanner;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params, while the attachToParent
    // check below decides whether the view is actually added.
    View root = inflater.inflate(R.layout.page_purchase_feature_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order ll_classification_title, rv_banner, tv_banner_title. A failed
    // lookup breaks out with id left at that view's id, and the later ids are not checked.
    missingId: {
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

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new PagePurchaseFeatureBannerItemViewBinding((RelativeLayout) rootView,
          llClassificationTitle, rvBanner, tvBannerTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string. For example, a missing
    // rv_banner is reported under the name rv_banner rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returns null if NullChecks.throwNullPointer returns normally, despite the NonNull annotation.
    return null;
  }
}
