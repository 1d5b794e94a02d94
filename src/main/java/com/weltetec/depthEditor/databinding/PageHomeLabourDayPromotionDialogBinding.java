/*
 * Binds the views of the page_home_labour_day_promotion_dialog layout into typed final fields, so
 * callers reach each child without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up 21 children by id and casts each to its declared type. It builds the
 * instance through the private constructor only after all of them are found; otherwise it builds a
 * message naming the first missing id. The fields are final and set once, so an instance keeps
 * pointing at the view tree it was bound to.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only by bind through the private constructor, and each one holds the root
 * plus 21 child references.
 */
public final class PageHomeLabourDayPromotionDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and reachable only through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  /**
   * The three guidelines are layout anchors with no visible content, yet bind still requires each
   * one; removing one from the XML makes bind stop at it instead of returning a binding.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final ImageView ivSpringFestivalCouponBg;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final AppUISemiBoldTextView tvCouponCongratulation;

  @NonNull
  public final AppUISemiBoldTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvForeverDiscount;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvRestore;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  /**
   * Private, so every instance comes through bind, which has already found and cast each argument;
   * the constructor itself does no checks and only stores references.
   */
  private PageHomeLabourDayPromotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull ImageView ivLeftLine,
      @NonNull ImageView ivRightLine, @NonNull ImageView ivSpringFestivalCouponBg,
      @NonNull ImageView tvBack, @NonNull AppUISemiBoldTextView tvCouponCongratulation,
      @NonNull AppUISemiBoldTextView tvCouponOff, @NonNull AppUIMediumTextView tvForeverDiscount,
      @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon,
      @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore,
      @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clBottomBtn = clBottomBtn;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.ivSpringFestivalCouponBg = ivSpringFestivalCouponBg;
    this.tvBack = tvBack;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvForeverDiscount = tvForeverDiscount;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeLabourDayPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeLabourDayPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the view is added by hand afterwards. When attachToParent
    // is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.page_home_labour_day_promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout, whether it came from inflate or from another
   * inflater. rootView must be a ConstraintLayout because the final step casts it, and each child
   * must have the exact view type its field declares or its cast throws ClassCastException.
   */
  @NonNull
  public static PageHomeLabourDayPromotionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported below.
    int id;
    // The shared id variable is assigned before each lookup, so after a break it still holds the
    // id that failed; for example, if cl_coupons and tv_time_left are both absent, the checks stop
    // at cl_coupons and only that id is reported.
    missingId: {
      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_Container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_coupons_congratulation;
      ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.cl_purchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_spring_festival_coupon_bg;
      ImageView ivSpringFestivalCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpringFestivalCouponBg == null) {
        break missingId;
      }

      // tv_back is read from com.prilaren.hpe.R, not the app's own R class. Moving this id
      // between resource sets means changing this reference. The field is typed ImageView despite
      // its tv prefix, so the view in the layout must be an ImageView or the cast fails.
      id = com.prilaren.hpe.R.id.tv_back;
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_forever_discount;
      AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_with_coupon;
      AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_without_coupon;
      AppUIRegularTextView tvPriceWithoutCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUILightTextView tvRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. Five arguments share the ConstraintLayout type
      // and several share text view types, so swapping two of them would still compile but wire
      // the wrong view to a field; the order must match the constructor's parameters.
      return new PageHomeLabourDayPromotionDialogBinding((ConstraintLayout) rootView, clBottomBtn,
          clContainer, clCoupons, clCouponsCongratulation, clPurchase, guideLine, guideLine2,
          guideLine3, ivLeftLine, ivRightLine, ivSpringFestivalCouponBg, tvBack,
          tvCouponCongratulation, tvCouponOff, tvForeverDiscount, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTimeLeft);
    }
    // getResourceName turns the failed integer id back into its full name, of the form
    // package:id/entry, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name; for example, when cl_bottom_btn is
    // absent, its full resource name follows the prefix.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
