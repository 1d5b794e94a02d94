/*
 * Binds the views of the R.layout.page_purchase_summer_activity_view layout to typed public fields
 * held by a single instance. Both inflate overloads build the tree without letting the inflater
 * attach it, add it to a parent only when asked, and pass the root to bind. bind looks up each
 * child by id in declaration order and leaves its labeled block at the first one that is absent.
 * It then reports that id's resource name through NullChecks. When every lookup succeeds, the
 * private constructor stores the views in final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseSummerActivityViewBinding implements ViewBinding {
  /**
   * Reached through getRoot. Because bind casts the root, only a ConstraintLayout root can produce
   * an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOriPrice;

  @NonNull
  public final ConstraintLayout clPayButton;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPriceLoading;

  /**
   * llForeverPrice and llForeverPriceLoading are separate required views, so both ids must be
   * present in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llForeverPrice;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final LinearLayout llGainCouponTips;

  @NonNull
  public final LinearLayout llMyCoupon;

  /**
   * The three price text views are typed AppUISemiBoldTextView, while tvValidTime is
   * AppUIRegularTextView; a layout that swaps these classes fails the typed lookup.
   */
  @NonNull
  public final AppUISemiBoldTextView tvDiscountPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvValidTime;

  private PagePurchaseSummerActivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOriPrice,
      @NonNull ConstraintLayout clPayButton, @NonNull ImageView ivCancel,
      @NonNull ImageView ivPriceLoading, @NonNull LinearLayout llForeverPrice,
      @NonNull LinearLayout llForeverPriceLoading, @NonNull LinearLayout llGainCouponTips,
      @NonNull LinearLayout llMyCoupon, @NonNull AppUISemiBoldTextView tvDiscountPrice,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvValidTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clOriPrice = clOriPrice;
    this.clPayButton = clPayButton;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.llForeverPrice = llForeverPrice;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.llGainCouponTips = llGainCouponTips;
    this.llMyCoupon = llMyCoupon;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseSummerActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's own layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseSummerActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; with attaching false,
    // the inflater returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.page_purchase_summer_activity_view, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseSummerActivityViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If ll_my_coupon is the first absent id, id equals R.id.ll_my_coupon at the break, and the
    // lookups from tv_discount_price onward never run.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_price_loading;
      ImageView ivPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_forever_price;
      LinearLayout llForeverPrice = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPrice == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_gain_coupon_tips;
      LinearLayout llGainCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llGainCouponTips == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon;
      LinearLayout llMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppUISemiBoldTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      AppUIRegularTextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the arguments follow the constructor's
      // parameter order, which is also the order of the lookups above.
      return new PagePurchaseSummerActivityViewBinding((ConstraintLayout) rootView, clContainer,
          clOriPrice, clPayButton, ivCancel, ivPriceLoading, llForeverPrice,
          llForeverPriceLoading, llGainCouponTips, llMyCoupon, tvDiscountPrice, tvPayOriPrice,
          tvPayRealPrice, tvValidTime);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
