/*
 * Binds one recycle_item_coupon_2024_christmas view tree to typed fields: two ConstraintLayout
 * groups, a coupon-off text and a time-left text, each with an "expired" counterpart. inflate
 * builds the tree, adds it to the parent only on request, and passes it to bind. bind resolves the
 * six children in a fixed order and either builds the immutable binding or reports the first ID it
 * could not find. The public final fields are set once, so callers read them without any further
 * lookups.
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

public final class RecycleItemCoupon2024ChristmasBinding implements ViewBinding {
  /**
   * This is the object getRoot returns, and the cast in bind fixes its type.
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

  private RecycleItemCoupon2024ChristmasBinding(@NonNull ConstraintLayout rootView,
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
  public static RecycleItemCoupon2024ChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2024ChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent for the root's layout
    // params. Adding the view is left to the lines that follow.
    View root = inflater.inflate(R.layout.recycle_item_coupon_2024_christmas, parent, false);
    // attachToParent must not be true with a null parent, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2024ChristmasBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a null result breaks out with id naming exactly
    // that view. For example, if cl_coupons is found but cl_coupons_expired is not, control leaves
    // the block with id equal to R.id.cl_coupons_expired.
    missingId: {
      id = R.id.cl_coupons;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // gives null when nothing matches.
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

      // All six lookups succeeded. The root must be a ConstraintLayout or this cast throws.
      return new RecycleItemCoupon2024ChristmasBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponOff, tvCouponOffExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // The resource name has the form package:type/entry. In the example above, the message would
    // end in id/cl_coupons_expired after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line runs only if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
