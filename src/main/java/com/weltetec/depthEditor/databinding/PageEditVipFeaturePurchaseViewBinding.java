/*
 * Binds the page_edit_vip_feature_purchase_view layout and exposes its ConstraintLayout root and
 * twenty-two required child views as public final fields. inflate creates the view tree and passes
 * its root to bind. bind resolves the children one at a time in field order and stops at the first
 * one it does not find. Otherwise it hands all twenty-two views and the cast root to the private
 * constructor, which only stores the references and adds no state of its own.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditVipFeaturePurchaseViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Declared as ConstraintLayout. findChildViewById is generic, so the type check happens when
     * its result is assigned in bind, and the view with id cl_content must really be a
     * ConstraintLayout or that assignment throws ClassCastException.
     */
    public final ConstraintLayout clContent;
    /**
     * ivAfter and ivBefore are both ShapeableImageView and differ only in the ids iv_after and
     * iv_before that bind looks up.
     */
    public final ShapeableImageView ivAfter;
    public final ShapeableImageView ivBefore;
    public final ShapeableImageView ivCameraBanner;
    /**
     * Six LinearLayout fields follow. Because they share one type, the compiler cannot catch an id
     * given to the wrong local in bind, or arguments passed in the wrong order to the constructor.
     */
    public final LinearLayout llDescribe;
    public final LinearLayout llEffectCompare;
    public final LinearLayout llForeverTab;
    public final LinearLayout llMonthlyTab;
    public final LinearLayout llWatermarkTab;
    public final LinearLayout llYearlyTab;
    public final ConstraintLayout rlPurchaseContainer;
    /**
     * The only field whose id, scroll_view, comes from the com.prilaren.hpe R class rather than
     * the imported com.accordion.pro.camera.R.
     */
    public final HorizontalScrollView scrollView;
    public final AppUIMediumTextView tvDescribe;
    /**
     * Four fields are AppUISemiBoldTextView: tvForeverPrice, tvMonthlyPrice, tvWatermarkPrice and
     * tvYearlyPrice. The locals in bind repeat these types, so changing a view's class in the
     * layout means changing both the field and the matching local.
     */
    public final AppUISemiBoldTextView tvForeverPrice;
    public final AppUIRegularTextView tvForeverPriceOri;
    public final AppUIRegularTextView tvMonthlyPerDayPrice;
    public final AppUISemiBoldTextView tvMonthlyPrice;
    public final AppUIRegularTextView tvPrivacyPolicy;
    public final AppUIRegularTextView tvTermsOfUse;
    public final AppUISemiBoldTextView tvWatermarkPrice;
    public final AppUIRegularTextView tvYearlyPerDayPrice;
    public final AppUISemiBoldTextView tvYearlyPrice;

    /**
     * Private, so instances come only from bind. The parameters follow field order, and the call
     * in bind must match that order exactly, because many neighbouring parameters share a type.
     */
    private PageEditVipFeaturePurchaseViewBinding(ConstraintLayout rootView,
            ConstraintLayout clContent, ShapeableImageView ivAfter, ShapeableImageView ivBefore,
            ShapeableImageView ivCameraBanner, LinearLayout llDescribe,
            LinearLayout llEffectCompare, LinearLayout llForeverTab, LinearLayout llMonthlyTab,
            LinearLayout llWatermarkTab, LinearLayout llYearlyTab,
            ConstraintLayout rlPurchaseContainer, HorizontalScrollView scrollView,
            AppUIMediumTextView tvDescribe, AppUISemiBoldTextView tvForeverPrice,
            AppUIRegularTextView tvForeverPriceOri, AppUIRegularTextView tvMonthlyPerDayPrice,
            AppUISemiBoldTextView tvMonthlyPrice, AppUIRegularTextView tvPrivacyPolicy,
            AppUIRegularTextView tvTermsOfUse, AppUISemiBoldTextView tvWatermarkPrice,
            AppUIRegularTextView tvYearlyPerDayPrice, AppUISemiBoldTextView tvYearlyPrice) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivAfter = ivAfter;
        this.ivBefore = ivBefore;
        this.ivCameraBanner = ivCameraBanner;
        this.llDescribe = llDescribe;
        this.llEffectCompare = llEffectCompare;
        this.llForeverTab = llForeverTab;
        this.llMonthlyTab = llMonthlyTab;
        this.llWatermarkTab = llWatermarkTab;
        this.llYearlyTab = llYearlyTab;
        this.rlPurchaseContainer = rlPurchaseContainer;
        this.scrollView = scrollView;
        this.tvDescribe = tvDescribe;
        this.tvForeverPrice = tvForeverPrice;
        this.tvForeverPriceOri = tvForeverPriceOri;
        this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvWatermarkPrice = tvWatermarkPrice;
        this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
        this.tvYearlyPrice = tvYearlyPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container layout params until it is added
     * somewhere.
     */
    public static PageEditVipFeaturePurchaseViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditVipFeaturePurchaseViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent. The root is
        // added to parent afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.page_edit_vip_feature_purchase_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditVipFeaturePurchaseViewBinding bind(View rootView) {
        // Tracks the id of the lookup in progress, so after a break it is the first missing id.
        // For example, if the first ten lookups succeed and rl_purchase_container is absent, id
        // holds that id, scroll_view and every later id is never searched, and the message names
        // rl_purchase_container.
        int id;
        missingId: {
            // Each step has the same shape: set id, search the root's children, break on null. A
            // new required view needs a step here, a field, a constructor parameter and an
            // argument in the return below, all in the same relative order.
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_after;
            ShapeableImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
            if (ivAfter == null) {
                break missingId;
            }

            id = R.id.iv_before;
            ShapeableImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
            if (ivBefore == null) {
                break missingId;
            }

            id = R.id.iv_camera_banner;
            ShapeableImageView ivCameraBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraBanner == null) {
                break missingId;
            }

            id = R.id.ll_describe;
            LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
            if (llDescribe == null) {
                break missingId;
            }

            id = R.id.ll_effect_compare;
            LinearLayout llEffectCompare = ViewBindings.findChildViewById(rootView, id);
            if (llEffectCompare == null) {
                break missingId;
            }

            id = R.id.ll_forever_tab;
            LinearLayout llForeverTab = ViewBindings.findChildViewById(rootView, id);
            if (llForeverTab == null) {
                break missingId;
            }

            id = R.id.ll_monthly_tab;
            LinearLayout llMonthlyTab = ViewBindings.findChildViewById(rootView, id);
            if (llMonthlyTab == null) {
                break missingId;
            }

            id = R.id.ll_watermark_tab;
            LinearLayout llWatermarkTab = ViewBindings.findChildViewById(rootView, id);
            if (llWatermarkTab == null) {
                break missingId;
            }

            id = R.id.ll_yearly_tab;
            LinearLayout llYearlyTab = ViewBindings.findChildViewById(rootView, id);
            if (llYearlyTab == null) {
                break missingId;
            }

            id = R.id.rl_purchase_container;
            ConstraintLayout rlPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlPurchaseContainer == null) {
                break missingId;
            }

            // scroll_view is resolved from the com.prilaren.hpe R class. If it is missing, it
            // fails the same way as every other lookup.
            id = com.prilaren.hpe.R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            AppUIMediumTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_forever_price;
            AppUISemiBoldTextView tvForeverPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvForeverPrice == null) {
                break missingId;
            }

            // tv_forever_price_ori is a separate view from tv_forever_price and is a different
            // text-view type, AppUIRegularTextView.
            id = R.id.tv_forever_price_ori;
            AppUIRegularTextView tvForeverPriceOri = ViewBindings.findChildViewById(rootView, id);
            if (tvForeverPriceOri == null) {
                break missingId;
            }

            id = R.id.tv_monthly_per_day_price;
            AppUIRegularTextView tvMonthlyPerDayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPerDayPrice == null) {
                break missingId;
            }

            id = R.id.tv_monthly_price;
            AppUISemiBoldTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            AppUIRegularTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_use;
            AppUIRegularTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tv_watermark_price;
            AppUISemiBoldTextView tvWatermarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermarkPrice == null) {
                break missingId;
            }

            id = R.id.tv_yearly_per_day_price;
            AppUIRegularTextView tvYearlyPerDayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPerDayPrice == null) {
                break missingId;
            }

            // Last lookup. Passing it means every one of the twenty-two children was found.
            id = R.id.tv_yearly_price;
            AppUISemiBoldTextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPrice == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups return non-null. The root is cast to
            // ConstraintLayout here, so a root of another type throws ClassCastException even
            // though every child was found.
            return new PageEditVipFeaturePurchaseViewBinding((ConstraintLayout) rootView, clContent,
                    ivAfter, ivBefore, ivCameraBanner, llDescribe, llEffectCompare, llForeverTab,
                    llMonthlyTab, llWatermarkTab, llYearlyTab, rlPurchaseContainer, scrollView,
                    tvDescribe, tvForeverPrice, tvForeverPriceOri, tvMonthlyPerDayPrice,
                    tvMonthlyPrice, tvPrivacyPolicy, tvTermsOfUse, tvWatermarkPrice,
                    tvYearlyPerDayPrice, tvYearlyPrice);
        }
        // getResourceName gives the name in package:type/entry form, so a missing tv_yearly_price
        // shows up in the message as an id/tv_yearly_price entry under its package.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
