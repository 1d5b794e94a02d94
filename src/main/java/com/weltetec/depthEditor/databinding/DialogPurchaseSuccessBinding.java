/*
 * Binds the dialog_purchase_success layout, exposing an OK button, a nested ConstraintLayout,
 * three ImageViews, a RelativeLayout and two text views under a ConstraintLayout root. The inflate
 * overloads build the tree and pass it to bind. bind looks up all eight children by id, with ids
 * drawn from two R classes, and constructs the binding only when every one is found. Otherwise it
 * reports the first missing id by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnOk;

  @NonNull
  public final ConstraintLayout clPurchaseType;

  @NonNull
  public final ImageView ivPopVipDiamond;

  @NonNull
  public final ImageView ivPurchaseType;

  @NonNull
  public final ImageView ivVipHalo;

  @NonNull
  public final RelativeLayout rlPopVipCenter;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseType;

  private DialogPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnOk, @NonNull ConstraintLayout clPurchaseType,
      @NonNull ImageView ivPopVipDiamond, @NonNull ImageView ivPurchaseType,
      @NonNull ImageView ivVipHalo, @NonNull RelativeLayout rlPopVipCenter,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUISemiBoldTextView tvPurchaseType) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clPurchaseType = clPurchaseType;
    this.ivPopVipDiamond = ivPopVipDiamond;
    this.ivPurchaseType = ivPurchaseType;
    this.ivVipHalo = ivVipHalo;
    this.rlPopVipCenter = rlPopVipCenter;
    this.tvContent = tvContent;
    this.tvPurchaseType = tvPurchaseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with com.accordion.pro.camera.R because the imported R in this
    // file is com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.dialog_purchase_success, parent, false);
    // Since attachToRoot was false above, parent only supplied layout params; this addView does
    // the attach when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unqualified R here is com.prilaren.hpe.R, so btn_ok, and tv_content below, come from that
      // class. All other ids are qualified with the app's R. Dropping or adding a qualifier
      // changes which id is searched for.
      id = R.id.btn_ok;
      CommonDialogBtnTextView btnOk = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // cl_purchase_type names a separate ConstraintLayout beneath the root; the root itself is
      // held only in rootView.
      id = com.accordion.pro.camera.R.id.cl_purchase_type;
      ConstraintLayout clPurchaseType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseType == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_pop_vip_diamond;
      ImageView ivPopVipDiamond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopVipDiamond == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_purchase_type;
      ImageView ivPurchaseType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseType == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_vip_halo;
      ImageView ivVipHalo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipHalo == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_pop_vip_center;
      RelativeLayout rlPopVipCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPopVipCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_purchase_type;
      // tv_purchase_type must be an AppUISemiBoldTextView, a different class from the
      // AppUIRegularTextView used for tv_content.
      AppUISemiBoldTextView tvPurchaseType = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
        break missingId;
      }

      // Three arguments are plain ImageViews (ivPopVipDiamond, ivPurchaseType, ivVipHalo), so
      // reordering them here would still compile but would bind each field to the wrong view; the
      // root must also be a ConstraintLayout for the cast.
      return new DialogPurchaseSuccessBinding((ConstraintLayout) rootView, btnOk, clPurchaseType,
          ivPopVipDiamond, ivPurchaseType, ivVipHalo, rlPopVipCenter, tvContent, tvPurchaseType);
    }
    // The id at the break is resolved to its package:type/entry name, so the message shows which R
    // class's resource went missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
