/*
 * Holds typed references to the views of one coupon row whose root is a ConstraintLayout, so
 * callers skip repeated id lookups. Both inflate overloads build the tree from
 * recycle_item_coupon_summer_festival and pass its root to bind. bind checks that each required
 * child exists before it builds the holder. getRoot returns the view bind received, and
 * clContainer holds that same root object rather than a child found by id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemCouponSummerFestivalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind passes its own cast of the root here, so clContainer and getRoot()
     * are the same view, and layout changes to one apply to both.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clExpiringTips;

    @NonNull
    public final AppUISemiBoldTextView tvExpiringTips;

    @NonNull
    public final AppUISemiBoldTextView tvPurchasePrice;

    @NonNull
    public final AppUISemiBoldTextView tvPurchaseType;

    @NonNull
    public final AppUIRegularTextView tvPurchaseValidTime;

    @NonNull
    public final AppUISemiBoldTextView tvSpecialOffer1;

    @NonNull
    public final AppUISemiBoldTextView tvSpecialOffer2;

    /**
     * Private so that instances only come from bind, which guarantees every argument is non-null
     * before this runs.
     */
    private RecycleItemCouponSummerFestivalBinding(ConstraintLayout rootView, ConstraintLayout clContainer,
            ConstraintLayout clCoupons, ConstraintLayout clExpiringTips, AppUISemiBoldTextView tvExpiringTips,
            AppUISemiBoldTextView tvPurchasePrice, AppUISemiBoldTextView tvPurchaseType,
            AppUIRegularTextView tvPurchaseValidTime, AppUISemiBoldTextView tvSpecialOffer1,
            AppUISemiBoldTextView tvSpecialOffer2) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clExpiringTips = clExpiringTips;
        this.tvExpiringTips = tvExpiringTips;
        this.tvPurchasePrice = tvPurchasePrice;
        this.tvPurchaseType = tvPurchaseType;
        this.tvPurchaseValidTime = tvPurchaseValidTime;
        this.tvSpecialOffer1 = tvSpecialOffer1;
        this.tvSpecialOffer2 = tvSpecialOffer2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemCouponSummerFestivalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemCouponSummerFestivalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets LayoutInflater create the root's
        // layout params from parent; the addView below then attaches only on request.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.recycle_item_coupon_summer_festival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemCouponSummerFestivalBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks out of this block with id still
        // holding that view's id, so the message below names only the first missing view, not
        // every missing one.
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException even when every child is present.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.cl_coupons;
            // ViewBindings.findChildViewById searches the views below rootView, so an id carried
            // only by the root itself would not match here.
            ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_expiring_tips;
            ConstraintLayout clExpiringTips = ViewBindings.findChildViewById(rootView, id);
            if (clExpiringTips == null) {
                break missingId;
            }

            id = R.id.tv_expiring_tips;
            AppUISemiBoldTextView tvExpiringTips = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiringTips == null) {
                break missingId;
            }

            id = R.id.tv_purchase_price;
            AppUISemiBoldTextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchasePrice == null) {
                break missingId;
            }

            id = R.id.tv_purchase_type;
            AppUISemiBoldTextView tvPurchaseType = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseType == null) {
                break missingId;
            }

            id = R.id.tv_purchase_valid_time;
            AppUIRegularTextView tvPurchaseValidTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseValidTime == null) {
                break missingId;
            }

            id = R.id.tv_special_offer_1;
            AppUISemiBoldTextView tvSpecialOffer1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer1 == null) {
                break missingId;
            }

            id = R.id.tv_special_offer_2;
            AppUISemiBoldTextView tvSpecialOffer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer2 == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. root and the second cast of
            // rootView are one object and fill both rootView and clContainer.
            return new RecycleItemCouponSummerFestivalBinding((ConstraintLayout) rootView, root, clCoupons,
                    clExpiringTips, tvExpiringTips, tvPurchasePrice, tvPurchaseType, tvPurchaseValidTime,
                    tvSpecialOffer1, tvSpecialOffer2);
        }
        // getResourceName turns the int id into its package:type/entry form, so a missing
        // tv_purchase_price yields a name ending in id/tv_purchase_price.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns instead of throwing; on the success path
        // callers always get a non-null binding.
        return null;
    }
}
