/*
 * Binds the coupon screen layout, a ConstraintLayout root with eleven required child views: two
 * ImageViews, three LinearLayouts, three RelativeLayouts, a RecyclerView and two text views.
 * inflate builds the tree and passes it to bind. bind resolves the children in declared order and
 * creates the binding only when every one is present. The first absent view ends the search, and
 * its resource name is reported.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCouponBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNoCoupons;

  public final LinearLayout llForeverPriceLoading;

  public final LinearLayout llPayBtn;

  public final RelativeLayout rlCoupons;

  /**
   * Declared as LinearLayout despite the rl prefix; the layout's view with this ID must really be
   * a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  public final LinearLayout rlHowToUse;

  public final RelativeLayout rlNoCoupons;

  public final RelativeLayout rlTopBar;

  public final RecyclerView rvCoupons;

  public final AppUIMediumTextView tvForeverLoading;

  public final AppUIMediumTextView tvPayPrice;

  private ActivityCouponBinding(ConstraintLayout rootView, ImageView ivBack,
      ImageView ivNoCoupons, LinearLayout llForeverPriceLoading,
      LinearLayout llPayBtn, RelativeLayout rlCoupons,
      LinearLayout rlHowToUse, RelativeLayout rlNoCoupons,
      RelativeLayout rlTopBar, RecyclerView rvCoupons,
      AppUIMediumTextView tvForeverLoading, AppUIMediumTextView tvPayPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoCoupons = ivNoCoupons;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.llPayBtn = llPayBtn;
    this.rlCoupons = rlCoupons;
    this.rlHowToUse = rlHowToUse;
    this.rlNoCoupons = rlNoCoupons;
    this.rlTopBar = rlTopBar;
    this.rvCoupons = rvCoupons;
    this.tvForeverLoading = tvForeverLoading;
    this.tvPayPrice = tvPayPrice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCouponBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCouponBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCouponBinding bind(View rootView) {
    // Tracks the ID currently being resolved so the report after the labeled block names the first
    // missing view. If rl_coupons is absent, for example, ivBack through llPayBtn are found, the
    // break leaves id at rl_coupons, and the six later lookups never run.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_no_coupons;
      ImageView ivNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCoupons == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_pay_btn;
      LinearLayout llPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_coupons;
      RelativeLayout rlCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupons == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_how_to_use;
      LinearLayout rlHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (rlHowToUse == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_no_coupons;
      RelativeLayout rlNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCoupons == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rv_coupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_forever_loading;
      AppUIMediumTextView tvForeverLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_pay_price;
      AppUIMediumTextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // Several arguments share a type (three RelativeLayouts, three LinearLayouts, two
      // ImageViews, two text views), so the compiler cannot catch two swapped positions; keep this
      // order identical to the constructor's parameter list.
      return new ActivityCouponBinding((ConstraintLayout) rootView, ivBack, ivNoCoupons,
          llForeverPriceLoading, llPayBtn, rlCoupons, rlHowToUse, rlNoCoupons, rlTopBar, rvCoupons,
          tvForeverLoading, tvPayPrice);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; an ID
    // with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
