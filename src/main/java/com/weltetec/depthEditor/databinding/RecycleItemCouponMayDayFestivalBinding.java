/*
 * Builds typed references to every required view of one inflated layout, so callers read fields
 * instead of repeating id lookups. inflate creates the layout and passes its root to bind; bind
 * can also be given an already inflated root. bind resolves the child ids one at a time and calls
 * the private constructor only when every lookup succeeds, so every field of a built instance is
 * non-null. This layout has a single special-offer text view and no image views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemCouponMayDayFestivalBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind passes the same object here and as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself, cast to ConstraintLayout, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clExpiringTips;

  @NonNull
  public final AppUISemiBoldTextView tvExpiringTips;

  @NonNull
  public final AppUISemiBoldTextView tvPurchasePrice;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseType;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all
   * lookups have succeeded.
   */
  private RecycleItemCouponMayDayFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
      @NonNull ConstraintLayout clExpiringTips, @NonNull AppUISemiBoldTextView tvExpiringTips,
      @NonNull AppUISemiBoldTextView tvPurchasePrice,
      @NonNull AppUISemiBoldTextView tvPurchaseType,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clExpiringTips = clExpiringTips;
    this.tvExpiringTips = tvExpiringTips;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchaseType = tvPurchaseType;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer = tvSpecialOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no parent is available when the root's
   * layout params are resolved.
   */
  public static RecycleItemCouponMayDayFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemCouponMayDayFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that this call returns the item's own root,
    // which bind needs; attaching follows by hand.
    View root = inflater.inflate(R.layout.recycle_item_coupon_may_day_festival, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException results if rootView is not a ConstraintLayout or a child's class differs
   * from its field's type.
   */
  public static RecycleItemCouponMayDayFestivalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the report.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path, with id still naming the failed lookup.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The order of these checks decides which id is reported: for example, if every view up to
      // tv_purchase_type is found but tv_purchase_valid_time is not, id holds
      // R.id.tv_purchase_valid_time when the block exits.
      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_expiring_tips;
      ConstraintLayout clExpiringTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExpiringTips == null) {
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

      id = R.id.tv_special_offer;
      AppUISemiBoldTextView tvSpecialOffer = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      return new RecycleItemCouponMayDayFestivalBinding((ConstraintLayout) rootView, clContainer,
          clCoupons, clExpiringTips, tvExpiringTips, tvPurchasePrice, tvPurchaseType,
          tvPurchaseValidTime, tvSpecialOffer);
    }
    // getResourceName maps the stored numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally; a successful bind returns inside the block.
    return null;
  }
}
