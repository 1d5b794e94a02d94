/*
 * Gives typed access to the views of the New Year variant of the coupon purchase dialog layout.
 * Both inflate overloads end in bind, which can also be called on an existing root. bind looks up
 * eighteen required children, including a libpag PAGView and a separate dialog-area container, and
 * gives up at the first one that is absent. Only a complete set reaches the private constructor,
 * so each public field of a returned binding refers to a view that was found. getRoot returns the
 * tree's root for attaching or showing.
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

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponNewYearDialogViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clDialogArea;

  public final ConstraintLayout clPayContinue;

  public final ImageView ivCancel;

  public final ImageView ivNewYear;

  public final LinearLayout llCouponTips;

  /**
   * Declared as libpag's PAGView, so the layout's pag_view element must be a PAGView or a subclass
   * of it, or bind fails at the typed lookup.
   */
  public final PAGView pagView;

  public final AppUIRegularTextView tvCountdown;

  public final AppUIMediumTextView tvDiscount;

  public final AppUISemiBoldTextView tvDiscountTips;

  public final AppUISemiBoldTextView tvDiscountTipsCn;

  public final AppUIRegularTextView tvJumpCoupon;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvPurchaseValidTime;

  public final AppUISemiBoldTextView tvSpecialOffer1;

  public final AppUISemiBoldTextView tvSpecialOffer2;

  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * assigns the arguments without checking them.
   */
  private PagePurchaseCouponNewYearDialogViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, ConstraintLayout clDialogArea,
      ConstraintLayout clPayContinue, ImageView ivCancel,
      ImageView ivNewYear, LinearLayout llCouponTips, PAGView pagView,
      AppUIRegularTextView tvCountdown, AppUIMediumTextView tvDiscount,
      AppUISemiBoldTextView tvDiscountTips, AppUISemiBoldTextView tvDiscountTipsCn,
      AppUIRegularTextView tvJumpCoupon, AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayRealPrice,
      AppUIRegularTextView tvPurchaseValidTime,
      AppUISemiBoldTextView tvSpecialOffer1,
      AppUISemiBoldTextView tvSpecialOffer2, AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clDialogArea = clDialogArea;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivNewYear = ivNewYear;
    this.llCouponTips = llCouponTips;
    this.pagView = pagView;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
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

  public static PagePurchaseCouponNewYearDialogViewBinding inflate(
      LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-generated layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  public static PagePurchaseCouponNewYearDialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root rather than the parent.
    // bind then searches the correct tree, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.page_purchase_coupon_new_year_dialog_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The new view goes after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePurchaseCouponNewYearDialogViewBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported below.
    int id;
    // Each step writes id before searching, so breaking out leaves id set to the first absent
    // view. For example, with pag_view missing, the six earlier lookups pass and the message names
    // pag_view.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_dialog_area;
      ConstraintLayout clDialogArea = ViewBindings.findChildViewById(rootView, id);
      if (clDialogArea == null) {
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

      id = R.id.iv_new_year;
      ImageView ivNewYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNewYear == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.pag_view;
      // A null result means no view below the root carries this id. A view with the id but another
      // class instead throws ClassCastException at this assignment.
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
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

      // The title id is taken from com.prilaren.hpe.R rather than the app's R, so the layout must
      // reference that library's tv_title.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all eighteen children are found. The root cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new PagePurchaseCouponNewYearDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clDialogArea, clPayContinue, ivCancel, ivNewYear, llCouponTips, pagView, tvCountdown,
          tvDiscount, tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name for the message, for example one
    // ending in id/cl_dialog_area. This call throws Resources.NotFoundException if the id is
    // unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // If NullChecks.throwNullPointer returns normally, the result is null, and inflate() passes that null straight to
    // its caller.
    return null;
  }
}
