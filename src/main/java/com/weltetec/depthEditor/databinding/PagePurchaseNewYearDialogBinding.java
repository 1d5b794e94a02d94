/*
 * Binds the purchase dialog layout R.layout.page_purchase_new_year_dialog to fourteen typed view
 * fields, one of which is a PAGView from org.libpag. The inflate overloads build the tree and pass
 * its root to bind. bind looks up every required child by id in a fixed order and reports the
 * first missing one by resource name. Instances come only from bind through the private
 * constructor, so every field of a returned binding refers to a view found in that tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagePurchaseNewYearDialogBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout; bind casts the passed view to ConstraintLayout before
     * it is stored here.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clCoupons;

    public final ConstraintLayout clCouponsCongratulation;

    public final ConstraintLayout clPurchase;

    public final CardView cvContainer;

    public final ImageView ivLeftLine;

    public final ImageView ivRightLine;

    /**
     * Bound like any other child; this class neither loads nor plays anything in the PAGView.
     */
    public final PAGView piView;

    /**
     * An ImageView despite its tv prefix, so callers must use image methods on it; its id also
     * comes from a different R class than the rest (see bind).
     */
    public final ImageView tvCancel;

    public final AppUILightTextView tvCouponCongratulation;

    public final AppUIMediumTextView tvCouponOff;

    public final AppUILightTextView tvMyCoupon;

    public final AppUIRegularTextView tvPriceWithCoupon;

    public final AppUIRegularTextView tvPriceWithoutCoupon;

    public final AppUILightTextView tvTimeLeft;

    /**
     * Assigns the resolved views unchanged; bind has already rejected nulls, so nothing is checked
     * here.
     */
    private PagePurchaseNewYearDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clCoupons, ConstraintLayout clCouponsCongratulation,
            ConstraintLayout clPurchase, CardView cvContainer, ImageView ivLeftLine,
            ImageView ivRightLine, PAGView piView, ImageView tvCancel,
            AppUILightTextView tvCouponCongratulation, AppUIMediumTextView tvCouponOff,
            AppUILightTextView tvMyCoupon, AppUIRegularTextView tvPriceWithCoupon,
            AppUIRegularTextView tvPriceWithoutCoupon, AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.cvContainer = cvContainer;
        this.ivLeftLine = ivLeftLine;
        this.ivRightLine = ivRightLine;
        this.piView = piView;
        this.tvCancel = tvCancel;
        this.tvCouponCongratulation = tvCouponCongratulation;
        this.tvCouponOff = tvCouponOff;
        this.tvMyCoupon = tvMyCoupon;
        this.tvPriceWithCoupon = tvPriceWithCoupon;
        this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
        this.tvTimeLeft = tvTimeLeft;
    }

    /**
     * Returns the ConstraintLayout root so callers can attach or show it without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, which leaves the root's layout params to
     * whatever code adds it to a container.
     */
    public static PagePurchaseNewYearDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because parent.addView is called on it.
     */
    public static PagePurchaseNewYearDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself and not parent;
        // attaching happens afterwards, and only when asked.
        View root = inflater.inflate(R.layout.page_purchase_new_year_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first null. For example, if cv_container is
     * missing, the three ConstraintLayout lookups succeed, the fourth breaks out with id set to
     * R.id.cv_container, and that id's resource name goes into the message.
     */
    public static PagePurchaseNewYearDialogBinding bind(View rootView) {
        int id;
        missingId: {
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

            id = R.id.cv_container;
            CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.iv_left_line;
            ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLine == null) {
                break missingId;
            }

            id = R.id.iv_right_line;
            ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
            if (ivRightLine == null) {
                break missingId;
            }

            id = R.id.pi_view;
            PAGView piView = ViewBindings.findChildViewById(rootView, id);
            if (piView == null) {
                break missingId;
            }

            // Unlike the other ids, this one is taken from com.prilaren.hpe.R.ViewIds, so the
            // layout must use that library's tv_cancel id.
            id = com.prilaren.hpe.R.id.tv_cancel;
            ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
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

            id = R.id.tv_my_coupon;
            AppUILightTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCoupon == null) {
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

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new PagePurchaseNewYearDialogBinding((ConstraintLayout) rootView, clCoupons,
                    clCouponsCongratulation, clPurchase, cvContainer, ivLeftLine, ivRightLine, piView, tvCancel,
                    tvCouponCongratulation, tvCouponOff, tvMyCoupon, tvPriceWithCoupon, tvPriceWithoutCoupon,
                    tvTimeLeft);
        }
        // getResourceName throws Resources.NotFoundException for an id unknown to rootView's
        // resources; otherwise it yields a name ending in id/ followed by the entry, such as
        // id/tv_time_left.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the call above returns, and callers then receive null instead of a
        // binding.
        return null;
    }
}
