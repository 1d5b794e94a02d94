/*
 * Binds the promotion dialog layout to eighteen typed views under a ConstraintLayout root. These
 * are five nested ConstraintLayout sections, background and line images, a back image, and text
 * views for the coupon, prices, time left and legal links. inflate builds the tree from the layout
 * resource and hands the root to bind, which resolves each view by ID in a fixed order. Only when
 * all eighteen are found does bind call the private constructor. The first missing ID ends the
 * search, and its resource name goes into the error message.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The binding only holds references to the views. Holding an instance keeps the whole inflated
 * tree reachable.
 */
public final class PageHomeChrismasPromotionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChristmasBody;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final ImageView ivChristmasCouponBg;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * siBg is typed ShapeableImageView, so code that styles its shape can use it directly without a
   * cast.
   */
  @NonNull
  public final ShapeableImageView siBg;

  /**
   * tvBack is typed ImageView, and bind casts the lookup result to ImageView, so the layout
   * element with that ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final AppUILightTextView tvCouponCongratulation;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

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
   * Parameters follow the field order, so the argument list in bind must match them position by
   * position. Several neighbours share a type, such as the five ConstraintLayout sections, and
   * swapping two of them would still compile.
   */
  private PageHomeChrismasPromotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChristmasBody, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull ImageView ivChristmasCouponBg,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine,
      @NonNull ShapeableImageView siBg, @NonNull ImageView tvBack,
      @NonNull AppUILightTextView tvCouponCongratulation,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon,
      @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore,
      @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clChristmasBody = clChristmasBody;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.ivChristmasCouponBg = ivChristmasCouponBg;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.siBg = siBg;
    this.tvBack = tvBack;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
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

  public static PageHomeChrismasPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument inflate with no parent and no attachment, so the returned root
    // is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static PageHomeChrismasPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params here,
    // and attachment happens in the following step.
    View root = inflater.inflate(R.layout.page_home_chrismas_promotion_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeChrismasPromotionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one assigns id before searching, so a missing view is
    // reported by its own ID. If tv_price_with_coupon is absent, twelve earlier lookups have
    // succeeded and the five after it are never attempted.
    missingId: {
      id = R.id.cl_christmas_body;
      ConstraintLayout clChristmasBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChristmasBody == null) {
        break missingId;
      }

      // The ID name cl_Container has a capital C, and the lookup matches only an ID declared with
      // that exact case in the layout.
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

      id = R.id.iv_christmas_coupon_bg;
      ImageView ivChristmasCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChristmasCouponBg == null) {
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

      id = R.id.si_bg;
      // findChildViewById returns a plain View, so this cast throws ClassCastException if the
      // layout declares an ordinary ImageView under si_bg.
      ShapeableImageView siBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (siBg == null) {
        break missingId;
      }

      // tv_back is taken from com.prilaren.hpe.R rather than the app's R, so the layout must use
      // the ID from that resource set.
      id = com.prilaren.hpe.R.id.tv_back;
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      AppUILightTextView tvCouponCongratulation = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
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

      // The root is cast to ConstraintLayout, so the layout's top-level element must be a
      // ConstraintLayout or a subclass.
      return new PageHomeChrismasPromotionDialogBinding((ConstraintLayout) rootView,
          clChristmasBody, clContainer, clCoupons, clCouponsCongratulation, clPurchase,
          ivChristmasCouponBg, ivLeftLine, ivRightLine, siBg, tvBack, tvCouponCongratulation,
          tvCouponOff, tvPriceWithCoupon, tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore,
          tvTermsOfUse, tvTimeLeft);
    }
    // For a missing tv_time_left, getResourceName yields a name of the form
    // package:id/tv_time_left, which is appended to the fixed prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if NullChecks.throwNullPointer returns, so callers that rely on a non-null binding
    // depend on NullChecks.throwNullPointer throwing.
    return null;
  }
}
