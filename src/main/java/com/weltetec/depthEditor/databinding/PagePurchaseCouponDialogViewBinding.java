/*
 * Gives typed access to the views of the coupon purchase dialog layout. Both inflate overloads end
 * in bind, and callers can also call bind on an already inflated root. bind looks up seventeen
 * required child views by id, stopping at the first one that is absent, and calls the private
 * constructor only when all are present. Every reference is final, so one binding stays tied to
 * one view tree, and getRoot hands back that tree's root for showing or attaching.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponDialogViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; callers reach it only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor to a view that bind has already found to be
   * non-null. When a binding is returned, callers can use these fields without null checks.
   */
  public final ConstraintLayout clContainer;

  public final ConstraintLayout clPayContinue;

  public final ImageView ivCancel;

  public final ImageView ivPriceLoading;

  public final LinearLayout llCouponTips;

  public final AppUIRegularTextView tvCountdown;

  public final AppUIMediumTextView tvDiscount;

  public final AppUISemiBoldTextView tvDiscountTips;

  public final AppUISemiBoldTextView tvDiscountTipsCn;

  public final AppUIRegularTextView tvJumpCoupon;

  public final AppUIRegularTextView tvPayForeverTip;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvPurchaseValidTime;

  public final AppUISemiBoldTextView tvSpecialOffer1;

  public final AppUISemiBoldTextView tvSpecialOffer2;

  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so every instance comes from bind. The arguments are stored exactly as given, with no
   * further checks.
   */
  private PagePurchaseCouponDialogViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, ConstraintLayout clPayContinue,
      ImageView ivCancel, ImageView ivPriceLoading,
      LinearLayout llCouponTips, AppUIRegularTextView tvCountdown,
      AppUIMediumTextView tvDiscount, AppUISemiBoldTextView tvDiscountTips,
      AppUISemiBoldTextView tvDiscountTipsCn, AppUIRegularTextView tvJumpCoupon,
      AppUIRegularTextView tvPayForeverTip, AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayRealPrice,
      AppUIRegularTextView tvPurchaseValidTime,
      AppUISemiBoldTextView tvSpecialOffer1,
      AppUISemiBoldTextView tvSpecialOffer2, AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.llCouponTips = llCouponTips;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayForeverTip = tvPayForeverTip;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagePurchaseCouponDialogViewBinding inflate(LayoutInflater inflater) {
    // With a null parent the root element receives no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static PagePurchaseCouponDialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // separately below keeps root as the layout's own root; with true, LayoutInflater would return
    // the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.page_purchase_coupon_dialog_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. The view is appended after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePurchaseCouponDialogViewBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported below.
    int id;
    // id is assigned before each search, so a break leaves it holding the id that failed. For
    // example, if tv_discount is absent, the six lookups before it succeed and the error names
    // tv_discount.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById returns null when no view below the root has the id. A view with the
      // right id but an incompatible class passes the null check and instead throws
      // ClassCastException at this typed assignment.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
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

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppUIMediumTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      AppUISemiBoldTextView tvDiscountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips_cn;
      AppUISemiBoldTextView tvDiscountTipsCn = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTipsCn == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_forever_tip;
      AppUIRegularTextView tvPayForeverTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayForeverTip == null) {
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

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class, not the app's R. The layout's title view
      // has to use that same resource id, or this lookup fails.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast still throws ClassCastException
      // if the root itself is not a ConstraintLayout.
      return new PagePurchaseCouponDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clPayContinue, ivCancel, ivPriceLoading, llCouponTips, tvCountdown, tvDiscount,
          tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayForeverTip, tvPayOriPrice,
          tvPayRealPrice, tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in, for example,
    // id/iv_cancel. An id unknown to these resources makes it throw Resources.NotFoundException
    // before any message is built.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // If the NullChecks.throwNullPointer call returns normally, bind yields null. Callers of bind() and inflate() then
    // receive null and must check for it.
    return null;
  }
}
