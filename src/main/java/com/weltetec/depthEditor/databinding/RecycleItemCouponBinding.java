/*
 * Binds one recycle_item_coupon view tree to typed references. Besides three ConstraintLayout
 * containers, it holds two image views and seven text views covering the price, type, valid time,
 * two special-offer labels and an expiring-tips label. Unlike the other coupon bindings, one
 * container, clContainer, is the root itself rather than a looked-up child, so only ten IDs are
 * checked. inflate creates the tree, adds it to the parent on request, and passes it to bind. bind
 * resolves the children in declaration order and reports the first missing ID.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemCouponBinding implements ViewBinding {
  /**
   * Holds the same object as clContainer. Both are set from the one cast root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never found by ID lookup; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  /**
   * Paired with tvExpiringTips. bind requires both to exist, so neither field is ever null after
   * construction.
   */
  @NonNull
  public final ConstraintLayout clExpiringTips;

  /**
   * ivEndPoint comes before ivStartPoint here, and bind looks them up in that same order.
   */
  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final AppUISemiBoldTextView tvExpiringTips;

  @NonNull
  public final AppUISemiBoldTextView tvPurchasePrice;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseType;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  private RecycleItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
      @NonNull ConstraintLayout clExpiringTips, @NonNull ImageView ivEndPoint,
      @NonNull ImageView ivStartPoint, @NonNull AppUISemiBoldTextView tvExpiringTips,
      @NonNull AppUISemiBoldTextView tvPurchasePrice,
      @NonNull AppUISemiBoldTextView tvPurchaseType,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clExpiringTips = clExpiringTips;
    this.ivEndPoint = ivEndPoint;
    this.ivStartPoint = ivStartPoint;
    this.tvExpiringTips = tvExpiringTips;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchaseType = tvPurchaseType;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater (false); addView below is the only attach path.
    View root = inflater.inflate(R.layout.recycle_item_coupon, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because parent is not checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before any missing-ID report. findChildViewById could not find
      // the root anyway, because it searches only descendants.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_coupons;
      // Lookups assign id first, so the failing ID survives the break. For example, if cl_coupons,
      // cl_expiring_tips and iv_end_point are found but iv_start_point is not, id ends as
      // R.id.iv_start_point.
      ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_expiring_tips;
      ConstraintLayout clExpiringTips = ViewBindings.findChildViewById(rootView, id);
      if (clExpiringTips == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView ivEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.tv_expiring_tips;
      AppUISemiBoldTextView tvExpiringTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringTips == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price;
      AppUISemiBoldTextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type;
      AppUISemiBoldTextView tvPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      // The two special-offer labels are separate required views. A layout with only
      // tv_special_offer_1 fails at the next check.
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

      // All ten lookups succeeded. The rootView argument is cast a second time, so the same object
      // is passed as both rootView and clContainer.
      return new RecycleItemCouponBinding((ConstraintLayout) rootView, clContainer, clCoupons,
          clExpiringTips, ivEndPoint, ivStartPoint, tvExpiringTips, tvPurchasePrice, tvPurchaseType,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2);
    }
    // getResourceName turns the failing ID into its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if NullChecks.throwNullPointer returns normally.
    return null;
  }
}
