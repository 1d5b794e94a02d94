/*
 * Wraps one inflated promotion-dialog layout in an object that holds direct references to its root
 * ConstraintLayout and eighteen child views, so callers read fields instead of repeating id
 * lookups. Both inflate overloads lead into bind. bind searches beneath the root for each required
 * id in a fixed order. On the first id not found, it reports that id's resource name through
 * NullChecks.throwNullPointer instead of building the object. The private constructor is called
 * only from bind, so every field of an instance refers to a view found under the same root.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class PageHomeNewyearPromotionDialogBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it, and every public view
     * field was found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clChristmasBody;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clCouponsCongratulation;

    @NonNull
    public final ConstraintLayout clPurchase;

    @NonNull
    public final ImageView ivLeftLine;

    @NonNull
    public final ImageView ivNewYearCouponBg;

    @NonNull
    public final ImageView ivRightLine;

    @NonNull
    public final ShapeableImageView siBg;

    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final AppUILightTextView tvCouponCongratulation;

    @NonNull
    public final AppUIMediumTextView tvCouponOff;

    @NonNull
    public final AppUIRegularTextView tvPriceWithCoupon;

    @NonNull
    public final AppUIRegularTextView tvPriceWithoutCoupon;

    @NonNull
    public final AppUILightTextView tvPrivacyPolicy;

    @NonNull
    public final AppUILightTextView tvRestore;

    @NonNull
    public final AppUILightTextView tvTermsOfUse;

    @NonNull
    public final AppUILightTextView tvTimeLeft;

    /**
     * Stores the resolved views without checking them again; bind is its only caller and has
     * already confirmed that each argument is non-null.
     */
    private PageHomeNewyearPromotionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChristmasBody, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
            @NonNull ConstraintLayout clPurchase, @NonNull ImageView ivLeftLine,
            @NonNull ImageView ivNewYearCouponBg, @NonNull ImageView ivRightLine,
            @NonNull ShapeableImageView siBg, @NonNull ImageView tvBack,
            @NonNull AppUILightTextView tvCouponCongratulation, @NonNull AppUIMediumTextView tvCouponOff,
            @NonNull AppUIRegularTextView tvPriceWithCoupon,
            @NonNull AppUIRegularTextView tvPriceWithoutCoupon,
            @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore,
            @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clChristmasBody = clChristmasBody;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.ivLeftLine = ivLeftLine;
        this.ivNewYearCouponBg = ivNewYearCouponBg;
        this.ivRightLine = ivRightLine;
        this.siBg = siBg;
        this.tvBack = tvBack;
        this.tvCouponCongratulation = tvCouponCongratulation;
        this.tvCouponOff = tvCouponOff;
        this.tvPriceWithCoupon = tvPriceWithCoupon;
        this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRestore = tvRestore;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTimeLeft = tvTimeLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout attributes that depend on a container's LayoutParams are not applied,
     * and the caller must place the returned root itself.
     */
    public static PageHomeNewyearPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeNewyearPromotionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the view by hand keeps root equal to
        // the layout's own top view. With true, LayoutInflater would return the parent instead,
        // and bind would search and cast the wrong view. The parent is still passed so the root
        // receives LayoutParams suited to it.
        View root = inflater.inflate(R.layout.page_home_newyear_promotion_dialog, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, because addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the layout's top view and a ConstraintLayout. The cast happens only
     * after all eighteen lookups succeed, so a missing child is reported before a wrong root type
     * could raise ClassCastException.
     */
    public static PageHomeNewyearPromotionDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a break leaves this block it still holds
        // the id that failed. For example, if cl_coupons is absent, the checks stop at the third
        // lookup with id equal to R.id.cl_coupons. Only the first missing view in this order is
        // ever reported.
        missingId: {
            id = R.id.cl_christmas_body;
            // The search runs over rootView's descendants, so views nested inside the inner
            // containers are found as well.
            ConstraintLayout clChristmasBody = ViewBindings.findChildViewById(rootView, id);
            if (clChristmasBody == null) {
                break missingId;
            }

            id = R.id.cl_Container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_coupons;
            ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_coupons_congratulation;
            ConstraintLayout clCouponsCongratulation = ViewBindings.findChildViewById(rootView, id);
            if (clCouponsCongratulation == null) {
                break missingId;
            }

            id = R.id.cl_purchase;
            ConstraintLayout clPurchase = ViewBindings.findChildViewById(rootView, id);
            if (clPurchase == null) {
                break missingId;
            }

            id = R.id.iv_left_line;
            ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLine == null) {
                break missingId;
            }

            id = R.id.iv_new_year_coupon_bg;
            ImageView ivNewYearCouponBg = ViewBindings.findChildViewById(rootView, id);
            if (ivNewYearCouponBg == null) {
                break missingId;
            }

            id = R.id.iv_right_line;
            ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
            if (ivRightLine == null) {
                break missingId;
            }

            id = R.id.si_bg;
            ShapeableImageView siBg = ViewBindings.findChildViewById(rootView, id);
            if (siBg == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class, not the app's R used for the other
            // ids, so the layout must reference that resource for this view.
            id = com.prilaren.hpe.R.id.tv_back;
            ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_coupon_congratulation;
            AppUILightTextView tvCouponCongratulation = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off;
            AppUIMediumTextView tvCouponOff = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
                break missingId;
            }

            id = R.id.tv_price_with_coupon;
            AppUIRegularTextView tvPriceWithCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithCoupon == null) {
                break missingId;
            }

            id = R.id.tv_price_without_coupon;
            AppUIRegularTextView tvPriceWithoutCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithoutCoupon == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            AppUILightTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            AppUILightTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_use;
            AppUILightTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view.
            return new PageHomeNewyearPromotionDialogBinding((ConstraintLayout) rootView,
                    clChristmasBody, clContainer, clCoupons, clCouponsCongratulation, clPurchase,
                    ivLeftLine, ivNewYearCouponBg, ivRightLine, siBg, tvBack, tvCouponCongratulation,
                    tvCouponOff, tvPriceWithCoupon, tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore,
                    tvTermsOfUse, tvTimeLeft);
        }
        // Turns the failing numeric id into its full resource name (package, type and entry) so
        // the message identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns, in which case the caller receives null instead
        // of a binding.
        return null;
    }
}
