package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.accordion.pro.camera.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed references for the activity_first_splash_purchase layout (the first-run paywall).
 */
public final class ActivityFirstSplashPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout llSellingPoints;

  @NonNull
  public final LinearLayout llContinueA;

  @NonNull
  public final TextView tvContinueYearlyPrice;

  @NonNull
  public final TextView tvContinueYearlyTips;

  @NonNull
  public final LinearLayout llYearlyPriceLoading;

  @NonNull
  public final LinearLayout llYearlyPriceTipsLoading;

  @NonNull
  public final TextView tvContinueTips;

  @NonNull
  public final LinearLayout llContinueB;

  @NonNull
  public final LinearLayout llContinueBMonthly;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final LinearLayout llMonthlyPriceLoading;

  @NonNull
  public final LinearLayout llContinueBYearly;

  @NonNull
  public final TextView tvContinueBYearlyPrice;

  @NonNull
  public final LinearLayout llContinueBForever;

  @NonNull
  public final TextView tvContinueForeverPrice;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final TextView tvOtherPlan;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final RelativeLayout rlContinueFloat;

  @NonNull
  public final ConstraintLayout clFloatPrice;

  @NonNull
  public final TextView tvFloatTitle;

  @NonNull
  public final TextView tvFloatSubTitle;

  @NonNull
  public final TextView tvFloatPricePer;

  @NonNull
  public final TextView tvFloatTapTip;

  @NonNull
  public final LinearLayout llFloatPriceLoading;

  @NonNull
  public final TextView tvContinueTipsFloat;

  @NonNull
  public final TextView tvOtherPlanFloat;

  @NonNull
  public final ImageView ivCancel;

  private ActivityFirstSplashPurchaseBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout llSellingPoints, @NonNull LinearLayout llContinueA, @NonNull TextView tvContinueYearlyPrice, @NonNull TextView tvContinueYearlyTips, @NonNull LinearLayout llYearlyPriceLoading, @NonNull LinearLayout llYearlyPriceTipsLoading, @NonNull TextView tvContinueTips, @NonNull LinearLayout llContinueB, @NonNull LinearLayout llContinueBMonthly, @NonNull TextView tvMonthlyPrice, @NonNull LinearLayout llMonthlyPriceLoading, @NonNull LinearLayout llContinueBYearly, @NonNull TextView tvContinueBYearlyPrice, @NonNull LinearLayout llContinueBForever, @NonNull TextView tvContinueForeverPrice, @NonNull LinearLayout llForeverPriceLoading, @NonNull TextView tvOtherPlan, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfUse, @NonNull RelativeLayout rlContinueFloat, @NonNull ConstraintLayout clFloatPrice, @NonNull TextView tvFloatTitle, @NonNull TextView tvFloatSubTitle, @NonNull TextView tvFloatPricePer, @NonNull TextView tvFloatTapTip, @NonNull LinearLayout llFloatPriceLoading, @NonNull TextView tvContinueTipsFloat, @NonNull TextView tvOtherPlanFloat, @NonNull ImageView ivCancel) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.llSellingPoints = llSellingPoints;
    this.llContinueA = llContinueA;
    this.tvContinueYearlyPrice = tvContinueYearlyPrice;
    this.tvContinueYearlyTips = tvContinueYearlyTips;
    this.llYearlyPriceLoading = llYearlyPriceLoading;
    this.llYearlyPriceTipsLoading = llYearlyPriceTipsLoading;
    this.tvContinueTips = tvContinueTips;
    this.llContinueB = llContinueB;
    this.llContinueBMonthly = llContinueBMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.llMonthlyPriceLoading = llMonthlyPriceLoading;
    this.llContinueBYearly = llContinueBYearly;
    this.tvContinueBYearlyPrice = tvContinueBYearlyPrice;
    this.llContinueBForever = llContinueBForever;
    this.tvContinueForeverPrice = tvContinueForeverPrice;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.rlContinueFloat = rlContinueFloat;
    this.clFloatPrice = clFloatPrice;
    this.tvFloatTitle = tvFloatTitle;
    this.tvFloatSubTitle = tvFloatSubTitle;
    this.tvFloatPricePer = tvFloatPricePer;
    this.tvFloatTapTip = tvFloatTapTip;
    this.llFloatPriceLoading = llFloatPriceLoading;
    this.tvContinueTipsFloat = tvContinueTipsFloat;
    this.tvOtherPlanFloat = tvOtherPlanFloat;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstSplashPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstSplashPurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_splash_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstSplashPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ll_selling_points;
      LinearLayout llSellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (llSellingPoints == null) {
        break missingId;
      }

      id = R.id.ll_continue_a;
      LinearLayout llContinueA = ViewBindings.findChildViewById(rootView, id);
      if (llContinueA == null) {
        break missingId;
      }

      id = R.id.tv_continue_yearly_price;
      TextView tvContinueYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_continue_yearly_tips;
      TextView tvContinueYearlyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueYearlyTips == null) {
        break missingId;
      }

      id = R.id.ll_yearly_price_loading;
      LinearLayout llYearlyPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llYearlyPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_yearly_price_tips_loading;
      LinearLayout llYearlyPriceTipsLoading = ViewBindings.findChildViewById(rootView, id);
      if (llYearlyPriceTipsLoading == null) {
        break missingId;
      }

      id = R.id.tv_continue_tips;
      TextView tvContinueTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTips == null) {
        break missingId;
      }

      id = R.id.ll_continue_b;
      LinearLayout llContinueB = ViewBindings.findChildViewById(rootView, id);
      if (llContinueB == null) {
        break missingId;
      }

      id = R.id.ll_continue_b_monthly;
      LinearLayout llContinueBMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llContinueBMonthly == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.ll_monthly_price_loading;
      LinearLayout llMonthlyPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_continue_b_yearly;
      LinearLayout llContinueBYearly = ViewBindings.findChildViewById(rootView, id);
      if (llContinueBYearly == null) {
        break missingId;
      }

      id = R.id.tv_continue_b_yearly_price;
      TextView tvContinueBYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBYearlyPrice == null) {
        break missingId;
      }

      id = R.id.ll_continue_b_forever;
      LinearLayout llContinueBForever = ViewBindings.findChildViewById(rootView, id);
      if (llContinueBForever == null) {
        break missingId;
      }

      id = R.id.tv_continue_forever_price;
      TextView tvContinueForeverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueForeverPrice == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      TextView tvOtherPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.rl_continue_float;
      RelativeLayout rlContinueFloat = ViewBindings.findChildViewById(rootView, id);
      if (rlContinueFloat == null) {
        break missingId;
      }

      id = R.id.cl_float_price;
      ConstraintLayout clFloatPrice = ViewBindings.findChildViewById(rootView, id);
      if (clFloatPrice == null) {
        break missingId;
      }

      id = R.id.tv_float_title;
      TextView tvFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTitle == null) {
        break missingId;
      }

      id = R.id.tv_float_sub_title;
      TextView tvFloatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_float_price_per;
      TextView tvFloatPricePer = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatPricePer == null) {
        break missingId;
      }

      id = R.id.tv_float_tap_tip;
      TextView tvFloatTapTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTapTip == null) {
        break missingId;
      }

      id = R.id.ll_float_price_loading;
      LinearLayout llFloatPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (llFloatPriceLoading == null) {
        break missingId;
      }

      id = R.id.tv_continue_tips_float;
      TextView tvContinueTipsFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTipsFloat == null) {
        break missingId;
      }

      id = R.id.tv_other_plan_float;
      TextView tvOtherPlanFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlanFloat == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      return new ActivityFirstSplashPurchaseBinding((FrameLayout) rootView, scrollView, llSellingPoints, llContinueA, tvContinueYearlyPrice, tvContinueYearlyTips, llYearlyPriceLoading, llYearlyPriceTipsLoading, tvContinueTips, llContinueB, llContinueBMonthly, tvMonthlyPrice, llMonthlyPriceLoading, llContinueBYearly, tvContinueBYearlyPrice, llContinueBForever, tvContinueForeverPrice, llForeverPriceLoading, tvOtherPlan, tvPrivacyPolicy, tvTermsOfUse, rlContinueFloat, clFloatPrice, tvFloatTitle, tvFloatSubTitle, tvFloatPricePer, tvFloatTapTip, llFloatPriceLoading, tvContinueTipsFloat, tvOtherPlanFloat, ivCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
