/*
 * Builds typed references to every required view of one inflated layout, so callers read fields
 * instead of repeating id lookups. A caller either uses inflate, which creates the layout and
 * hands its root to bind, or passes an already inflated root straight to bind. bind resolves each
 * child id in a fixed order and calls the private constructor only after all are found, so every
 * field of a built instance holds a non-null view. Besides the shared container, tips, price, type
 * and valid-time views, this layout has two image views and two special-offer text views.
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

public final class RecycleItemCouponNewYearBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind passes the same root object here and as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast to ConstraintLayout, rather than a child found by id.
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
   * bind calls this only after every lookup has returned non-null, which keeps the non-null
   * annotations true for each instance.
   */
  private RecycleItemCouponNewYearBinding(@NonNull ConstraintLayout rootView,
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
  public static RecycleItemCouponNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemCouponNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the item's own root for bind, not the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.recycle_item_coupon_new_year, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException is thrown if rootView is not a ConstraintLayout or a found child's class
   * does not match its field.
   */
  public static RecycleItemCouponNewYearBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the report.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call, and id is
    // left holding the view that was not found.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Only the first missing id is reported because checks stop at the first break: if
      // cl_coupons, cl_expiring_tips and iv_end_point resolve but iv_start_point does not, id
      // holds R.id.iv_start_point.
      id = R.id.cl_coupons;
      // findChildViewById searches rootView's children for the id and returns null when no child
      // has it.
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

      // This is the final lookup; the constructor below runs only once it succeeds.
      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      return new RecycleItemCouponNewYearBinding((ConstraintLayout) rootView, clContainer, clCoupons,
          clExpiringTips, ivEndPoint, ivStartPoint, tvExpiringTips, tvPurchasePrice, tvPurchaseType,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally; a successful bind always returns from
    // inside the block.
    return null;
  }
}
