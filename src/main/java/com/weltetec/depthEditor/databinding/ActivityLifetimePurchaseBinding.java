/*
 * Binds the activity_lifetime_purchase layout, whose root is a ScrollView, to sixteen typed child
 * views: two ConstraintLayouts, three ImageViews, one LinearLayout and ten text views of the AppUI
 * light, regular and semi-bold kinds. inflate creates the tree and passes its root to bind. bind
 * looks up each child by id in field order and builds the binding only when every lookup succeeds.
 * The ids come from two R classes, so the layout must carry ids from both resource sets.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLifetimePurchaseBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView. bind casts to this type only after every child is found,
   * so a root of another type fails with a ClassCastException at that cast.
   */
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor. Because bind checks every lookup, each
   * field is non-null in any binding that bind returns.
   */
  public final ConstraintLayout clContent;

  public final ConstraintLayout clPurchase;

  public final ImageView ivBack;

  public final ImageView ivBackground;

  public final ImageView ivForeverPriceLoading;

  public final LinearLayout llCouponTips;

  public final AppUIRegularTextView tvCouponPrice;

  public final AppUISemiBoldTextView tvForever;

  public final AppUIRegularTextView tvForeverSub;

  public final AppUIRegularTextView tvOriginalPrice;

  public final AppUISemiBoldTextView tvPrice;

  public final AppUILightTextView tvPrivacyPolicy;

  public final AppUILightTextView tvTermsOfUse;

  public final AppUISemiBoldTextView tvTitle1;

  public final AppUISemiBoldTextView tvTitle2;

  public final AppUISemiBoldTextView tvTitle3;

  /**
   * Private, so instances come only from bind, which supplies the arguments in the same order as
   * the fields.
   */
  private ActivityLifetimePurchaseBinding(ScrollView rootView,
      ConstraintLayout clContent, ConstraintLayout clPurchase,
      ImageView ivBack, ImageView ivBackground,
      ImageView ivForeverPriceLoading, LinearLayout llCouponTips,
      AppUIRegularTextView tvCouponPrice, AppUISemiBoldTextView tvForever,
      AppUIRegularTextView tvForeverSub, AppUIRegularTextView tvOriginalPrice,
      AppUISemiBoldTextView tvPrice, AppUILightTextView tvPrivacyPolicy,
      AppUILightTextView tvTermsOfUse, AppUISemiBoldTextView tvTitle1,
      AppUISemiBoldTextView tvTitle2, AppUISemiBoldTextView tvTitle3) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPurchase = clPurchase;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivForeverPriceLoading = ivForeverPriceLoading;
    this.llCouponTips = llCouponTips;
    this.tvCouponPrice = tvCouponPrice;
    this.tvForever = tvForever;
    this.tvForeverSub = tvForeverSub;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to turn them into layout
   * params, and nothing is attached.
   */
  public static ActivityLifetimePurchaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLifetimePurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes inflate return the layout root and lets the inflater
    // build layout params for it without adding it. addView below attaches the root only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifetime_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that holds these ids, whether inflated here or elsewhere. The lookups search
   * the root's descendants, not the root itself.
   */
  public static ActivityLifetimePurchaseBinding bind(View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Fully qualified R names keep this app's ids apart from the com.prilaren.hpe id used for
      // the back arrow.
      id = com.accordion.pro.camera.R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.cl_purchase;
      ConstraintLayout clPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      // The back arrow id comes from the com.prilaren.hpe resource class and not the app R class.
      // Renaming or moving that id in the other module breaks this lookup.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both iv_forever_price_loading and
      // tv_price are absent, the message names iv_forever_price_loading, the earlier one.
      id = com.accordion.pro.camera.R.id.iv_forever_price_loading;
      ImageView ivForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivForeverPriceLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_coupon_tips;
      LinearLayout llCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_coupon_price;
      AppUIRegularTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_forever;
      AppUISemiBoldTextView tvForever = ViewBindings.findChildViewById(rootView, id);
      if (tvForever == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_forever_sub;
      AppUIRegularTextView tvForeverSub = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverSub == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_original_price;
      AppUIRegularTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_price;
      AppUISemiBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_title_1;
      AppUISemiBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_title_2;
      AppUISemiBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_title_3;
      AppUISemiBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type here would still compile but would bind the wrong views.
      return new ActivityLifetimePurchaseBinding((ScrollView) rootView, clContent, clPurchase,
          ivBack, ivBackground, ivForeverPriceLoading, llCouponTips, tvCouponPrice, tvForever,
          tvForeverSub, tvOriginalPrice, tvPrice, tvPrivacyPolicy, tvTermsOfUse, tvTitle1, tvTitle2,
          tvTitle3);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if throwNullPointer returns instead of throwing.
    return null;
  }
}
