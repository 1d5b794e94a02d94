/*
 * Binds the page_home_new_year_coupon_expire_dialog_view layout to nineteen final child-view
 * fields plus the root ConstraintLayout. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind looks up every
 * child in the order of its fields and stops at the first one that is absent, building a message
 * from that id's resource name. Only when all nineteen are present does it call the private
 * constructor, so any binding it constructs has every field set.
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

/**
 * Private construction means bind is the one way to obtain an instance, and the field references
 * never change afterwards.
 */
public final class PageHomeNewYearCouponExpireDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ImageView and LinearLayout fields come first in bind's lookup order, so a missing one
   * is reported before any text view is checked.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNewYear;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llCouponExpireTime;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The thirteen text view fields use three custom text view classes. The generic
   * findChildViewById result is assigned to each field's declared type, so a view of a different
   * class in the layout ends in ClassCastException at that assignment.
   */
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
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPrivacy;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUIRegularTextView tvRestore;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  /**
   * Called from bind with arguments in the same order as the fields. Several parameters share a
   * type, so swapping two of the same class at the call site would compile but bind the wrong
   * views.
   */
  private PageHomeNewYearCouponExpireDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNewYear,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llCouponExpireTime,
      @NonNull LinearLayout llPayBtn, @NonNull LinearLayout llTitle,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIMediumTextView tvDiscount,
      @NonNull AppUISemiBoldTextView tvDiscountTips,
      @NonNull AppUISemiBoldTextView tvDiscountTipsCn, @NonNull AppUIRegularTextView tvJumpCoupon,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPrivacy, @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUIRegularTextView tvRestore, @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2,
      @NonNull AppUIRegularTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivNewYear = ivNewYear;
    this.llContent1 = llContent1;
    this.llCouponExpireTime = llCouponExpireTime;
    this.llPayBtn = llPayBtn;
    this.llTitle = llTitle;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvRestore = tvRestore;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewYearCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewYearCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the dialog root itself for bind. The parent,
    // if any, contributes only layout params, and addView requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_new_year_coupon_expire_dialog_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewYearCouponExpireDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // With ivCancel and ivNewYear found but ll_content_1 absent, the block is left with id equal
    // to R.id.ll_content_1 and none of the remaining sixteen lookups run.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_new_year;
      ImageView ivNewYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNewYear == null) {
        break missingId;
      }

      id = R.id.ll_content_1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_coupon_expire_time;
      LinearLayout llCouponExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (llCouponExpireTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_btn;
      LinearLayout llPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // From here on the lookups are text views. R.id.tv_countdown is the id reported when all six
      // container and image views exist but this first text view is missing.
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

      // tv_discount_tips_cn is a required id separate from tv_discount_tips, so both views must be
      // present in the layout for binding to succeed.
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

      id = R.id.tv_privacy;
      AppUIRegularTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUIRegularTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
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

      // This is the last lookup; passing it means every child field has a non-null view.
      id = R.id.tv_terms_of_use;
      AppUIRegularTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if bind was given a
      // root of another type.
      return new PageHomeNewYearCouponExpireDialogViewBinding((ConstraintLayout) rootView, ivCancel,
          ivNewYear, llContent1, llCouponExpireTime, llPayBtn, llTitle, tvCountdown, tvDiscount,
          tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPrivacy,
          tvPurchaseValidTime, tvRestore, tvSpecialOffer1, tvSpecialOffer2, tvTermsOfUse);
    }
    // Turns the id left by the failed lookup into its package:type/entry name and passes the
    // message to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
