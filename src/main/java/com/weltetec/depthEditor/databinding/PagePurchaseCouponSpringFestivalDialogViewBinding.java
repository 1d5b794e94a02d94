/*
 * Gives typed access to the views of the Spring Festival coupon purchase dialog layout. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks eight required
 * children in order, stopping at the first that is absent, and builds the binding only when all
 * are present. The fields are final, so a binding always refers to the tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponSpringFestivalDialogViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so the layout's root element must be
   * one.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPurchaseDialogView;

  public final ImageView ivCancelDialog;

  public final LinearLayout llMyCoupon;

  public final LinearLayout llPayBtn;

  public final PAGView pagView;

  public final AppUISemiBoldTextView tvPayOriPriceDialog;

  public final AppUISemiBoldTextView tvRealForeverPriceDialog;

  public final AppUIRegularTextView tvValidTimeDialog;

  /**
   * Reachable only through bind, which passes eight views it has already found to be non-null.
   */
  private PagePurchaseCouponSpringFestivalDialogViewBinding(ConstraintLayout rootView,
      ConstraintLayout clPurchaseDialogView, ImageView ivCancelDialog,
      LinearLayout llMyCoupon, LinearLayout llPayBtn, PAGView pagView,
      AppUISemiBoldTextView tvPayOriPriceDialog,
      AppUISemiBoldTextView tvRealForeverPriceDialog,
      AppUIRegularTextView tvValidTimeDialog) {
    this.rootView = rootView;
    this.clPurchaseDialogView = clPurchaseDialogView;
    this.ivCancelDialog = ivCancelDialog;
    this.llMyCoupon = llMyCoupon;
    this.llPayBtn = llPayBtn;
    this.pagView = pagView;
    this.tvPayOriPriceDialog = tvPayOriPriceDialog;
    this.tvRealForeverPriceDialog = tvRealForeverPriceDialog;
    this.tvValidTimeDialog = tvValidTimeDialog;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagePurchaseCouponSpringFestivalDialogViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagePurchaseCouponSpringFestivalDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. Attaching
    // then happens below only when asked, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.page_purchase_coupon_spring_festival_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePurchaseCouponSpringFestivalDialogViewBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported below.
    int id;
    // id is set before each search, so a break leaves the failing id behind. For example, if
    // ll_pay_btn is missing, three lookups succeed and the error reports ll_pay_btn.
    missingId: {
      id = R.id.cl_purchase_dialog_view;
      ConstraintLayout clPurchaseDialogView = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseDialogView == null) {
        break missingId;
      }

      id = R.id.iv_cancel_dialog;
      ImageView ivCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon;
      LinearLayout llMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.ll_pay_btn;
      LinearLayout llPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.pag_view;
      // Must be a libpag PAGView in the layout. Another class with this id throws
      // ClassCastException here instead of being reported as missing.
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price_dialog;
      AppUISemiBoldTextView tvPayOriPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceDialog == null) {
        break missingId;
      }

      id = R.id.tv_real_forever_price_dialog;
      AppUISemiBoldTextView tvRealForeverPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvRealForeverPriceDialog == null) {
        break missingId;
      }

      id = R.id.tv_valid_time_dialog;
      AppUIRegularTextView tvValidTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTimeDialog == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PagePurchaseCouponSpringFestivalDialogViewBinding((ConstraintLayout) rootView,
          clPurchaseDialogView, ivCancelDialog, llMyCoupon, llPayBtn, pagView, tvPayOriPriceDialog,
          tvRealForeverPriceDialog, tvValidTimeDialog);
    }
    // Builds a message naming the entry in package:type/entry form, for example ending in
    // id/tv_valid_time_dialog. An id unknown to the resources throws Resources.NotFoundException
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only after a failed lookup. If NullChecks.throwNullPointer returns normally, callers get null instead of a
    // binding.
    return null;
  }
}
