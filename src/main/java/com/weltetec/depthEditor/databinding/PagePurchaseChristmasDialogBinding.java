/*
 * Gives typed access to the Christmas purchase dialog: a root ConstraintLayout and fourteen
 * children, namely three ConstraintLayout groups, a CardView, two line images, a PAGView, a cancel
 * ImageView and six text views. Callers either use an inflate overload or pass an existing root to
 * bind. bind looks the children up one at a time in a fixed order and constructs the binding only
 * after the last lookup succeeds. A failed lookup skips construction and reports the id that was
 * not found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseChristmasDialogBinding implements ViewBinding {
  /**
   * This is the view getRoot returns; it is the rootView given to bind, cast there to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * PAGView comes from org.libpag, not the platform, so the layout must declare that class under
   * pi_view.
   */
  @NonNull
  public final PAGView piView;

  /**
   * Despite the tv prefix this reference is an ImageView, so TextView methods such as setText
   * cannot be called on it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final AppUILightTextView tvCouponCongratulation;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUILightTextView tvMyCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  private PagePurchaseChristmasDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull CardView cvContainer,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine, @NonNull PAGView piView,
      @NonNull ImageView tvCancel, @NonNull AppUILightTextView tvCouponCongratulation,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUILightTextView tvMyCoupon,
      @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon,
      @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.cvContainer = cvContainer;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.piView = piView;
    this.tvCancel = tvCancel;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvMyCoupon = tvMyCoupon;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller adds getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here with attachToParent false lets the inflater give the root layout
    // params for that parent without inserting it yet.
    View root = inflater.inflate(R.layout.page_purchase_christmas_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own top view; had the
      // inflater attached it, inflate would return the parent, and bind would search the wrong
      // tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_coupons;
      // findChildViewById casts to the declared type without a check, so a view of another class
      // under this id fails here with ClassCastException, not with the missing-view message.
      ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_coupons_congratulation;
      ConstraintLayout clCouponsCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.cl_purchase;
      ConstraintLayout clPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.pi_view;
      // The fourteen lookups run in field order, and only the first absent id is reported. With
      // both pi_view and tv_time_left missing, the message names pi_view.
      PAGView piView = ViewBindings.findChildViewById(rootView, id);
      if (piView == null) {
        break missingId;
      }

      // This id is taken from com.prilaren.hpe.R instead of the app R. The field's type is
      // ImageView, so the layout must place an ImageView under that id.
      id = com.prilaren.hpe.R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      AppUILightTextView tvCouponCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      AppUILightTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_with_coupon;
      AppUIRegularTextView tvPriceWithCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_without_coupon;
      AppUIRegularTextView tvPriceWithoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // All fourteen children were found, so every constructor argument is non-null, as the
      // @NonNull fields require.
      return new PagePurchaseChristmasDialogBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsCongratulation, clPurchase, cvContainer, ivLeftLine, ivRightLine, piView,
          tvCancel, tvCouponCongratulation, tvCouponOff, tvMyCoupon, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvTimeLeft);
    }
    // getResourceName turns the int id left by the break into its package:id/entry name, so a
    // missing cl_purchase shows up as a name ending in id/cl_purchase.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
