/*
 * Holds typed references to the 16 children of the page_home_may_day_view layout, among them two
 * RecyclerViews, price texts and a coupon row. The inflate methods inflate the layout detached,
 * optionally add it to a parent, and hand the root to bind. bind checks each id in a fixed order
 * and stops at the first absent child to report its name. Only when every lookup succeeds does it
 * pass all references to the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeMayDayViewBinding implements ViewBinding {
  /**
   * The layout root given to bind and returned by getRoot; the sixteen public fields below are
   * views found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clEditModule;

  @NonNull
  public final ConstraintLayout clOriPrice;

  @NonNull
  public final ConstraintLayout clPayButton;

  @NonNull
  public final ConstraintLayout clShotModule;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleEdit;

  @NonNull
  public final ImageView ivTitleShot;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final LinearLayout llUseCoupon;

  /**
   * Both RecyclerViews are only located here; no adapter or layout manager is set in this class,
   * so the caller must attach them before any items show.
   */
  @NonNull
  public final RecyclerView rvEditPreset;

  @NonNull
  public final RecyclerView rvShotPreset;

  @NonNull
  public final AppUIRegularTextView tvOtherPlan;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvUseCoupon;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that every
   * reference is non-null.
   */
  private PageHomeMayDayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clEditModule,
      @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clPayButton,
      @NonNull ConstraintLayout clShotModule, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitleEdit, @NonNull ImageView ivTitleShot, @NonNull ImageView ivTopBanner,
      @NonNull LinearLayout llUseCoupon, @NonNull RecyclerView rvEditPreset,
      @NonNull RecyclerView rvShotPreset, @NonNull AppUIRegularTextView tvOtherPlan,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvUseCoupon) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clEditModule = clEditModule;
    this.clOriPrice = clOriPrice;
    this.clPayButton = clPayButton;
    this.clShotModule = clShotModule;
    this.ivBack = ivBack;
    this.ivTitleEdit = ivTitleEdit;
    this.ivTitleShot = ivTitleShot;
    this.ivTopBanner = ivTopBanner;
    this.llUseCoupon = llUseCoupon;
    this.rvEditPreset = rvEditPreset;
    this.rvShotPreset = rvShotPreset;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeMayDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeMayDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root, which bind
    // needs. Adding to the parent is done separately and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_may_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast when the binding is built, and every
   * child must match its field's type or its cast throws ClassCastException.
   */
  @NonNull
  public static PageHomeMayDayViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported below.
    int id;
    // Because id is overwritten before each lookup, a break leaves it holding the failed id; if
    // ll_use_coupon and rv_shot_preset are both absent, the checks stop at ll_use_coupon, so only
    // that one is reported.
    missingId: {
      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_edit_module;
      ConstraintLayout clEditModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditModule == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_shot_module;
      ConstraintLayout clShotModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShotModule == null) {
        break missingId;
      }

      // iv_back is taken from com.prilaren.hpe.R, unlike the other ids here, which come from this
      // file's imported R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_edit;
      ImageView ivTitleEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEdit == null) {
        break missingId;
      }

      id = R.id.iv_title_shot;
      ImageView ivTitleShot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShot == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      // The coupon row is a LinearLayout; changing its XML tag to another layout type breaks this
      // cast.
      id = R.id.ll_use_coupon;
      LinearLayout llUseCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      id = R.id.rv_edit_preset;
      RecyclerView rvEditPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEditPreset == null) {
        break missingId;
      }

      id = R.id.rv_shot_preset;
      RecyclerView rvShotPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShotPreset == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // Several arguments share a type, such as the five ConstraintLayouts and the two
      // RecyclerViews, so the order must follow the constructor exactly or views land in the wrong
      // fields without a compile error.
      return new PageHomeMayDayViewBinding((ConstraintLayout) rootView, clBottomPanel, clEditModule,
          clOriPrice, clPayButton, clShotModule, ivBack, ivTitleEdit, ivTitleShot, ivTopBanner,
          llUseCoupon, rvEditPreset, rvShotPreset, tvOtherPlan, tvPayOriPrice, tvPayRealPrice,
          tvUseCoupon);
    }
    // getResourceName gives the full name of the failed id, of the form package:id/entry, for the
    // message built on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
