/*
 * Builds typed references to every required view of one inflated layout, so callers read fields
 * instead of repeating id lookups. A caller either uses inflate, which creates the layout and
 * passes its root to bind, or hands an already inflated root straight to bind. bind resolves each
 * child id in a fixed order and calls the private constructor only once all of them are found, so
 * a built instance has a non-null reference in every field. Besides the container, tips, price,
 * type and valid-time views, this layout carries two image views and two special-offer text views.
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

public final class RecycleItemCouponChristmasBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind passes the same object here and as clContainer, so both
   * fields point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by a child lookup: bind takes the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clExpiringTips;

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

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which keeps the
   * non-null annotations true for each instance.
   */
  private RecycleItemCouponChristmasBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so no parent is
   * available when the root's layout params are resolved.
   */
  public static RecycleItemCouponChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemCouponChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item's own root rather than
    // the parent; any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.recycle_item_coupon_christmas, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, or if a found child's class
   * does not match its field.
   */
  public static RecycleItemCouponChristmasBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the report.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor call and
    // leaves id holding the view that could not be found.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, and only the first missing id is reported: if cl_coupons
      // resolves but cl_expiring_tips does not, the block exits at the second check with id set to
      // R.id.cl_expiring_tips.
      id = R.id.cl_coupons;
      // findChildViewById searches rootView's children for the id and returns null when none
      // carries it.
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_expiring_tips;
      ConstraintLayout clExpiringTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExpiringTips == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView ivEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView ivStartPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.tv_expiring_tips;
      AppUISemiBoldTextView tvExpiringTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringTips == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price;
      AppUISemiBoldTextView tvPurchasePrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type;
      AppUISemiBoldTextView tvPurchaseType = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      // This is the last lookup; passing it is the only way to reach the constructor call below.
      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      return new RecycleItemCouponChristmasBinding((ConstraintLayout) rootView, clContainer,
          clCoupons, clExpiringTips, ivEndPoint, ivStartPoint, tvExpiringTips, tvPurchasePrice,
          tvPurchaseType, tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name, so the message
    // names the layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if the call above returns normally; a successful bind always returns
    // from inside the block.
    return null;
  }
}
