/*
 * Binds the activity_subscription_info layout, whose root is a PageRootViewGroup, to twenty-four
 * typed child views. inflate creates the tree unattached, optionally adds it to a parent, and
 * passes the root to bind. bind checks each id in a fixed sequence. Most ids come from
 * com.accordion.pro.camera.R, while the back button and top bar come from the imported
 * com.prilaren.hpe.R. On full success the root is cast and every view is handed to the private
 * constructor in declaration order. On the first miss, the failing id's resource name becomes the
 * message passed to NullChecks.throwNullPointer.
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

import com.weltetec.depthEditor.app.page.subscriptionInfo.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it keeps no other state and adds no listeners, so callers configure the
 * views after bind returns.
 */
public final class ActivitySubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final PageRootViewGroup rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The image views come in numbered pairs: forever, month, watermark and year each have a 1 and a
   * 2 variant. Each variant has its own id and its own lookup in bind.
   */
  @NonNull
  public final ImageView ivPriceLoadingForever1;

  @NonNull
  public final ImageView ivPriceLoadingForever2;

  @NonNull
  public final ImageView ivPriceLoadingMonth1;

  @NonNull
  public final ImageView ivPriceLoadingMonth2;

  @NonNull
  public final ImageView ivPriceLoadingWatermark1;

  @NonNull
  public final ImageView ivPriceLoadingWatermark2;

  @NonNull
  public final ImageView ivPriceLoadingYear1;

  @NonNull
  public final ImageView ivPriceLoadingYear2;

  /**
   * A LinearLayout child looked up by id like the others; bind does not check where it sits in the
   * hierarchy.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Bound separately from its four per-plan LinearLayouts below, so each can be reached without
   * walking the tree.
   */
  @NonNull
  public final LinearLayout llPriceLoading;

  @NonNull
  public final LinearLayout llPriceLoadingForever;

  @NonNull
  public final LinearLayout llPriceLoadingMonth;

  @NonNull
  public final LinearLayout llPriceLoadingWatermark;

  @NonNull
  public final LinearLayout llPriceLoadingYear;

  /**
   * This and rlTopBar are the two RelativeLayout children. They come from different R classes,
   * rl_bottom_agreement from the app R and rl_top_bar from the imported one.
   */
  @NonNull
  public final RelativeLayout rlBottomAgreement;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * All seven text fields share the AppUILightTextView type, so each bound id must carry that
   * class or a subclass of it.
   */
  @NonNull
  public final AppUILightTextView tvPrice;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvRemoveWatermark;

  @NonNull
  public final AppUILightTextView tvRestorePurchase;

  @NonNull
  public final AppUILightTextView tvSubscribeInfoContent;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUILightTextView tvWatermarkInfo;

  /**
   * Argument order must match the order of the new call in bind; swapping two same-typed
   * parameters, such as the two ImageViews of a pair, would compile yet bind the wrong views.
   */
  private ActivitySubscriptionInfoBinding(@NonNull PageRootViewGroup rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPriceLoadingForever1,
      @NonNull ImageView ivPriceLoadingForever2, @NonNull ImageView ivPriceLoadingMonth1,
      @NonNull ImageView ivPriceLoadingMonth2, @NonNull ImageView ivPriceLoadingWatermark1,
      @NonNull ImageView ivPriceLoadingWatermark2, @NonNull ImageView ivPriceLoadingYear1,
      @NonNull ImageView ivPriceLoadingYear2, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPriceLoading, @NonNull LinearLayout llPriceLoadingForever,
      @NonNull LinearLayout llPriceLoadingMonth, @NonNull LinearLayout llPriceLoadingWatermark,
      @NonNull LinearLayout llPriceLoadingYear, @NonNull RelativeLayout rlBottomAgreement,
      @NonNull RelativeLayout rlTopBar, @NonNull AppUILightTextView tvPrice,
      @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRemoveWatermark,
      @NonNull AppUILightTextView tvRestorePurchase,
      @NonNull AppUILightTextView tvSubscribeInfoContent,
      @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvWatermarkInfo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPriceLoadingForever1 = ivPriceLoadingForever1;
    this.ivPriceLoadingForever2 = ivPriceLoadingForever2;
    this.ivPriceLoadingMonth1 = ivPriceLoadingMonth1;
    this.ivPriceLoadingMonth2 = ivPriceLoadingMonth2;
    this.ivPriceLoadingWatermark1 = ivPriceLoadingWatermark1;
    this.ivPriceLoadingWatermark2 = ivPriceLoadingWatermark2;
    this.ivPriceLoadingYear1 = ivPriceLoadingYear1;
    this.ivPriceLoadingYear2 = ivPriceLoadingYear2;
    this.llContainer = llContainer;
    this.llPriceLoading = llPriceLoading;
    this.llPriceLoadingForever = llPriceLoadingForever;
    this.llPriceLoadingMonth = llPriceLoadingMonth;
    this.llPriceLoadingWatermark = llPriceLoadingWatermark;
    this.llPriceLoadingYear = llPriceLoadingYear;
    this.rlBottomAgreement = rlBottomAgreement;
    this.rlTopBar = rlTopBar;
    this.tvPrice = tvPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSubscribeInfoContent = tvSubscribeInfoContent;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvWatermarkInfo = tvWatermarkInfo;
  }

  @Override
  @NonNull
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with the full app R, since the unqualified R in this file is
    // com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_subscription_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; attaching happens after inflation so the inflater still
      // returns the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups follow alphabetical field order rather than the visual layout. With several
    // views absent, only the first in this order is reported.
    missingId: {
      // The back button and top bar ids come from com.prilaren.hpe.R. Renaming them in that
      // resource set changes which views are bound here.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // From here on, unqualified names would resolve to the imported R, so each app id is written
      // with its full package.
      id = com.accordion.pro.camera.R.id.iv_price_loading_forever_1;
      ImageView ivPriceLoadingForever1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingForever1 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_forever_2;
      ImageView ivPriceLoadingForever2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingForever2 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_month_1;
      ImageView ivPriceLoadingMonth1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingMonth1 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_month_2;
      ImageView ivPriceLoadingMonth2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingMonth2 == null) {
        break missingId;
      }

      // Watermark pair: the same pattern as the forever and month pairs, and either missing stops
      // binding.
      id = com.accordion.pro.camera.R.id.iv_price_loading_watermark_1;
      ImageView ivPriceLoadingWatermark1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingWatermark1 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_watermark_2;
      ImageView ivPriceLoadingWatermark2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingWatermark2 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_year_1;
      ImageView ivPriceLoadingYear1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingYear1 == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.iv_price_loading_year_2;
      ImageView ivPriceLoadingYear2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoadingYear2 == null) {
        break missingId;
      }

      // ll_container is searched across the whole subtree under the root, not only its direct
      // children, by ViewBindings.findChildViewById.
      id = com.accordion.pro.camera.R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The parent container for the per-plan LinearLayouts is checked before those four; if it is
      // missing, they are never looked up.
      id = com.accordion.pro.camera.R.id.ll_price_loading;
      LinearLayout llPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoading == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_price_loading_forever;
      LinearLayout llPriceLoadingForever = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoadingForever == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_price_loading_month;
      LinearLayout llPriceLoadingMonth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoadingMonth == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_price_loading_watermark;
      LinearLayout llPriceLoadingWatermark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoadingWatermark == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.ll_price_loading_year;
      LinearLayout llPriceLoadingYear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoadingYear == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.rl_bottom_agreement;
      RelativeLayout rlBottomAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomAgreement == null) {
        break missingId;
      }

      // The second id taken from the imported R. If it ever resolved to a view of another type,
      // the RelativeLayout cast would fail rather than returning null.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // The seven text views follow, each required; for example, a layout without
      // tv_restore_purchase stops here after tv_price, tv_privacy_policy and tv_remove_watermark
      // are found.
      id = com.accordion.pro.camera.R.id.tv_price;
      AppUILightTextView tvPrice = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_remove_watermark;
      AppUILightTextView tvRemoveWatermark = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_restore_purchase;
      AppUILightTextView tvRestorePurchase = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_subscribe_info_content;
      AppUILightTextView tvSubscribeInfoContent = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeInfoContent == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty-four children are non-null.
      id = com.accordion.pro.camera.R.id.tv_watermark_info;
      AppUILightTextView tvWatermarkInfo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkInfo == null) {
        break missingId;
      }

      // The only success exit. The root cast happens here, after every child check, so a wrong
      // root type surfaces only once all ids resolve.
      return new ActivitySubscriptionInfoBinding((PageRootViewGroup) rootView, ivBack,
          ivPriceLoadingForever1, ivPriceLoadingForever2, ivPriceLoadingMonth1, ivPriceLoadingMonth2,
          ivPriceLoadingWatermark1, ivPriceLoadingWatermark2, ivPriceLoadingYear1,
          ivPriceLoadingYear2, llContainer, llPriceLoading, llPriceLoadingForever,
          llPriceLoadingMonth, llPriceLoadingWatermark, llPriceLoadingYear, rlBottomAgreement,
          rlTopBar, tvPrice, tvPrivacyPolicy, tvRemoveWatermark, tvRestorePurchase,
          tvSubscribeInfoContent, tvTermsOfUse, tvWatermarkInfo);
    }
    // id is the id of the view that was not found; the message built from its resource name is
    // passed to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer does not end the call, in which case a @NonNull method
    // hands back null.
    return null;
  }
}
