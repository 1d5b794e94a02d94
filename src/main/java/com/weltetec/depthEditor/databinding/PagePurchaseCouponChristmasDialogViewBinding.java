/*
 * Maps the Christmas coupon dialog layout onto a root ConstraintLayout and fifteen typed children:
 * two ConstraintLayout groups, two images, a LinearLayout, a PAGView, a RelativeLayout and eight
 * text views. inflate builds the view tree and delegates to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves every child before constructing, and it stops at the
 * first absent id, reporting that id's resource name. Instances hold nothing beyond these final
 * references.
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

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponChristmasDialogViewBinding implements ViewBinding {
  /**
   * getRoot returns this view, which bind casts from the rootView it receives, so the layout's top
   * element must be a ConstraintLayout.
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
  public final ImageView ivDiscount;

  @NonNull
  public final LinearLayout llCouponTips;

  /**
   * This is a libpag view, not a platform widget; pag_view must name that class in the layout for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final PAGView pagView;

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
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PagePurchaseCouponChristmasDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayContinue,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDiscount,
      @NonNull LinearLayout llCouponTips, @NonNull PAGView pagView,
      @NonNull RelativeLayout rlValidTime, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUISemiBoldTextView tvPayOriPrice,
      @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivDiscount = ivDiscount;
    this.llCouponTips = llCouponTips;
    this.pagView = pagView;
    this.rlValidTime = rlValidTime;
    this.tvCountdown = tvCountdown;
    this.tvJumpCoupon = tvJumpCoupon;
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
  public static PagePurchaseCouponChristmasDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the three-argument
    // overload should be used when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseCouponChristmasDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so inflate returns the layout root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.page_purchase_coupon_christmas_dialog_view, parent, false);
    // If attachToParent is true, the parent must be non-null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseCouponChristmasDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_container;
      // The search covers only rootView's descendants, so an id placed on rootView itself would
      // not be matched.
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

      id = R.id.iv_discount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      // The declared type must match the layout element. If ll_coupon_tips named a view that is
      // not a LinearLayout, the unchecked generic cast would throw ClassCastException on this
      // assignment instead of reaching the missing-view branch.
      LinearLayout llCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rl_valid_time;
      RelativeLayout rlValidTime = ViewBindings.findChildViewById(rootView, id);
      if (rlValidTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      // tv_title is resolved from com.prilaren.hpe.R rather than the app's R. A title with the
      // same name in the app's R would not satisfy this lookup.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have returned non-null views, so the new binding
      // never holds a null field.
      return new PagePurchaseCouponChristmasDialogViewBinding((ConstraintLayout) rootView,
          clContainer, clPayContinue, ivCancel, ivDiscount, llCouponTips, pagView, rlValidTime,
          tvCountdown, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPurchaseValidTime,
          tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // After a break, id still holds the last id tried. Because lookups go in the order above, when
    // cl_container and tv_title are both absent the message names cl_container, as a
    // package:id/entry string ending in id/cl_container.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
