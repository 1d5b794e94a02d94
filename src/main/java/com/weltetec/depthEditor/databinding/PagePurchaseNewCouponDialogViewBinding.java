/*
 * Binds the coupon purchase dialog layout to typed view references, so callers reach its
 * twenty-one child views through final fields instead of repeated lookups. Either inflate overload
 * creates the view tree from R.layout.page_purchase_new_coupon_dialog_view and hands its root to
 * bind. bind resolves every required child by id, stops at the first one it cannot find and
 * reports that id by its resource name. Only bind creates instances, through the private
 * constructor, so every child field of a returned binding is non-null. The binding holds no other
 * state, and its references stay tied to the one view tree they were found in.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseNewCouponDialogViewBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed only through getRoot; bind casts it to
     * ConstraintLayout, so the layout's root element must be that type.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clContainer;

    public final ConstraintLayout clDiscountPriceCn;

    public final ImageView ivCancel;

    public final ImageView ivPriceLoading;

    public final LinearLayout llCoupon;

    public final LinearLayout llPayBtn;

    public final LinearLayout llPriceSwitcher;

    public final AppUIRegularTextView tvCountdown;

    public final AppUISemiBoldTextView tvDiscount;

    public final AppUIRegularTextView tvJumpCoupon;

    public final AppUISemiBoldTextView tvPayRealPrice;

    public final AppUIRegularTextView tvPriceCurrency;

    public final AppUIRegularTextView tvPriceReduce;

    public final AppUIRegularTextView tvPriceReduceGp;

    public final AppUIRegularTextView tvPurchaseValidTime;

    public final AppUISemiBoldTextView tvSpecialOffer1;

    public final AppUISemiBoldTextView tvSpecialOffer2;

    public final TextSwitcher tvSwitcher1;

    public final TextSwitcher tvSwitcher2;

    public final TextSwitcher tvSwitcher3;

    public final AppUISemiBoldTextView tvUseTitle;

    /**
     * Stores the already-resolved views as given and does no checks of its own, which is why bind
     * verifies each view before calling it.
     */
    private PagePurchaseNewCouponDialogViewBinding(ConstraintLayout rootView,
            ConstraintLayout clContainer, ConstraintLayout clDiscountPriceCn,
            ImageView ivCancel, ImageView ivPriceLoading, LinearLayout llCoupon,
            LinearLayout llPayBtn, LinearLayout llPriceSwitcher,
            AppUIRegularTextView tvCountdown, AppUISemiBoldTextView tvDiscount,
            AppUIRegularTextView tvJumpCoupon, AppUISemiBoldTextView tvPayRealPrice,
            AppUIRegularTextView tvPriceCurrency, AppUIRegularTextView tvPriceReduce,
            AppUIRegularTextView tvPriceReduceGp, AppUIRegularTextView tvPurchaseValidTime,
            AppUISemiBoldTextView tvSpecialOffer1, AppUISemiBoldTextView tvSpecialOffer2,
            TextSwitcher tvSwitcher1, TextSwitcher tvSwitcher2, TextSwitcher tvSwitcher3,
            AppUISemiBoldTextView tvUseTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clDiscountPriceCn = clDiscountPriceCn;
        this.ivCancel = ivCancel;
        this.ivPriceLoading = ivPriceLoading;
        this.llCoupon = llCoupon;
        this.llPayBtn = llPayBtn;
        this.llPriceSwitcher = llPriceSwitcher;
        this.tvCountdown = tvCountdown;
        this.tvDiscount = tvDiscount;
        this.tvJumpCoupon = tvJumpCoupon;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvPriceCurrency = tvPriceCurrency;
        this.tvPriceReduce = tvPriceReduce;
        this.tvPriceReduceGp = tvPriceReduceGp;
        this.tvPurchaseValidTime = tvPurchaseValidTime;
        this.tvSpecialOffer1 = tvSpecialOffer1;
        this.tvSpecialOffer2 = tvSpecialOffer2;
        this.tvSwitcher1 = tvSwitcher1;
        this.tvSwitcher2 = tvSwitcher2;
        this.tvSwitcher3 = tvSwitcher3;
        this.tvUseTitle = tvUseTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With no parent, the inflater has no container to
     * resolve the root element's layout_ attributes against, so the caller sets the root's layout
     * params when adding it.
     */
    public static PagePurchaseNewCouponDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout-param resolution and attaches by hand afterwards, so the view is
     * bound whether or not it is attached. When attachToParent is true, parent must be non-null,
     * otherwise parent.addView throws a NullPointerException.
     */
    public static PagePurchaseNewCouponDialogViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below means the inflater returns the layout's own
        // root rather than parent, which bind needs to find the children and to cast the root.
        View root = inflater.inflate(R.layout.page_purchase_new_coupon_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child of an already-inflated tree in a fixed order, and the first
     * lookup that returns null skips the rest. For example, if tv_countdown is absent, the seven
     * lookups before it succeed, id still holds R.id.tv_countdown when the block is left, and the
     * message names that id.
     */
    public static PagePurchaseNewCouponDialogViewBinding bind(View rootView) {
        // Declared outside the labeled block so the id of the failed lookup can still be read
        // after break.
        int id;
        // Each null check breaks out of this block; only passing every check reaches the
        // constructor call at its end.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_discount_price_cn;
            ConstraintLayout clDiscountPriceCn = ViewBindings.findChildViewById(rootView, id);
            if (clDiscountPriceCn == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_price_loading;
            ImageView ivPriceLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceLoading == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_pay_btn;
            LinearLayout llPayBtn = ViewBindings.findChildViewById(rootView, id);
            if (llPayBtn == null) {
                break missingId;
            }

            id = R.id.ll_price_switcher;
            LinearLayout llPriceSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (llPriceSwitcher == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            AppUIRegularTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            AppUISemiBoldTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_jump_coupon;
            AppUIRegularTextView tvJumpCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpCoupon == null) {
                break missingId;
            }

            id = R.id.tv_pay_real_price;
            AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_currency;
            AppUIRegularTextView tvPriceCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceCurrency == null) {
                break missingId;
            }

            id = R.id.tv_price_reduce;
            AppUIRegularTextView tvPriceReduce = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceReduce == null) {
                break missingId;
            }

            id = R.id.tv_price_reduce_gp;
            AppUIRegularTextView tvPriceReduceGp = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceReduceGp == null) {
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

            id = R.id.tv_switcher_1;
            TextSwitcher tvSwitcher1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitcher1 == null) {
                break missingId;
            }

            id = R.id.tv_switcher_2;
            TextSwitcher tvSwitcher2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitcher2 == null) {
                break missingId;
            }

            id = R.id.tv_switcher_3;
            TextSwitcher tvSwitcher3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitcher3 == null) {
                break missingId;
            }

            id = R.id.tv_use_title;
            AppUISemiBoldTextView tvUseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTitle == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout, even when every child was found.
            return new PagePurchaseNewCouponDialogViewBinding((ConstraintLayout) rootView, clContainer,
                    clDiscountPriceCn, ivCancel, ivPriceLoading, llCoupon, llPayBtn, llPriceSwitcher, tvCountdown,
                    tvDiscount, tvJumpCoupon, tvPayRealPrice, tvPriceCurrency, tvPriceReduce, tvPriceReduceGp,
                    tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvSwitcher1, tvSwitcher2, tvSwitcher3,
                    tvUseTitle);
        }
        // getResourceName turns the numeric id into its resource name, of the form
        // package:id/entry, so the message names the view in the layout rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The concatenated text is the only detail passed on, and it carries the resource name,
        // not the numeric id.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally. Callers then get null rather than a binding, so
        // they must check for it.
        return null;
    }
}
