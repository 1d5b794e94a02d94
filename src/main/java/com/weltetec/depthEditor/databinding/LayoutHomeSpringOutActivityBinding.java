/*
 * Binds the seventeen required child views of the home spring-out activity layout into final
 * fields, next to its ConstraintLayout root. Either inflate overload ends in bind, which looks the
 * children up by id one at a time and stops at the first one that is absent. The ids come from the
 * app's R, except iv_back, which is taken from another module's R. No state is shared between
 * instances; each successful bind call creates a new holder over the view tree it is given.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeSpringOutActivityBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clBottomPanel;

  public final ConstraintLayout clOriPrice;

  public final ConstraintLayout clOriPriceGp;

  public final ConstraintLayout clPayButton;

  public final ConstraintLayout clShootModule;

  public final ImageView ivBack;

  public final ImageView ivTitleEdit;

  public final ImageView ivTitleShoot;

  public final ImageView ivTopBanner;

  public final LinearLayout llUseCoupon;

  /**
   * Filled from the view with id rv_camera_preset, not from an id matching this field's name.
   */
  public final RecyclerView rvBraviNor;

  public final RecyclerView rvEditPreset;

  public final AppUIRegularTextView tvOtherPlan;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayOriPriceGp;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvUseCoupon;

  /**
   * The constructor is private, so instances come only from bind, after every child has been found
   * non-null.
   */
  private LayoutHomeSpringOutActivityBinding(ConstraintLayout rootView,
      ConstraintLayout clBottomPanel, ConstraintLayout clOriPrice,
      ConstraintLayout clOriPriceGp, ConstraintLayout clPayButton,
      ConstraintLayout clShootModule, ImageView ivBack,
      ImageView ivTitleEdit, ImageView ivTitleShoot,
      ImageView ivTopBanner, LinearLayout llUseCoupon,
      RecyclerView rvBraviNor, RecyclerView rvEditPreset,
      AppUIRegularTextView tvOtherPlan, AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayOriPriceGp, AppUISemiBoldTextView tvPayRealPrice,
      AppUIRegularTextView tvUseCoupon) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clOriPrice = clOriPrice;
    this.clOriPriceGp = clOriPriceGp;
    this.clPayButton = clPayButton;
    this.clShootModule = clShootModule;
    this.ivBack = ivBack;
    this.ivTitleEdit = ivTitleEdit;
    this.ivTitleShoot = ivTitleShoot;
    this.ivTopBanner = ivTopBanner;
    this.llUseCoupon = llUseCoupon;
    this.rvBraviNor = rvBraviNor;
    this.rvEditPreset = rvEditPreset;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayOriPriceGp = tvPayOriPriceGp;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeSpringOutActivityBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static LayoutHomeSpringOutActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. The parent
    // still shapes its layout params, and the explicit addView below attaches it, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.layout_home_spring_out_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Returns null after reporting when a required child view is missing.
  public static LayoutHomeSpringOutActivityBinding bind(View rootView) {
    int id;
    // Every lookup first stores its id in id and then breaks here on null. The code after the
    // block therefore sees the id of the first child that could not be found, following the field
    // order below.
    missingId: {
      id = R.id.cl_bottom_panel;
      // The cast assumes the view found is a ConstraintLayout. A view with this id of another type
      // throws ClassCastException rather than being reported as missing.
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_ori_price_gp;
      ConstraintLayout clOriPriceGp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPriceGp == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_shoot_module;
      ConstraintLayout clShootModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShootModule == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's R, so the layout must use
      // that module's iv_back id for the lookup to succeed.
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

      id = R.id.iv_title_shoot;
      ImageView ivTitleShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShoot == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_use_coupon;
      LinearLayout llUseCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      // The field rvBraviNor is filled from rv_camera_preset, so renaming that id in the layout
      // means changing this line as well.
      id = R.id.rv_camera_preset;
      RecyclerView rvBraviNor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBraviNor == null) {
        break missingId;
      }

      id = R.id.rv_edit_preset;
      RecyclerView rvEditPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEditPreset == null) {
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

      id = R.id.tv_pay_ori_price_gp;
      AppUISemiBoldTextView tvPayOriPriceGp = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceGp == null) {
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

      // Because rootView is cast without a check, a root of another type fails here, after every
      // child lookup has already passed.
      return new LayoutHomeSpringOutActivityBinding((ConstraintLayout) rootView, clBottomPanel,
          clOriPrice, clOriPriceGp, clPayButton, clShootModule, ivBack, ivTitleEdit, ivTitleShoot,
          ivTopBanner, llUseCoupon, rvBraviNor, rvEditPreset, tvOtherPlan, tvPayOriPrice,
          tvPayOriPriceGp, tvPayRealPrice, tvUseCoupon);
    }
    // Reaching this line means id is set, because every break follows an assignment.
    // getResourceName turns that int into its package:type/entry name for the message, for example
    // the tv_use_coupon entry when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
