/*
 * Wraps the purchase page layout so callers get each of its views as a typed final field instead
 * of calling findViewById themselves. The inflate overloads build the layout from
 * R.layout.page_camera_album_purchase_view, add it to a parent if asked, and hand the root to
 * bind. bind looks up twenty-eight child views in a fixed order and stops at the first one not
 * found, turning that id into a resource name for the error message. When every lookup succeeds,
 * bind passes all the views, plus the root cast to ConstraintLayout, to the private constructor.
 * The fields are final, so they always point at the views found when bind ran.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumPurchaseViewBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. It is the same view object bind received,
     * which after inflate is the inflated layout root.
     */
    private final ConstraintLayout rootView;

    /**
     * Public fields are assigned once, in the private constructor, which only bind calls. bind
     * reaches the constructor only after every lookup returned non-null, so none of these fields
     * is null in a constructed binding.
     */
    public final ConstraintLayout clContent;

    public final ConstraintLayout clEditWithWatermark;

    public final ConstraintLayout clPurchaseContainer;

    public final ConstraintLayout clSaveWithWatermark;

    /**
     * The binding only stores this reference. Nothing in this class links the indicator to
     * vpBanner.
     */
    public final ViewPagerSelectedPageIndicator indicatorView;

    public final ImageView ivWatermarkIcon;

    public final LinearLayout llCoupon;

    public final LinearLayout llDescribe;

    /**
     * The three tab fields are typed ConstraintLayout even though their names start with ll, so
     * code that uses them must treat them as ConstraintLayout.
     */
    public final ConstraintLayout llForeverTab;

    public final ConstraintLayout llMonthlyTab;

    public final ConstraintLayout llYearlyTab;

    public final RelativeLayout rlRemoveWatermark;

    public final AppUIRegularTextView tvCouponPrice;

    public final AppUIMediumTextView tvDescribe;

    public final AppUISemiBoldTextView tvEditWithWatermark;

    public final AppUISemiBoldTextView tvForeverPrice;

    public final AppUIRegularTextView tvForeverPriceOri;

    public final AppUIRegularTextView tvMonthlyPerDayPrice;

    public final AppUISemiBoldTextView tvMonthlyPrice;

    public final AppUIRegularTextView tvPrivacyPolicy;

    public final AppUISemiBoldTextView tvRemoveWatermark;

    public final AppUIRegularTextView tvRestore;

    public final AppUISemiBoldTextView tvSaveWithWatermark;

    public final AppUIRegularTextView tvTermsOfUse;

    public final AppUIMediumTextView tvWatermarkPrice;

    public final AppUIRegularTextView tvYearlyPerDayPrice;

    public final AppUISemiBoldTextView tvYearlyPrice;

    public final ViewPager vpBanner;

    /**
     * The parameter order must match the argument order in bind's return statement. Many
     * parameters share a type, such as the several AppUIRegularTextView ones, so swapping two
     * arguments still compiles but puts the wrong view in a field.
     */
    private PageCameraAlbumPurchaseViewBinding(ConstraintLayout rootView,
            ConstraintLayout clContent, ConstraintLayout clEditWithWatermark,
            ConstraintLayout clPurchaseContainer,
            ConstraintLayout clSaveWithWatermark,
            ViewPagerSelectedPageIndicator indicatorView, ImageView ivWatermarkIcon,
            LinearLayout llCoupon, LinearLayout llDescribe,
            ConstraintLayout llForeverTab, ConstraintLayout llMonthlyTab,
            ConstraintLayout llYearlyTab, RelativeLayout rlRemoveWatermark,
            AppUIRegularTextView tvCouponPrice, AppUIMediumTextView tvDescribe,
            AppUISemiBoldTextView tvEditWithWatermark,
            AppUISemiBoldTextView tvForeverPrice,
            AppUIRegularTextView tvForeverPriceOri,
            AppUIRegularTextView tvMonthlyPerDayPrice,
            AppUISemiBoldTextView tvMonthlyPrice,
            AppUIRegularTextView tvPrivacyPolicy,
            AppUISemiBoldTextView tvRemoveWatermark,
            AppUIRegularTextView tvRestore,
            AppUISemiBoldTextView tvSaveWithWatermark,
            AppUIRegularTextView tvTermsOfUse,
            AppUIMediumTextView tvWatermarkPrice,
            AppUIRegularTextView tvYearlyPerDayPrice,
            AppUISemiBoldTextView tvYearlyPrice, ViewPager vpBanner) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clEditWithWatermark = clEditWithWatermark;
        this.clPurchaseContainer = clPurchaseContainer;
        this.clSaveWithWatermark = clSaveWithWatermark;
        this.indicatorView = indicatorView;
        this.ivWatermarkIcon = ivWatermarkIcon;
        this.llCoupon = llCoupon;
        this.llDescribe = llDescribe;
        this.llForeverTab = llForeverTab;
        this.llMonthlyTab = llMonthlyTab;
        this.llYearlyTab = llYearlyTab;
        this.rlRemoveWatermark = rlRemoveWatermark;
        this.tvCouponPrice = tvCouponPrice;
        this.tvDescribe = tvDescribe;
        this.tvEditWithWatermark = tvEditWithWatermark;
        this.tvForeverPrice = tvForeverPrice;
        this.tvForeverPriceOri = tvForeverPriceOri;
        this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRemoveWatermark = tvRemoveWatermark;
        this.tvRestore = tvRestore;
        this.tvSaveWithWatermark = tvSaveWithWatermark;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvWatermarkPrice = tvWatermarkPrice;
        this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
        this.tvYearlyPrice = tvYearlyPrice;
        this.vpBanner = vpBanner;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without parent-derived layout params and is returned
     * detached, so the caller must add it to a view tree.
     */
    public static PageCameraAlbumPurchaseViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraAlbumPurchaseViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for the
        // root from the parent, without adding the root to it yet.
        View root = inflater.inflate(R.layout.page_camera_album_purchase_view, parent, false);
        // The root is added before bind runs, so if a view is missing, the root is already inside
        // parent. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraAlbumPurchaseViewBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches rootView's children and their subtrees, not
            // rootView itself. If rootView is not a ViewGroup, it returns null, so this first
            // check fails.
            id = R.id.cl_content;
            // The generic return type comes from the declared local type. If a view with this id
            // exists but is of a different class, the assignment throws ClassCastException instead
            // of yielding null.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                // Breaking out leaves id holding R.id.cl_content. For example, if cl_content is
                // absent, the reported name is the resource name of R.id.cl_content, and none of
                // the later lookups run.
                break missingId;
            }

            id = R.id.cl_edit_with_watermark;
            ConstraintLayout clEditWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (clEditWithWatermark == null) {
                break missingId;
            }

            id = R.id.cl_purchase_container;
            ConstraintLayout clPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPurchaseContainer == null) {
                break missingId;
            }

            id = R.id.cl_save_with_watermark;
            ConstraintLayout clSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (clSaveWithWatermark == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            ViewPagerSelectedPageIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_watermark_icon;
            ImageView ivWatermarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermarkIcon == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_describe;
            LinearLayout llDescribe = ViewBindings.findChildViewById(rootView, id);
            if (llDescribe == null) {
                break missingId;
            }

            // The three tab lookups run forever, monthly, yearly. If more than one tab is missing,
            // only the forever tab is reported, because the first failure ends the block.
            id = R.id.ll_forever_tab;
            ConstraintLayout llForeverTab = ViewBindings.findChildViewById(rootView, id);
            if (llForeverTab == null) {
                break missingId;
            }

            id = R.id.ll_monthly_tab;
            ConstraintLayout llMonthlyTab = ViewBindings.findChildViewById(rootView, id);
            if (llMonthlyTab == null) {
                break missingId;
            }

            id = R.id.ll_yearly_tab;
            ConstraintLayout llYearlyTab = ViewBindings.findChildViewById(rootView, id);
            if (llYearlyTab == null) {
                break missingId;
            }

            id = R.id.rl_remove_watermark;
            RelativeLayout rlRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
            if (rlRemoveWatermark == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price;
            AppUIRegularTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            AppUIMediumTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_edit_with_watermark;
            AppUISemiBoldTextView tvEditWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (tvEditWithWatermark == null) {
                break missingId;
            }

            id = R.id.tv_forever_price;
            AppUISemiBoldTextView tvForeverPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvForeverPrice == null) {
                break missingId;
            }

            // tv_forever_price and tv_forever_price_ori are separate ids, and each must be
            // present.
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

            id = R.id.tv_remove_watermark;
            AppUISemiBoldTextView tvRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveWatermark == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            AppUIRegularTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tv_save_with_watermark;
            AppUISemiBoldTextView tvSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveWithWatermark == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_use;
            AppUIRegularTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tv_watermark_price;
            AppUIMediumTextView tvWatermarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermarkPrice == null) {
                break missingId;
            }

            id = R.id.tv_yearly_per_day_price;
            AppUIRegularTextView tvYearlyPerDayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPerDayPrice == null) {
                break missingId;
            }

            id = R.id.tv_yearly_price;
            AppUISemiBoldTextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPrice == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the constructor below requires all twenty-eight
            // lookups to have succeeded.
            id = R.id.vp_banner;
            ViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
            if (vpBanner == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is a ConstraintLayout. That holds when the
            // layout's root element is one. Passing any other root view throws ClassCastException
            // here, after all lookups have passed.
            return new PageCameraAlbumPurchaseViewBinding((ConstraintLayout) rootView, clContent,
                    clEditWithWatermark, clPurchaseContainer, clSaveWithWatermark, indicatorView,
                    ivWatermarkIcon, llCoupon, llDescribe, llForeverTab, llMonthlyTab, llYearlyTab,
                    rlRemoveWatermark, tvCouponPrice, tvDescribe, tvEditWithWatermark,
                    tvForeverPrice, tvForeverPriceOri, tvMonthlyPerDayPrice, tvMonthlyPrice,
                    tvPrivacyPolicy, tvRemoveWatermark, tvRestore, tvSaveWithWatermark,
                    tvTermsOfUse, tvWatermarkPrice, tvYearlyPerDayPrice, tvYearlyPrice, vpBanner);
        }
        // Reached only by a break, so id holds the id of the first missing view in lookup order.
        // getResourceName resolves it through the root view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is passed to NullChecks.throwNullPointer, and bind() then returns null. Callers of inflate() and
        // bind() must handle a null result.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
