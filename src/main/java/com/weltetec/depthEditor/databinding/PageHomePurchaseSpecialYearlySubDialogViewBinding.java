/*
 * Binds the views of the page_home_purchase_special_yearly_sub_dialog_view layout to typed, final
 * fields. Both inflate overloads create the tree and pass its root to bind, which looks up each
 * child by id, checks it for null, and only when every one is found builds the binding through the
 * private constructor. getRoot returns the root ConstraintLayout so callers can place or show the
 * whole view. A missing child ends bind early on an error path that names the view that was not
 * found.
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
import com.weltetec.depthEditor.app.page.home.purchaseDialog.GradientTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomePurchaseSpecialYearlySubDialogViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the top element and its
   * children through separate accessors.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once from a view bind has already checked for null.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivSpecialTab;

  /**
   * Typed as the custom GradientTextView, so a view with this id of any other class makes bind
   * fail with ClassCastException rather than returning null.
   */
  @NonNull
  public final GradientTextView tvOnly;

  @NonNull
  public final AppUIMediumTextView tvOrigPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPrice;

  @NonNull
  public final AppUIRegularTextView tvTip;

  @NonNull
  public final AppUIRegularTextView tvTip2;

  @NonNull
  public final AppUIMediumTextView tvYearPro;

  @NonNull
  public final ImageView v60Off;

  @NonNull
  public final ImageView vBtnClose;

  /**
   * Although the name starts with v like the image views, this is a text view, so callers get the
   * text methods directly.
   */
  @NonNull
  public final AppUISemiBoldTextView vBtnGetItNow;

  @NonNull
  public final View vYearlyProBg;

  /**
   * Only bind calls this, after all lookups have succeeded.
   */
  private PageHomePurchaseSpecialYearlySubDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivSpecialTab,
      @NonNull GradientTextView tvOnly, @NonNull AppUIMediumTextView tvOrigPrice,
      @NonNull AppUISemiBoldTextView tvPrice, @NonNull AppUIRegularTextView tvTip,
      @NonNull AppUIRegularTextView tvTip2, @NonNull AppUIMediumTextView tvYearPro,
      @NonNull ImageView v60Off, @NonNull ImageView vBtnClose,
      @NonNull AppUISemiBoldTextView vBtnGetItNow, @NonNull View vYearlyProBg) {
    // Several parameters share a type, so the parameter order, these assignments and the call in
    // bind must match, or views are bound to the wrong fields without any compile error.
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ivSpecialTab = ivSpecialTab;
    this.tvOnly = tvOnly;
    this.tvOrigPrice = tvOrigPrice;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvYearPro = tvYearPro;
    this.v60Off = v60Off;
    this.vBtnClose = vBtnClose;
    this.vBtnGetItNow = vBtnGetItNow;
    this.vYearlyProBg = vYearlyProBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is neither attached nor given parent layout
   * params.
   */
  public static PageHomePurchaseSpecialYearlySubDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the parent is dereferenced to add the
   * view.
   */
  public static PageHomePurchaseSpecialYearlySubDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params built for that parent while attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.page_home_purchase_special_yearly_sub_dialog_view, parent, false);
    // Attaching happens before bind, so the view remains in the parent even if bind then finds a
    // required child missing.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one not found. On success
   * it returns a populated binding. Otherwise it passes the missing resource name to NullChecks.throwNullPointer and
   * returns null, so callers must check for null. rootView must be a ConstraintLayout for the
   * final cast.
   */
  public static PageHomePurchaseSpecialYearlySubDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id holding the failed lookup's id; for example, a
    // missing tv_price leaves id equal to R.id.tv_price when control reaches the error path.
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_special_tab;
      ImageView ivSpecialTab = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialTab == null) {
        break missingId;
      }

      id = R.id.tv_only;
      GradientTextView tvOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvOnly == null) {
        break missingId;
      }

      id = R.id.tv_orig_price;
      AppUIMediumTextView tvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppUISemiBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppUIRegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      AppUIRegularTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_year_pro;
      AppUIMediumTextView tvYearPro = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPro == null) {
        break missingId;
      }

      id = R.id.v_60_off;
      ImageView v60Off = ViewBindings.findChildViewById(rootView, id);
      if (v60Off == null) {
        break missingId;
      }

      id = R.id.v_btn_close;
      ImageView vBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (vBtnClose == null) {
        break missingId;
      }

      id = R.id.v_btn_get_it_now;
      AppUISemiBoldTextView vBtnGetItNow = ViewBindings.findChildViewById(rootView, id);
      if (vBtnGetItNow == null) {
        break missingId;
      }

      id = R.id.v_yearly_pro_bg;
      View vYearlyProBg = ViewBindings.findChildViewById(rootView, id);
      if (vYearlyProBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new PageHomePurchaseSpecialYearlySubDialogViewBinding((ConstraintLayout) rootView,
          dialogContainer, ivSpecialTab, tvOnly, tvOrigPrice, tvPrice, tvTip, tvTip2, tvYearPro,
          v60Off, vBtnClose, vBtnGetItNow, vYearlyProBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
