/*
 * Binds the views of the page_camera_album_vip_bottom_view layout to typed final fields. A caller
 * either inflates the layout through one of the two inflate methods or passes an existing root to
 * bind. Both paths end in bind, which looks up 19 child views by ID in a fixed order and builds an
 * instance only once every lookup has found a view. The private constructor just stores what bind
 * found, so every field of a created binding refers to a view. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

public final class PageCameraAlbumVipBottomViewBinding implements ViewBinding {
  /**
   * Read only through getRoot; it is the exact view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseContainer;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDescribe;

  /**
   * The three tab fields are ConstraintLayouts despite the ll prefix. The views with these IDs
   * must really be ConstraintLayouts, or the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llForeverTab;

  @NonNull
  public final ConstraintLayout llMonthlyTab;

  @NonNull
  public final ConstraintLayout llYearlyTab;

  /**
   * This view is looked up with R.id.rlContainer, which is camelCase unlike most IDs here, so the
   * layout must keep that exact ID name.
   */
  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final RelativeLayout rlUnlockAndSave;

  @NonNull
  public final AppUIRegularTextView tvCouponPrice;

  @NonNull
  public final AppUISemiBoldTextView tvDescribe;

  @NonNull
  public final AppUISemiBoldTextView tvForeverPrice;

  @NonNull
  public final AppUIRegularTextView tvForeverPriceOri;

  @NonNull
  public final AppUIRegularTextView tvMonthlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvMonthlyPrice;

  @NonNull
  public final AppUIRegularTextView tvPrivacyPolicy;

  @NonNull
  public final AppUIRegularTextView tvRestore;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  @NonNull
  public final AppUIRegularTextView tvYearlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvYearlyPrice;

  /**
   * Only stores references. It is private, so instances come from bind alone, after all 19 lookups
   * have returned a view.
   */
  private PageCameraAlbumVipBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPurchaseContainer, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llDescribe, @NonNull ConstraintLayout llForeverTab,
      @NonNull ConstraintLayout llMonthlyTab, @NonNull ConstraintLayout llYearlyTab,
      @NonNull ConstraintLayout rlContainer, @NonNull RelativeLayout rlUnlockAndSave,
      @NonNull AppUIRegularTextView tvCouponPrice, @NonNull AppUISemiBoldTextView tvDescribe,
      @NonNull AppUISemiBoldTextView tvForeverPrice, @NonNull AppUIRegularTextView tvForeverPriceOri,
      @NonNull AppUIRegularTextView tvMonthlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvMonthlyPrice, @NonNull AppUIRegularTextView tvPrivacyPolicy,
      @NonNull AppUIRegularTextView tvRestore, @NonNull AppUIRegularTextView tvTermsOfUse,
      @NonNull AppUIRegularTextView tvYearlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvYearlyPrice) {
    this.rootView = rootView;
    this.clPurchaseContainer = clPurchaseContainer;
    this.llCoupon = llCoupon;
    this.llDescribe = llDescribe;
    this.llForeverTab = llForeverTab;
    this.llMonthlyTab = llMonthlyTab;
    this.llYearlyTab = llYearlyTab;
    this.rlContainer = rlContainer;
    this.rlUnlockAndSave = rlUnlockAndSave;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDescribe = tvDescribe;
    this.tvForeverPrice = tvForeverPrice;
    this.tvForeverPriceOri = tvForeverPriceOri;
    this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumVipBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumVipBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so that the parent only supplies layout params.
    // The root is then attached by the addView below. With true, inflate would return the parent,
    // and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.page_camera_album_vip_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static PageCameraAlbumVipBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A null result breaks out of this labeled
    // block with id still holding that view's ID, so the code after the block knows which view was
    // missing. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.cl_purchase_container;
      // ViewBindings.findChildViewById searches the views below rootView and never matches
      // rootView itself, so the root's own ID is irrelevant here.
      ConstraintLayout clPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_describe;
      LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.ll_forever_tab;
      ConstraintLayout llForeverTab = ViewBindings.findChildViewById(rootView, id);
      if (llForeverTab == null) {
        break missingId;
      }

      id = R.id.ll_monthly_tab;
      ConstraintLayout llMonthlyTab = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyTab == null) {
        break missingId;
      }

      id = R.id.ll_yearly_tab;
      ConstraintLayout llYearlyTab = ViewBindings.findChildViewById(rootView, id);
      if (llYearlyTab == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      ConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlUnlockAndSave;
      RelativeLayout rlUnlockAndSave = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlockAndSave == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppUIRegularTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUISemiBoldTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_forever_price;
      AppUISemiBoldTextView tvForeverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPrice == null) {
        break missingId;
      }

      id = R.id.tv_forever_price_ori;
      AppUIRegularTextView tvForeverPriceOri = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPriceOri == null) {
        break missingId;
      }

      id = R.id.tv_monthly_per_day_price;
      AppUIRegularTextView tvMonthlyPerDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      AppUISemiBoldTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppUIRegularTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUIRegularTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUIRegularTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_yearly_per_day_price;
      AppUIRegularTextView tvYearlyPerDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      AppUISemiBoldTextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast needs the inflated root to be a
      // ConstraintLayout.
      return new PageCameraAlbumVipBottomViewBinding((ConstraintLayout) rootView,
          clPurchaseContainer, llCoupon, llDescribe, llForeverTab, llMonthlyTab, llYearlyTab,
          rlContainer, rlUnlockAndSave, tvCouponPrice, tvDescribe, tvForeverPrice,
          tvForeverPriceOri, tvMonthlyPerDayPrice, tvMonthlyPrice, tvPrivacyPolicy, tvRestore,
          tvTermsOfUse, tvYearlyPerDayPrice, tvYearlyPrice);
    }
    // For example, if ll_coupon is absent, id is R.id.ll_coupon, and getResourceName returns its
    // full name in the form package:id/ll_coupon, which becomes part of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // bind is declared @Nullable, and this return runs only if NullChecks.throwNullPointer returns
    // normally.
    return null;
  }
}
