/*
 * Gives typed access to the page_home_christmas_coupon_expire_dialog_view layout: its
 * ConstraintLayout root plus sixteen named child views. Both inflate methods create the layout's
 * root and pass it to bind. A caller can also pass an already inflated root to bind directly. bind
 * finds each child by id, casts it to its declared widget type and hands all of them to the
 * private constructor. A binding is only built when all sixteen lookups succeed, so every public
 * field points at a view inside the one tree that getRoot returns. The class keeps no static
 * state, so separate bindings share nothing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeChristmasCouponExpireDialogViewBinding implements ViewBinding {
  /**
   * The exact view that bind received, cast to ConstraintLayout. getRoot returns it so the caller
   * can place the whole tree; the child fields all live beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final LinearLayout llCouponExpireTime;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlValidTime;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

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

  private PageHomeChristmasCouponExpireDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDiscount,
      @NonNull LinearLayout llCouponExpireTime, @NonNull LinearLayout llPayBtn,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlValidTime,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIRegularTextView tvJumpCoupon,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPrivacy, @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUIRegularTextView tvRestore, @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUIRegularTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDiscount = ivDiscount;
    this.llCouponExpireTime = llCouponExpireTime;
    this.llPayBtn = llPayBtn;
    this.llTitle = llTitle;
    this.rlValidTime = rlValidTime;
    this.tvCountdown = tvCountdown;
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

  /**
   * Passing a null parent means the root's layout_* attributes produce no LayoutParams and nothing
   * is attached. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but false, so it can build LayoutParams suited to parent while
    // leaving attachment to the check below.
    View root = inflater.inflate(R.layout.page_home_christmas_coupon_expire_dialog_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    // The call (inflater, null, true) throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step. If a required view is missing, the failure happens after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, not only one inflated above. rootView must
   * be a ConstraintLayout and each child must have its declared type, or a cast throws
   * ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, and only the first failure is reported. If both iv_cancel
    // and tv_restore are absent, the message names iv_cancel.
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The check below turns that null into a break.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ll_coupon_expire_time;
      LinearLayout llCouponExpireTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponExpireTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_btn;
      LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_valid_time;
      RelativeLayout rlValidTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlValidTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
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

      id = R.id.tv_privacy;
      AppUIRegularTextView tvPrivacy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUIRegularTextView tvRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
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

      id = R.id.tv_terms_of_use;
      AppUIRegularTextView tvTermsOfUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every local passed here is non-null.
      return new PageHomeChristmasCouponExpireDialogViewBinding((ConstraintLayout) rootView,
          ivCancel, ivDiscount, llCouponExpireTime, llPayBtn, llTitle, rlValidTime, tvCountdown,
          tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPrivacy, tvPurchaseValidTime, tvRestore,
          tvSpecialOffer1, tvSpecialOffer2, tvTermsOfUse);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName renders it
    // as package:id/entry, for example ending in id/tv_restore when that view was the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if NullChecks.throwNullPointer returns, and then callers get null despite the @NonNull on bind.
    return null;
  }
}
