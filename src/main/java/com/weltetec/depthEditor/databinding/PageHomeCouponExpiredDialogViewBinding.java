/*
 * Gives typed access to the page_home_coupon_expired_dialog_view layout: a ConstraintLayout root
 * and sixteen required child views, two of them ConstraintLayout containers of their own. Both
 * inflate methods produce the root and pass it to bind. bind resolves each child by id, casts it,
 * and builds the binding through the private constructor. The first lookup that returns null stops
 * the search. The resource name of that id then goes into the message for
 * NullChecks.throwNullPointer instead of a binding being built.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeCouponExpiredDialogViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the outer ConstraintLayout and a different object from clContainer,
   * which bind finds below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llCouponTips;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUIMediumTextView tvDiscount;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTips;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTipsCn;

  @NonNull
  public final AppUIRegularTextView tvJumpCoupon;

  @NonNull
  public final AppUIRegularTextView tvPayForeverTip;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all sixteen views already checked for null.
   */
  private PageHomeCouponExpiredDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayContinue,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llCouponTips,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIMediumTextView tvDiscount,
      @NonNull AppUISemiBoldTextView tvDiscountTips, @NonNull AppUISemiBoldTextView tvDiscountTipsCn,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUIRegularTextView tvPayForeverTip,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeCouponExpiredDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeCouponExpiredDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.page_home_coupon_expired_dialog_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind fail after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView need not come from inflate above, but it must be a ConstraintLayout. Each found child
   * must match its declared type, or a ClassCastException is thrown instead of the missing-id
   * message.
   */
  @NonNull
  public static PageHomeCouponExpiredDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Only the first gap is reported. tv_discount_tips is checked before tv_discount_tips_cn, so
    // if both are missing the message names tv_discount_tips.
    missingId: {
      id = R.id.cl_container;
      // findChildViewById searches only below rootView, so this lookup cannot return the root even
      // though both are ConstraintLayouts.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppUIMediumTextView tvDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      AppUISemiBoldTextView tvDiscountTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips_cn;
      AppUISemiBoldTextView tvDiscountTipsCn = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTipsCn == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_forever_tip;
      AppUIRegularTextView tvPayForeverTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayForeverTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      // This id resolves against com.prilaren.hpe.R, not the app's R. Renaming or removing it in
      // that package changes which view is found here.
      id = com.prilaren.hpe.R.id.tv_title;
      // The cast works as for the other lookups: a view with this id but another type throws
      // ClassCastException rather than breaking out.
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new PageHomeCouponExpiredDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clPayContinue, ivCancel, llCouponTips, tvCountdown, tvDiscount, tvDiscountTips,
          tvDiscountTipsCn, tvJumpCoupon, tvPayForeverTip, tvPayOriPrice, tvPayRealPrice,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // id is the value set just before the failed lookup. getResourceName gives its
    // package:id/entry form, such as one ending in id/cl_pay_continue.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns, in which case a null leaves this @NonNull method.
    return null;
  }
}
