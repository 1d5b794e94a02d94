/*
 * Inflates the page_home_yearly_subscribe_dialog_view layout, or wraps a tree that is already
 * inflated, and returns one object that holds its ConstraintLayout root and twenty-one child views
 * as public final fields. Both inflate overloads end in bind. bind looks up each required child by
 * ID in a fixed order and builds the object only when every lookup succeeds. The constructor is
 * private, so bind is the only way to get an instance, and its holder can read every field without
 * null checks. The class name and the layout name differ, so searches by layout name will not find
 * this class.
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
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class PageHomeObdaVexDialogViewBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout. It is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOriPrice;

  @NonNull
  public final ConstraintLayout clOriPriceGp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUseCoupon;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llCouponTips;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final LinearLayout llIntroduceText;

  @NonNull
  public final LinearLayout llSellingPoints;

  @NonNull
  public final RelativeLayout rlAgreement;

  /**
   * The view with ID rl_continue is held as a LinearLayout, so the layout must declare it as a
   * LinearLayout or a subclass of one, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout rlContinue;

  @NonNull
  public final AppUILightTextView tvContinueTips;

  @NonNull
  public final AppUIRegularTextView tvOtherPlan;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvSubscribe;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUIRegularTextView tvUseCoupon;

  @NonNull
  public final AppUIMediumTextView tvYearlyPrice;

  @NonNull
  public final AppUIMediumTextView tvYearlyPriceTips;

  @NonNull
  public final AppUIMediumTextView tvYearlyPriceTipsGp;

  /**
   * Only stores references and does no checks of its own. It relies on bind to pass a non-null
   * view for every parameter.
   */
  private PageHomeObdaVexDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clOriPriceGp,
      @NonNull ImageView ivBack, @NonNull ImageView ivTitle, @NonNull ImageView ivUseCoupon,
      @NonNull LinearLayout llContinue, @NonNull LinearLayout llCouponTips,
      @NonNull LinearLayout llForeverPriceLoading, @NonNull LinearLayout llIntroduceText,
      @NonNull LinearLayout llSellingPoints, @NonNull RelativeLayout rlAgreement,
      @NonNull LinearLayout rlContinue, @NonNull AppUILightTextView tvContinueTips,
      @NonNull AppUIRegularTextView tvOtherPlan, @NonNull AppUILightTextView tvPrivacyPolicy,
      @NonNull AppUILightTextView tvSubscribe, @NonNull AppUILightTextView tvTermsOfUse,
      @NonNull AppUIRegularTextView tvUseCoupon, @NonNull AppUIMediumTextView tvYearlyPrice,
      @NonNull AppUIMediumTextView tvYearlyPriceTips,
      @NonNull AppUIMediumTextView tvYearlyPriceTipsGp) {
    this.rootView = rootView;
    this.clOriPrice = clOriPrice;
    this.clOriPriceGp = clOriPriceGp;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.ivUseCoupon = ivUseCoupon;
    this.llContinue = llContinue;
    this.llCouponTips = llCouponTips;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.llIntroduceText = llIntroduceText;
    this.llSellingPoints = llSellingPoints;
    this.rlAgreement = rlAgreement;
    this.rlContinue = rlContinue;
    this.tvContinueTips = tvContinueTips;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUseCoupon = tvUseCoupon;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceTips = tvYearlyPriceTips;
    this.tvYearlyPriceTipsGp = tvYearlyPriceTipsGp;
  }

  /**
   * The top of the bound tree. Every child field is a view somewhere beneath it, so this is the
   * view callers attach or show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root's layout_ attributes therefore get no LayoutParams from
   * a parent, and the result is not attached anywhere.
   */
  @NonNull
  public static PageHomeObdaVexDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeObdaVexDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, and the root is added by hand afterwards. Passing parent
    // still lets the inflater build LayoutParams of the parent's type from the root's layout_
    // attributes. When attachToParent is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.page_home_yearly_subscribe_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Otherwise the cast in the final constructor call throws
   * ClassCastException, and that happens only after all lookups have passed.
   */
  @NonNull
  public static PageHomeObdaVexDialogViewBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it still names the one that
    // failed.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the error path. For example, if cl_ori_price is found but cl_ori_price_gp is not, id
    // stays R.id.cl_ori_price_gp and none of the later views are searched.
    missingId: {
      id = R.id.cl_ori_price;
      // findChildViewById searches the views below rootView, not rootView itself. Each cast
      // requires the view's actual class to match the declared field type.
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_ori_price_gp;
      ConstraintLayout clOriPriceGp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPriceGp == null) {
        break missingId;
      }

      // This ID comes from com.prilaren.hpe.R, not the app's R class. Renaming or removing it in
      // that module breaks this lookup, even if the app layout is unchanged.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_use_coupon;
      ImageView ivUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUseCoupon == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      LinearLayout llContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_introduce_text;
      LinearLayout llIntroduceText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIntroduceText == null) {
        break missingId;
      }

      id = R.id.ll_selling_points;
      LinearLayout llSellingPoints = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSellingPoints == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      // Cast to LinearLayout, matching the type of the rlContinue field.
      id = R.id.rl_continue;
      LinearLayout rlContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_tips;
      AppUILightTextView tvContinueTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTips == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppUILightTextView tvSubscribe = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      AppUIMediumTextView tvYearlyPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price_tips;
      AppUIMediumTextView tvYearlyPriceTips = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price_tips_gp;
      AppUIMediumTextView tvYearlyPriceTipsGp = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceTipsGp == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new PageHomeObdaVexDialogViewBinding((ConstraintLayout) rootView, clOriPrice,
          clOriPriceGp, ivBack, ivTitle, ivUseCoupon, llContinue, llCouponTips,
          llForeverPriceLoading, llIntroduceText, llSellingPoints, rlAgreement, rlContinue,
          tvContinueTips, tvOtherPlan, tvPrivacyPolicy, tvSubscribe, tvTermsOfUse, tvUseCoupon,
          tvYearlyPrice, tvYearlyPriceTips, tvYearlyPriceTipsGp);
    }
    // getResourceName gives the full "package:id/entry" form. If tv_subscribe were the first view
    // missing, the name would end in id/tv_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view. Any other missing views after it are not
    // reported until that one is fixed.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
