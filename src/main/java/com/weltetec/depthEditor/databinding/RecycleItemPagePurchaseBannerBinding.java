/*
 * Binds the recycle_item_page_purchase_banner layout: a ConstraintLayout root with three images
 * and a tips text view. Both inflate overloads end in bind. bind looks up the four children in
 * sequence and creates an instance only when all are found, so its public fields are never null.
 * The first lookup that fails is reported by its resource name instead.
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

public final class RecycleItemPagePurchaseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHuaweiRecommend;

  @NonNull
  public final ImageView ivBridavia;

  @NonNull
  public final AppUIRegularTextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, after all four lookups have
   * succeeded.
   */
  private RecycleItemPagePurchaseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull ImageView ivHuaweiRecommend,
      @NonNull ImageView ivBridavia, @NonNull AppUIRegularTextView tvTips) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivHuaweiRecommend = ivHuaweiRecommend;
    this.ivBridavia = ivBridavia;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The call returns the inflated root, not
    // the parent, because attachToParent is false here.
    View root = inflater.inflate(R.layout.recycle_item_page_purchase_banner, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first failure is reported. For example, if
      // iv_banner and tv_tips were both missing, the message would name iv_banner.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_huawei_recommend;
      ImageView ivHuaweiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivHuaweiRecommend == null) {
        break missingId;
      }

      id = R.id.iv_bridavia;
      ImageView ivBridavia = ViewBindings.findChildViewById(rootView, id);
      if (ivBridavia == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new RecycleItemPagePurchaseBannerBinding((ConstraintLayout) rootView, ivBanner,
          ivHuaweiRecommend, ivBridavia, tvTips);
    }
    // getResourceName turns the id left by the failed lookup into a full name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
