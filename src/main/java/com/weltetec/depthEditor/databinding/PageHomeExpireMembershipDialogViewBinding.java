/*
 * Binds the expired-membership dialog layout. Its RelativeLayout root holds a pay container, a
 * cancel image, content and countdown rows, an inner container, and text views for countdown,
 * expiry time and prices. The inflate overloads inflate the layout and pass its root to bind,
 * which resolves ten ids in a fixed order. The binding is returned only when every lookup
 * succeeds; otherwise the first id not found is reported by resource name through NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeExpireMembershipDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with id cl_pay_continue must be a ConstraintLayout or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llCenterContent;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * rlContainer is a RelativeLayout found under the root by id. It is a separate view from
   * rootView, which is the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUIRegularTextView tvExpireTime;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  /**
   * The root and the ten views arrive from bind in declaration order, and the constructor stores
   * them without checks.
   */
  private PageHomeExpireMembershipDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPayContinue, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llCenterContent, @NonNull LinearLayout llCountDown,
      @NonNull RelativeLayout rlContainer, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUIRegularTextView tvExpireTime, @NonNull AppUISemiBoldTextView tvPayOriPrice,
      @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUISemiBoldTextView tvSpecialOffer1) {
    this.rootView = rootView;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.llCenterContent = llCenterContent;
    this.llCountDown = llCountDown;
    this.rlContainer = rlContainer;
    this.tvCountdown = tvCountdown;
    this.tvExpireTime = tvExpireTime;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvSpecialOffer1 = tvSpecialOffer1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeExpireMembershipDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeExpireMembershipDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root
    // while the layout root stays the returned view. attachToParent true then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.page_home_expire_membership_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeExpireMembershipDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves its id behind.
    int id;
    missingId: {
      // The ten lookups follow constructor order. A layout missing several views reports only the
      // earliest, for example cl_pay_continue before tv_countdown.
      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_center_content;
      LinearLayout llCenterContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContent == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      AppUIRegularTextView tvExpireTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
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

      // tv_special_offer_1 fills the field tvSpecialOffer1 and is checked last, so it is reported
      // only if all nine earlier views were found.
      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all ten children
      // were found.
      return new PageHomeExpireMembershipDialogViewBinding((RelativeLayout) rootView, clPayContinue,
          ivCancel, llCenterContent, llCountDown, rlContainer, tvCountdown, tvExpireTime,
          tvPayOriPrice, tvPayRealPrice, tvSpecialOffer1);
    }
    // getResourceName throws Resources.NotFoundException for an id absent from these resources,
    // and that exception then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if NullChecks.throwNullPointer returns, which breaks the @NonNull contract.
    return null;
  }
}
