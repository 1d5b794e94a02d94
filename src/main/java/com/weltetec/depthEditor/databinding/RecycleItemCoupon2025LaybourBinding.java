/*
 * Maps one recycle_item_coupon_2025_laybour view tree to nine typed references: the
 * ConstraintLayout root plus eight children. The children form four normal/expired pairs:
 * containers, coupon-off texts, mayday texts and time-left texts. inflate produces the tree,
 * attaches it only when asked, and defers to bind. bind checks the eight IDs one by one in
 * declaration order and stops at the first that has no matching descendant. Callers then read the
 * public final fields, which are fixed once the constructor has run.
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

public final class RecycleItemCoupon2025LaybourBinding implements ViewBinding {
  /**
   * This root is never looked up by ID; bind obtains it by casting the view it receives.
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

  /**
   * Declared between the coupon-off and time-left pairs. bind checks the mayday pair in this same
   * position.
   */
  @NonNull
  public final AppUILightTextView tvMayday;

  @NonNull
  public final AppUILightTextView tvMaydayExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  private RecycleItemCoupon2025LaybourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIMediumTextView tvCouponOffExpired,
      @NonNull AppUILightTextView tvMayday, @NonNull AppUILightTextView tvMaydayExpired,
      @NonNull AppUILightTextView tvTimeLeft,
      @NonNull AppUILightTextView tvTimeLeftExpired) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvCouponOff = tvCouponOff;
    this.tvCouponOffExpired = tvCouponOffExpired;
    this.tvMayday = tvMayday;
    this.tvMaydayExpired = tvMaydayExpired;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftExpired = tvTimeLeftExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The result is a root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call (false), so addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.recycle_item_coupon_2025_laybour, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent here, since parent is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id pointing at the failing view. For
    // example, if the six lookups before it succeed and tv_time_left is absent, id ends as
    // R.id.tv_time_left and the report names it.
    missingId: {
      id = R.id.cl_coupons;
      // ViewBindings.findChildViewById searches only below rootView. A view whose own ID matches
      // would not be returned.
      ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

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

      // Both mayday views are required like the others. A layout lacking either one fails at its
      // check rather than binding with null.
      id = R.id.tv_mayday;
      AppUILightTextView tvMayday = ViewBindings.findChildViewById(rootView, id);
      if (tvMayday == null) {
        break missingId;
      }

      id = R.id.tv_mayday_expired;
      AppUILightTextView tvMaydayExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvMaydayExpired == null) {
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

      // All eight lookups succeeded. The root must be a ConstraintLayout, or the cast throws.
      return new RecycleItemCoupon2025LaybourBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponOff, tvCouponOffExpired, tvMayday, tvMaydayExpired, tvTimeLeft,
          tvTimeLeftExpired);
    }
    // getResourceName gives the package:type/entry form of the failing ID, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if the preceding call returns instead of throwing.
    return null;
  }
}
