/*
 * Wraps one recycle_item_coupon_2024_newyear view tree in typed references. There are two
 * ConstraintLayout containers, two medium-weight coupon-off texts and two light time-left texts,
 * one of each pair for the expired state. The inflate overloads create the tree and delegate to
 * bind, which fetches each child once and keeps it in a final field. If any child is missing, no
 * binding is built and bind reports the first ID that failed.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemCoupon2024NewyearBinding implements ViewBinding {
  /**
   * The cast in bind gives this root its type, and getRoot hands it out unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsExpired;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvCouponOffExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  private RecycleItemCoupon2024NewyearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIMediumTextView tvCouponOffExpired,
      @NonNull AppUILightTextView tvTimeLeft,
      @NonNull AppUILightTextView tvTimeLeftExpired) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvCouponOff = tvCouponOff;
    this.tvCouponOffExpired = tvCouponOffExpired;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftExpired = tvTimeLeftExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCoupon2024NewyearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2024NewyearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach (the third argument is false). That way the explicit
    // addView below is the only place the view joins a parent.
    View root = inflater.inflate(R.layout.recycle_item_coupon_2024_newyear, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2024NewyearBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path. Any break skips the constructor call and falls
    // through to the error report, with id holding the last ID tried.
    missingId: {
      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both cl_coupons_expired and tv_time_left
      // reports only cl_coupons_expired.
      id = R.id.cl_coupons_expired;
      ConstraintLayout clCouponsExpired = ViewBindings.findChildViewById(rootView, id);
      if (clCouponsExpired == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off_expired;
      AppUIMediumTextView tvCouponOffExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOffExpired == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_left_expired;
      AppUILightTextView tvTimeLeftExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeftExpired == null) {
        break missingId;
      }

      // Every required child was found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RecycleItemCoupon2024NewyearBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponOff, tvCouponOffExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // The local String missingId and the block label share a name without clashing, because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if NullChecks.throwNullPointer does not throw.
    return null;
  }
}
