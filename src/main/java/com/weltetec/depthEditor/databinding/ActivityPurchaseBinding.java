/*
 * Gives typed access to the views of the activity_purchase layout, so that code working with the
 * purchase page never looks children up by id itself. Either inflate overload turns the layout
 * into a view tree, optionally adds it to a parent, and hands the root to bind. bind fetches every
 * required child by id and, when all are present, passes them to the private constructor, which
 * stores them in final fields. getRoot then exposes the root as a PageRootViewGroup. No state
 * exists beyond those fields, which are set once, so a binding stays tied to the one tree it was
 * built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;
import com.weltetec.depthEditor.app.page.purchase.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.purchase.view.AutoPollRecyclerView;
import com.weltetec.depthEditor.app.page.purchase.view.InnerScrollView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Because the class is final and its only constructor is private, bind is the one way an instance
 * comes into being, and each of its 84 public fields plus rootView is set exactly once by that
 * call. The fields are the view objects themselves, taken straight from the tree, so a change made
 * through a field, such as new text or a new visibility, is a change to that view in the tree.
 * Holding a binding therefore keeps its whole tree reachable for as long as the binding is held.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * btnFloatBtn is bound from btn_float_btn, the very first id bind tries, so a layout without
     * that id fails at the first step, and the error names btn_float_btn no matter what else is
     * absent. btnFloatBtn and btnFloatBtnTips share the AppUIRegularTextView type, so bind's casts
     * for them pass only when the XML elements carrying those ids are that class or a subclass of
     * it.
     */
    public final AppUIRegularTextView btnFloatBtn;
    public final AppUIRegularTextView btnFloatBtnTips;
    /**
     * Ten fields in all are ConstraintLayout: the eight whose names start with cl here, plus
     * rlDisplayRemoveWatermark and rlForeverOriginal further down. Each is filled by a lookup cast
     * to the androidx ConstraintLayout imported above, so the XML element behind each of these ids
     * must be that class or one derived from it.
     */
    public final ConstraintLayout cl2024ChristmasCoupon;
    /**
     * cl2024ChristmasCoupon and cl2024NewYearCoupon come from two separate ids that are checked
     * one after the other, so both must exist together in the inflated tree. If only the first is
     * present, bind stops with cl_2024_new_year_coupon as the reported id.
     */
    public final ConstraintLayout cl2024NewYearCoupon;
    /**
     * clAllContainer is found among rootView's descendants, so it is always a different view from
     * rootView. cl_all_container cannot be the id of the root element itself, because the search
     * starts at the root's children.
     */
    public final ConstraintLayout clAllContainer;
    /**
     * clContainerA and clContainerB are looked up back to back from cl_container_a and
     * cl_container_b. Finding the first does not make the second optional: a null for
     * cl_container_b still ends the binding, with that id reported.
     */
    public final ConstraintLayout clContainerA;
    public final ConstraintLayout clContainerB;
    public final ConstraintLayout clFloatPrice;
    /**
     * clPremiumFeatureDetail and clPremiumFeatureDetailTop come from distinct ids,
     * cl_premium_feature_detail and cl_premium_feature_detail_top. Each is therefore its own view
     * and its own field, even if one sits inside the other in the XML; bind finds nested views
     * just as it finds siblings.
     */
    public final ConstraintLayout clPremiumFeatureDetail;
    public final ConstraintLayout clPremiumFeatureDetailTop;
    /**
     * indicatorView is typed as ViewPagerSelectedPageIndicator rather than a platform view, so the
     * element carrying indicator_view must be declared with that class, or a subclass of it, in
     * the XML. It is the last of the first eleven lookups, which cover the text buttons, the
     * ConstraintLayouts and this indicator.
     */
    public final ViewPagerSelectedPageIndicator indicatorView;
    /**
     * ivBack is held as a plain ImageView, so any ImageView subclass in the layout passes bind's
     * cast for it. Like every image field, it is never null once the binding exists.
     */
    public final ImageView ivBack;
    public final ImageView ivChristmasSocks;
    public final ImageView ivChristmasUseCoupon;
    /**
     * ivFloatPriceLoading and the other fields ending in PriceLoading or TipsLoading are required
     * ImageView references like every other field. bind draws no distinction between them, so each
     * needs its id in the XML. When bind is reached through inflate, it sees only what the XML
     * produced, and a view added to the tree later in code cannot satisfy it.
     */
    public final ImageView ivFloatPriceLoading;
    public final ImageView ivForeverPriceLoading;
    public final ImageView ivMonthlyPriceLoading;
    public final ImageView ivMonthlyTipsLoading;
    /**
     * ivNewYearUseCoupon, ivChristmasUseCoupon and ivUseCoupon come from three distinct ids looked
     * up at three separate points in the chain. They are three views, and changing one leaves the
     * other two untouched.
     */
    public final ImageView ivNewYearUseCoupon;
    public final ImageView ivPremiumFeatureDetailBack;
    public final ImageView ivBridaviaVip;
    public final ImageView ivSelectIconForever;
    public final ImageView ivTopBanner;
    public final ImageView ivUseCoupon;
    /**
     * ivVipDescLabel1, ivVipDescLabel2 and ivVipDescLabel3 share the ImageView type and sit side
     * by side in the constructor's parameter list. If two of them were swapped in the constructor
     * call, it would still compile and would wire one view to the other's field; only matching
     * positions keep them straight.
     */
    public final ImageView ivVipDescLabel1;
    public final ImageView ivVipDescLabel2;
    public final ImageView ivVipDescLabel3;
    public final ImageView ivWatermarkPriceLoading;
    public final ImageView ivYearlyPriceLoading;
    public final ImageView ivYearlyTipsLoading;
    /**
     * The LinearLayout fields from llBanner to llYearlyTipsLoading are each cast to LinearLayout
     * in bind. If the layout gave two elements the same id, say two marked ll_banner, bind keeps
     * whichever findChildViewById meets first while walking rootView's children in index order,
     * and the other view is unreachable through this binding.
     */
    public final LinearLayout llBanner;
    public final LinearLayout llBtnFloat;
    /**
     * llChristmasCouponCountdownTips, llCouponCountdownTips and llNewYearCouponCountdownTips come
     * from three separate ids. All three must be present, and they are checked in the order their
     * fields are declared, so the earliest absent one is the id named in the error.
     */
    public final LinearLayout llChristmasCouponCountdownTips;
    /**
     * llContinue3DayFree mirrors the id ll_continue_3_day_free. The digit and underscores of the
     * id collapse into the camel-case field name, so a search for one spelling does not find the
     * other.
     */
    public final LinearLayout llContinue3DayFree;
    public final LinearLayout llCouponCountdownTips;
    public final LinearLayout llFeatureBanner;
    public final LinearLayout llForeverFloatPriceLoading;
    public final LinearLayout llMonthlyTipsLoading;
    public final LinearLayout llMoreFeatureBtn;
    public final LinearLayout llMoreFeatureBtnB;
    public final LinearLayout llNewYearCouponCountdownTips;
    public final LinearLayout llPremiumFeatureDetail;
    /**
     * llPurchaseRegion is one of the fourteen LinearLayout lookups. A failure here means every
     * earlier lookup, from btn_float_btn through ll_premium_feature_detail, already succeeded,
     * because the chain stops at its first null.
     */
    public final LinearLayout llPurchaseRegion;
    public final LinearLayout llYearlyTipsLoading;
    /**
     * rlContinue is typed LinearLayout, whatever its prefix suggests, and bind casts the
     * rl_continue view to LinearLayout. The XML element for rl_continue must therefore be a
     * LinearLayout or a subclass; any other class makes bind throw from the cast instead of
     * reaching the missing-id message.
     */
    public final LinearLayout rlContinue;
    /**
     * rlDisplayRemoveWatermark and rlForeverOriginal are ConstraintLayout fields, again regardless
     * of prefix. The type written here, the cast in bind and the constructor parameter type must
     * all agree, since bind passes the cast value straight into the constructor.
     */
    public final ConstraintLayout rlDisplayRemoveWatermark;
    public final ConstraintLayout rlForeverOriginal;
    /**
     * The four tab fields rlTabForever, rlTabMonthly, rlTabWatermark and rlTabYearly are
     * RelativeLayout references, looked up one after another in that order. When more than one of
     * their ids is absent, the error names rl_tab_forever before any later tab.
     */
    public final RelativeLayout rlTabForever;
    public final RelativeLayout rlTabMonthly;
    public final RelativeLayout rlTabWatermark;
    public final RelativeLayout rlTabYearly;
    /**
     * rvFeature is typed AutoPollRecyclerView, a class from the purchase page's view package. An
     * XML element of any class that is not AutoPollRecyclerView or derived from it would fail
     * bind's cast.
     */
    public final AutoPollRecyclerView rvFeature;
    /**
     * scrollView is a NestedScrollView and scrollViewGpTip an InnerScrollView, bound from two
     * different ids. Neither can stand in for the other, and each must exist for bind to succeed.
     */
    public final NestedScrollView scrollView;
    public final InnerScrollView scrollViewGpTip;
    /**
     * rootView is the only field not found by id: bind receives it, casts it to PageRootViewGroup
     * and passes it to the constructor first. It is private and reaches callers only through
     * getRoot.
     */
    private final PageRootViewGroup rootView;
    /**
     * The text fields use five distinct classes: AppUIRegularTextView, AppUIMediumTextView,
     * AppUILightTextView, AppUISemiBoldTextView, and the bold class shared by tvChristmasCountdown
     * and tvNewYearCountdown. bind casts each lookup to the exact type declared here. To change
     * which class an XML element uses, change the field, the constructor parameter and the cast
     * together.
     */
    public final AppUIPlusJakartaBoldTextView tvChristmasCountdown;
    public final AppUIMediumTextView tvContinue;
    public final AppUILightTextView tvContinueTips;
    public final AppUIMediumTextView tvContinueYearlyPrice;
    public final AppUIRegularTextView tvCountdown;
    /**
     * tvDisplayForeverOriginalPrice and tvDisplayRemoveWatermarkPrice are distinct from
     * tvForeverPrice and tvRemoveWatermarkPrice. Each of the four comes from its own id, so
     * setting text on one leaves the others as they were.
     */
    public final AppUISemiBoldTextView tvDisplayForeverOriginalPrice;
    public final AppUISemiBoldTextView tvDisplayRemoveWatermarkPrice;
    public final AppUISemiBoldTextView tvForever;
    public final AppUISemiBoldTextView tvForeverPrice;
    public final AppUIRegularTextView tvForeverTips;
    /**
     * tvMonth, tvMonthPrice, tvMonthPricePer and tvMonthTips are four separate views from four
     * ids. The year group, tvYear through tvYearTips, has the same shape: AppUISemiBoldTextView
     * three times, then AppUIRegularTextView. Because the types repeat, the constructor cannot
     * tell a month parameter from a year parameter by type alone.
     */
    public final AppUISemiBoldTextView tvMonth;
    public final AppUISemiBoldTextView tvMonthPrice;
    public final AppUISemiBoldTextView tvMonthPricePer;
    public final AppUIRegularTextView tvMonthTips;
    public final AppUIPlusJakartaBoldTextView tvNewYearCountdown;
    public final AppUIRegularTextView tvOtherPlan;
    public final AppUIRegularTextView tvPriceFloatLoadingText;
    /**
     * tvPrivacyPolicy and tvTermsOfUse are both AppUILightTextView and are looked up from
     * tv_privacy_policy and tv_terms_of_use. Both must be in the XML; neither is optional to bind.
     */
    public final AppUILightTextView tvPrivacyPolicy;
    public final AppUISemiBoldTextView tvRemoveWatermark;
    public final AppUISemiBoldTextView tvRemoveWatermarkPrice;
    public final AppUILightTextView tvTermsOfUse;
    /**
     * tvVipDescLabel3Text is bound from tv_vip_desc_label_3_text, an id separate from
     * iv_vip_desc_label_3. Both the image and the text view for that label must therefore be
     * present.
     */
    public final AppUIRegularTextView tvVipDescLabel3Text;
    public final AppUILightTextView tvWatermarkTips;
    public final AppUISemiBoldTextView tvYear;
    public final AppUISemiBoldTextView tvYearPrice;
    public final AppUISemiBoldTextView tvYearPricePer;
    public final AppUIRegularTextView tvYearTips;
    /**
     * vLineTop and vOriginalObliqueLine are declared as plain View, and bind assigns them without
     * a cast, so any view class in the XML satisfies them. For these two, only an absent id can
     * stop the binding, never a wrong class.
     */
    public final View vLineTop;
    public final View vOriginalObliqueLine;
    /**
     * vpBanner is the last field and the last lookup, the innermost test in bind. It is the
     * androidx ViewPager imported above; ViewPager2 is a separate class, not a subclass, so an
     * element of that type would fail the cast.
     */
    public final ViewPager vpBanner;

    /**
     * Takes the root first, then the 84 children in the same order as the field declarations and
     * as bind's lookups. Many neighbouring parameters share a type, such as the run of ImageView
     * parameters from ivBack to ivYearlyTipsLoading, so the compiler cannot catch two of them
     * passed in swapped positions. The only guard is keeping this list, the argument list in bind
     * and the assignments below in step. No argument is checked for null here; bind's nested tests
     * are what make each one present.
     */
    private ActivityPurchaseBinding(PageRootViewGroup rootView, AppUIRegularTextView btnFloatBtn, AppUIRegularTextView btnFloatBtnTips, ConstraintLayout cl2024ChristmasCoupon, ConstraintLayout cl2024NewYearCoupon, ConstraintLayout clAllContainer, ConstraintLayout clContainerA, ConstraintLayout clContainerB, ConstraintLayout clFloatPrice, ConstraintLayout clPremiumFeatureDetail, ConstraintLayout clPremiumFeatureDetailTop, ViewPagerSelectedPageIndicator indicatorView, ImageView ivBack, ImageView ivChristmasSocks, ImageView ivChristmasUseCoupon, ImageView ivFloatPriceLoading, ImageView ivForeverPriceLoading, ImageView ivMonthlyPriceLoading, ImageView ivMonthlyTipsLoading, ImageView ivNewYearUseCoupon, ImageView ivPremiumFeatureDetailBack, ImageView ivBridaviaVip, ImageView ivSelectIconForever, ImageView ivTopBanner, ImageView ivUseCoupon, ImageView ivVipDescLabel1, ImageView ivVipDescLabel2, ImageView ivVipDescLabel3, ImageView ivWatermarkPriceLoading, ImageView ivYearlyPriceLoading, ImageView ivYearlyTipsLoading, LinearLayout llBanner, LinearLayout llBtnFloat, LinearLayout llChristmasCouponCountdownTips, LinearLayout llContinue3DayFree, LinearLayout llCouponCountdownTips, LinearLayout llFeatureBanner, LinearLayout llForeverFloatPriceLoading, LinearLayout llMonthlyTipsLoading, LinearLayout llMoreFeatureBtn, LinearLayout llMoreFeatureBtnB, LinearLayout llNewYearCouponCountdownTips, LinearLayout llPremiumFeatureDetail, LinearLayout llPurchaseRegion, LinearLayout llYearlyTipsLoading, LinearLayout rlContinue, ConstraintLayout rlDisplayRemoveWatermark, ConstraintLayout rlForeverOriginal, RelativeLayout rlTabForever, RelativeLayout rlTabMonthly, RelativeLayout rlTabWatermark, RelativeLayout rlTabYearly, AutoPollRecyclerView rvFeature, NestedScrollView scrollView, InnerScrollView scrollViewGpTip, AppUIPlusJakartaBoldTextView tvChristmasCountdown, AppUIMediumTextView tvContinue, AppUILightTextView tvContinueTips, AppUIMediumTextView tvContinueYearlyPrice, AppUIRegularTextView tvCountdown, AppUISemiBoldTextView tvDisplayForeverOriginalPrice, AppUISemiBoldTextView tvDisplayRemoveWatermarkPrice, AppUISemiBoldTextView tvForever, AppUISemiBoldTextView tvForeverPrice, AppUIRegularTextView tvForeverTips, AppUISemiBoldTextView tvMonth, AppUISemiBoldTextView tvMonthPrice, AppUISemiBoldTextView tvMonthPricePer, AppUIRegularTextView tvMonthTips, AppUIPlusJakartaBoldTextView tvNewYearCountdown, AppUIRegularTextView tvOtherPlan, AppUIRegularTextView tvPriceFloatLoadingText, AppUILightTextView tvPrivacyPolicy, AppUISemiBoldTextView tvRemoveWatermark, AppUISemiBoldTextView tvRemoveWatermarkPrice, AppUILightTextView tvTermsOfUse, AppUIRegularTextView tvVipDescLabel3Text, AppUILightTextView tvWatermarkTips, AppUISemiBoldTextView tvYear, AppUISemiBoldTextView tvYearPrice, AppUISemiBoldTextView tvYearPricePer, AppUIRegularTextView tvYearTips, View vLineTop, View vOriginalObliqueLine, ViewPager vpBanner) {
        // rootView is stored first only because it is the first parameter. No assignment reads
        // another field, so the order of these statements does not change the result.
        this.rootView = rootView;
        this.btnFloatBtn = btnFloatBtn;
        this.btnFloatBtnTips = btnFloatBtnTips;
        this.cl2024ChristmasCoupon = cl2024ChristmasCoupon;
        this.cl2024NewYearCoupon = cl2024NewYearCoupon;
        this.clAllContainer = clAllContainer;
        this.clContainerA = clContainerA;
        this.clContainerB = clContainerB;
        this.clFloatPrice = clFloatPrice;
        this.clPremiumFeatureDetail = clPremiumFeatureDetail;
        this.clPremiumFeatureDetailTop = clPremiumFeatureDetailTop;
        // indicatorView receives the object bind already cast to ViewPagerSelectedPageIndicator,
        // so no cast or check is needed here; the parameter type alone fixes what can arrive.
        this.indicatorView = indicatorView;
        this.ivBack = ivBack;
        this.ivChristmasSocks = ivChristmasSocks;
        this.ivChristmasUseCoupon = ivChristmasUseCoupon;
        this.ivFloatPriceLoading = ivFloatPriceLoading;
        this.ivForeverPriceLoading = ivForeverPriceLoading;
        this.ivMonthlyPriceLoading = ivMonthlyPriceLoading;
        this.ivMonthlyTipsLoading = ivMonthlyTipsLoading;
        this.ivNewYearUseCoupon = ivNewYearUseCoupon;
        this.ivPremiumFeatureDetailBack = ivPremiumFeatureDetailBack;
        this.ivBridaviaVip = ivBridaviaVip;
        this.ivSelectIconForever = ivSelectIconForever;
        this.ivTopBanner = ivTopBanner;
        this.ivUseCoupon = ivUseCoupon;
        this.ivVipDescLabel1 = ivVipDescLabel1;
        this.ivVipDescLabel2 = ivVipDescLabel2;
        this.ivVipDescLabel3 = ivVipDescLabel3;
        this.ivWatermarkPriceLoading = ivWatermarkPriceLoading;
        this.ivYearlyPriceLoading = ivYearlyPriceLoading;
        this.ivYearlyTipsLoading = ivYearlyTipsLoading;
        // From here the LinearLayout parameters are stored, fourteen of them through
        // llYearlyTipsLoading. Their order matches the parameter list, and a mismatch there would
        // assign the wrong view with no compile error.
        this.llBanner = llBanner;
        this.llBtnFloat = llBtnFloat;
        this.llChristmasCouponCountdownTips = llChristmasCouponCountdownTips;
        this.llContinue3DayFree = llContinue3DayFree;
        this.llCouponCountdownTips = llCouponCountdownTips;
        this.llFeatureBanner = llFeatureBanner;
        this.llForeverFloatPriceLoading = llForeverFloatPriceLoading;
        this.llMonthlyTipsLoading = llMonthlyTipsLoading;
        this.llMoreFeatureBtn = llMoreFeatureBtn;
        this.llMoreFeatureBtnB = llMoreFeatureBtnB;
        this.llNewYearCouponCountdownTips = llNewYearCouponCountdownTips;
        this.llPremiumFeatureDetail = llPremiumFeatureDetail;
        this.llPurchaseRegion = llPurchaseRegion;
        this.llYearlyTipsLoading = llYearlyTipsLoading;
        // rlContinue receives the LinearLayout that bind cast from rl_continue. The field, this
        // parameter and that cast must keep the same type, or the code stops compiling at one of
        // the three places.
        this.rlContinue = rlContinue;
        this.rlDisplayRemoveWatermark = rlDisplayRemoveWatermark;
        this.rlForeverOriginal = rlForeverOriginal;
        this.rlTabForever = rlTabForever;
        this.rlTabMonthly = rlTabMonthly;
        this.rlTabWatermark = rlTabWatermark;
        this.rlTabYearly = rlTabYearly;
        // rvFeature keeps its specific AutoPollRecyclerView type, so callers can use that class's
        // own members on the field without casting.
        this.rvFeature = rvFeature;
        this.scrollView = scrollView;
        this.scrollViewGpTip = scrollViewGpTip;
        // The text assignments begin here and run in the same order as the text lookups in bind,
        // twenty-seven in total, ending with tvYearTips.
        this.tvChristmasCountdown = tvChristmasCountdown;
        this.tvContinue = tvContinue;
        this.tvContinueTips = tvContinueTips;
        this.tvContinueYearlyPrice = tvContinueYearlyPrice;
        this.tvCountdown = tvCountdown;
        this.tvDisplayForeverOriginalPrice = tvDisplayForeverOriginalPrice;
        this.tvDisplayRemoveWatermarkPrice = tvDisplayRemoveWatermarkPrice;
        this.tvForever = tvForever;
        this.tvForeverPrice = tvForeverPrice;
        this.tvForeverTips = tvForeverTips;
        this.tvMonth = tvMonth;
        this.tvMonthPrice = tvMonthPrice;
        this.tvMonthPricePer = tvMonthPricePer;
        this.tvMonthTips = tvMonthTips;
        this.tvNewYearCountdown = tvNewYearCountdown;
        this.tvOtherPlan = tvOtherPlan;
        this.tvPriceFloatLoadingText = tvPriceFloatLoadingText;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRemoveWatermark = tvRemoveWatermark;
        this.tvRemoveWatermarkPrice = tvRemoveWatermarkPrice;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvVipDescLabel3Text = tvVipDescLabel3Text;
        this.tvWatermarkTips = tvWatermarkTips;
        this.tvYear = tvYear;
        this.tvYearPrice = tvYearPrice;
        this.tvYearPricePer = tvYearPricePer;
        this.tvYearTips = tvYearTips;
        this.vLineTop = vLineTop;
        this.vOriginalObliqueLine = vOriginalObliqueLine;
        // After this last assignment, every field holds a view from the same tree as rootView,
        // since bind found them all by searching rootView. The binding does not follow later
        // changes: if views are added, removed or replaced in that tree, the fields keep pointing
        // at the views found at bind time.
        this.vpBanner = vpBanner;
    }

    /**
     * Narrows the return type of the ViewBinding method from View to PageRootViewGroup, which Java
     * allows for an override, so callers get the root with its own type and need no cast. It
     * returns the very object passed to bind; for a binding built through inflate, that is the
     * view inflate produced and, when asked, added to the parent.
     */
    @Override // viewbinding.ViewBinding
    public PageRootViewGroup getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent: null and false reach the three-argument overload, which then
     * never calls addView. With no parent, the inflater does not turn the root element's layout_
     * attributes into layout params. Whoever later places getRoot into a container supplies the
     * params at that point.
     */
    public static ActivityPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Always inflates detached and attaches by hand, so one path serves both values of
     * attachToParent. When attachToParent is true, parent must be non-null, or parent.addView
     * throws a NullPointerException after inflation has already happened. When it is false, parent
     * may be null; a non-null parent only shapes the root's layout params.
     */
    public static ActivityPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching on its own. When the inflater attaches,
        // it returns parent instead of the new view; with false it returns the layout's root,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        // attachToParent only decides whether addView is called here; it never reaches the
        // inflater, which always gets false.
        if (attachToParent) {
            // addView runs before bind, so if bind then fails on an absent id, the root has
            // already been added to parent and remains there; nothing in this method removes it
            // again.
            parent.addView(root);
        }
        // The root handed to bind is the one inflated from activity_purchase. bind's final cast to
        // PageRootViewGroup therefore succeeds only if that layout's root element is a
        // PageRootViewGroup.
        return bind(root);
    }

    /**
     * Looks up each required child by id, in a fixed order, and builds the binding only if every
     * one is found. When a lookup returns null, the rest are skipped and control drops to the end
     * of the method. There the missing id's resource name goes into a message passed to NullChecks.throwNullPointer, and
     * null is returned. Callers of bind or inflate must be ready for a null binding. rootView must
     * itself be a PageRootViewGroup, or the cast in the final constructor call throws a
     * ClassCastException. Each child's cast throws a ClassCastException if the layout uses an
     * incompatible view class for that id.
     */
    public static ActivityPurchaseBinding bind(View rootView) {
        // id always holds the id about to be looked up: it is set before each lookup and not
        // changed afterward. When a lookup returns null, control leaves every enclosing if, and id
        // still names the failed lookup. Example: btn_float_btn is found and btn_float_btn_tips is
        // not. id was set to btn_float_btn_tips just before the failing call, so the message at
        // the end names btn_float_btn_tips and not btn_float_btn.
        int id = R.id.btn_float_btn;
        // findChildViewById returns null at once when rootView is not a ViewGroup, so a leaf view
        // passed to bind fails on this first lookup. Otherwise it calls findViewById on each
        // direct child of rootView in index order and returns the first hit. rootView itself is
        // never matched, so a required id placed on the root element would not be found.
        AppUIRegularTextView btnFloatBtn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.btn_float_btn);
        // Each null check guards the rest of the chain: only a non-null btnFloatBtn lets bind go
        // on to the next id. There are 84 such checks, nested one inside another, and the
        // constructor call sits inside the innermost, so reaching it proves all of them passed.
        if (btnFloatBtn != null) {
            // id is reassigned before the lookup, not after, and that is what makes the report
            // exact. With the order reversed, a failure of the lookup below would report
            // btn_float_btn, the last id that had succeeded.
            id = R.id.btn_float_btn_tips;
            AppUIRegularTextView btnFloatBtnTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.btn_float_btn_tips);
            if (btnFloatBtnTips != null) {
                id = R.id.cl_2024_christmas_coupon;
                // The coupon containers are required like every other view. A layout that marks
                // them GONE or INVISIBLE still satisfies bind, because findViewById matches views
                // of any visibility.
                ConstraintLayout cl2024ChristmasCoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_2024_christmas_coupon);
                if (cl2024ChristmasCoupon != null) {
                    id = R.id.cl_2024_new_year_coupon;
                    // cl_2024_new_year_coupon is looked up only after cl_2024_christmas_coupon
                    // succeeded. If both were absent, the message would name the christmas id,
                    // since the chain stops at its first null.
                    ConstraintLayout cl2024NewYearCoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_2024_new_year_coupon);
                    if (cl2024NewYearCoupon != null) {
                        id = R.id.cl_all_container;
                        // The search for cl_all_container starts again from rootView's children,
                        // like every lookup here. Each lookup is an independent walk of the tree,
                        // so bind costs up to 84 full tree searches and does not reuse earlier
                        // results.
                        ConstraintLayout clAllContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_all_container);
                        if (clAllContainer != null) {
                            id = R.id.cl_container_a;
                            ConstraintLayout clContainerA = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_container_a);
                            if (clContainerA != null) {
                                id = R.id.cl_container_b;
                                // cl_container_b is checked even though cl_container_a was just
                                // found; the two are separate requirements, and the error here
                                // would name cl_container_b.
                                ConstraintLayout clContainerB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_container_b);
                                if (clContainerB != null) {
                                    id = R.id.cl_float_price;
                                    // cl_float_price is cast to ConstraintLayout like the
                                    // containers before it. An XML element of another class under
                                    // this id would throw here rather than produce the
                                    // missing-view message.
                                    ConstraintLayout clFloatPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_float_price);
                                    if (clFloatPrice != null) {
                                        id = R.id.cl_premium_feature_detail;
                                        // cl_premium_feature_detail and, right after it,
                                        // cl_premium_feature_detail_top are both required. If the
                                        // second sits inside the first in the XML, the lookups
                                        // still work, since findViewById searches nested levels of
                                        // each child's subtree.
                                        ConstraintLayout clPremiumFeatureDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_premium_feature_detail);
                                        if (clPremiumFeatureDetail != null) {
                                            id = R.id.cl_premium_feature_detail_top;
                                            ConstraintLayout clPremiumFeatureDetailTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_premium_feature_detail_top);
                                            if (clPremiumFeatureDetailTop != null) {
                                                id = R.id.indicator_view;
                                                // A lookup can succeed and still break bind. If
                                                // indicator_view exists on an element of another
                                                // class, the cast throws at this line, before the
                                                // null check, so no message naming the id is built;
                                                // the exception comes from the cast.
                                                ViewPagerSelectedPageIndicator indicatorView = (ViewPagerSelectedPageIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator_view);
                                                if (indicatorView != null) {
                                                    // This id comes from com.prilaren.hpe.R.ViewIds
                                                    // rather than the app's R.id. The view in the layout
                                                    // must carry that id, or this lookup fails.
                                                    id = com.prilaren.hpe.R.id.iv_back;
                                                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.iv_back);
                                                    if (ivBack != null) {
                                                        id = R.id.iv_christmas_socks;
                                                        // The image lookups run from here through
                                                        // iv_yearly_tips_loading, nineteen in a row, each
                                                        // cast to ImageView. Any ImageView subclass in the
                                                        // XML passes, so these casts rarely fail; the usual
                                                        // failure is an absent id.
                                                        ImageView ivChristmasSocks = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_christmas_socks);
                                                        if (ivChristmasSocks != null) {
                                                            id = R.id.iv_christmas_use_coupon;
                                                            ImageView ivChristmasUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_christmas_use_coupon);
                                                            if (ivChristmasUseCoupon != null) {
                                                                id = R.id.iv_float_price_loading;
                                                                // The loading image views are looked up like any
                                                                // content view. bind has no notion of which views
                                                                // are visible at a given time, so each of these ids
                                                                // must be in the XML when bind runs.
                                                                ImageView ivFloatPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_float_price_loading);
                                                                if (ivFloatPriceLoading != null) {
                                                                    id = R.id.iv_forever_price_loading;
                                                                    ImageView ivForeverPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_forever_price_loading);
                                                                    if (ivForeverPriceLoading != null) {
                                                                        id = R.id.iv_monthly_price_loading;
                                                                        // iv_monthly_price_loading and
                                                                        // iv_monthly_tips_loading are two separate ids,
                                                                        // checked in that order. An absent price-loading
                                                                        // image is reported before an absent tips-loading
                                                                        // image.
                                                                        ImageView ivMonthlyPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_monthly_price_loading);
                                                                        if (ivMonthlyPriceLoading != null) {
                                                                            id = R.id.iv_monthly_tips_loading;
                                                                            ImageView ivMonthlyTipsLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_monthly_tips_loading);
                                                                            if (ivMonthlyTipsLoading != null) {
                                                                                id = R.id.iv_new_year_use_coupon;
                                                                                ImageView ivNewYearUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_new_year_use_coupon);
                                                                                if (ivNewYearUseCoupon != null) {
                                                                                    id = R.id.iv_premium_feature_detail_back;
                                                                                    ImageView ivPremiumFeatureDetailBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_premium_feature_detail_back);
                                                                                    if (ivPremiumFeatureDetailBack != null) {
                                                                                        id = R.id.iv_bridavia_vip;
                                                                                        ImageView ivBridaviaVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_bridavia_vip);
                                                                                        if (ivBridaviaVip != null) {
                                                                                            id = R.id.iv_select_icon_forever;
                                                                                            // Only ids named in this chain become fields. Any
                                                                                            // other view in the tree, including one without one
                                                                                            // of these ids, can be reached only through a manual
                                                                                            // lookup on getRoot.
                                                                                            ImageView ivSelectIconForever = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_select_icon_forever);
                                                                                            if (ivSelectIconForever != null) {
                                                                                                id = R.id.iv_top_banner;
                                                                                                ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_top_banner);
                                                                                                if (ivTopBanner != null) {
                                                                                                    id = R.id.iv_use_coupon;
                                                                                                    ImageView ivUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_use_coupon);
                                                                                                    if (ivUseCoupon != null) {
                                                                                                        id = R.id.iv_vip_desc_label_1;
                                                                                                        // The three iv_vip_desc_label ids are checked in
                                                                                                        // numeric order 1, 2, 3. If label 2 is absent, the
                                                                                                        // error names iv_vip_desc_label_2 even when label 3
                                                                                                        // is absent too.
                                                                                                        ImageView ivVipDescLabel1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_desc_label_1);
                                                                                                        if (ivVipDescLabel1 != null) {
                                                                                                            id = R.id.iv_vip_desc_label_2;
                                                                                                            ImageView ivVipDescLabel2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_desc_label_2);
                                                                                                            if (ivVipDescLabel2 != null) {
                                                                                                                id = R.id.iv_vip_desc_label_3;
                                                                                                                ImageView ivVipDescLabel3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_desc_label_3);
                                                                                                                if (ivVipDescLabel3 != null) {
                                                                                                                    id = R.id.iv_watermark_price_loading;
                                                                                                                    ImageView ivWatermarkPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_watermark_price_loading);
                                                                                                                    if (ivWatermarkPriceLoading != null) {
                                                                                                                        id = R.id.iv_yearly_price_loading;
                                                                                                                        ImageView ivYearlyPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_yearly_price_loading);
                                                                                                                        if (ivYearlyPriceLoading != null) {
                                                                                                                            id = R.id.iv_yearly_tips_loading;
                                                                                                                            ImageView ivYearlyTipsLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_yearly_tips_loading);
                                                                                                                            if (ivYearlyTipsLoading != null) {
                                                                                                                                id = R.id.ll_banner;
                                                                                                                                // The chain moves here from ImageView to
                                                                                                                                // LinearLayout lookups. The cast type changes from
                                                                                                                                // field to field, and nothing in bind checks the
                                                                                                                                // class of a view except the cast itself.
                                                                                                                                LinearLayout llBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_banner);
                                                                                                                                if (llBanner != null) {
                                                                                                                                    id = R.id.ll_btn_float;
                                                                                                                                    // ll_btn_float is a separate id from btn_float_btn
                                                                                                                                    // and btn_float_btn_tips, found much earlier in the
                                                                                                                                    // chain. All three are required and each maps to its
                                                                                                                                    // own field.
                                                                                                                                    LinearLayout llBtnFloat = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_btn_float);
                                                                                                                                    if (llBtnFloat != null) {
                                                                                                                                        id = R.id.ll_christmas_coupon_countdown_tips;
                                                                                                                                        LinearLayout llChristmasCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_christmas_coupon_countdown_tips);
                                                                                                                                        if (llChristmasCouponCountdownTips != null) {
                                                                                                                                            id = R.id.ll_continue_3_day_free;
                                                                                                                                            // ll_continue_3_day_free is spelled here exactly as
                                                                                                                                            // in the XML, digit and all. Any rename of the XML
                                                                                                                                            // id has to be copied to this constant and the field
                                                                                                                                            // to keep the chain intact.
                                                                                                                                            LinearLayout llContinue3DayFree = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_continue_3_day_free);
                                                                                                                                            if (llContinue3DayFree != null) {
                                                                                                                                                id = R.id.ll_coupon_countdown_tips;
                                                                                                                                                LinearLayout llCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_coupon_countdown_tips);
                                                                                                                                                if (llCouponCountdownTips != null) {
                                                                                                                                                    id = R.id.ll_feature_banner;
                                                                                                                                                    LinearLayout llFeatureBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_feature_banner);
                                                                                                                                                    if (llFeatureBanner != null) {
                                                                                                                                                        id = R.id.ll_forever_float_price_loading;
                                                                                                                                                        // ll_forever_float_price_loading is cast to
                                                                                                                                                        // LinearLayout, while cl_float_price, earlier, is
                                                                                                                                                        // cast to ConstraintLayout. Ids of a similar kind in
                                                                                                                                                        // this layout do not share one class, so each cast
                                                                                                                                                        // has to match its own element.
                                                                                                                                                        LinearLayout llForeverFloatPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_forever_float_price_loading);
                                                                                                                                                        if (llForeverFloatPriceLoading != null) {
                                                                                                                                                            id = R.id.ll_monthly_tips_loading;
                                                                                                                                                            LinearLayout llMonthlyTipsLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_monthly_tips_loading);
                                                                                                                                                            if (llMonthlyTipsLoading != null) {
                                                                                                                                                                id = R.id.ll_more_feature_btn;
                                                                                                                                                                LinearLayout llMoreFeatureBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_more_feature_btn);
                                                                                                                                                                if (llMoreFeatureBtn != null) {
                                                                                                                                                                    id = R.id.ll_more_feature_btn_b;
                                                                                                                                                                    LinearLayout llMoreFeatureBtnB = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_more_feature_btn_b);
                                                                                                                                                                    if (llMoreFeatureBtnB != null) {
                                                                                                                                                                        id = R.id.ll_new_year_coupon_countdown_tips;
                                                                                                                                                                        // The three countdown-tips LinearLayouts are not
                                                                                                                                                                        // consecutive in the chain:
                                                                                                                                                                        // ll_christmas_coupon_countdown_tips and
                                                                                                                                                                        // ll_coupon_countdown_tips come earlier,
                                                                                                                                                                        // ll_new_year_coupon_countdown_tips here. Which one
                                                                                                                                                                        // is reported when several are absent follows this
                                                                                                                                                                        // order.
                                                                                                                                                                        LinearLayout llNewYearCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_new_year_coupon_countdown_tips);
                                                                                                                                                                        if (llNewYearCouponCountdownTips != null) {
                                                                                                                                                                            id = R.id.ll_premium_feature_detail;
                                                                                                                                                                            LinearLayout llPremiumFeatureDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_premium_feature_detail);
                                                                                                                                                                            if (llPremiumFeatureDetail != null) {
                                                                                                                                                                                id = R.id.ll_purchase_region;
                                                                                                                                                                                // ll_purchase_region is required like the rest. A
                                                                                                                                                                                // null here leaves id set to ll_purchase_region, and
                                                                                                                                                                                // control falls out past every enclosing brace to
                                                                                                                                                                                // the error code at the end.
                                                                                                                                                                                LinearLayout llPurchaseRegion = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_purchase_region);
                                                                                                                                                                                if (llPurchaseRegion != null) {
                                                                                                                                                                                    id = R.id.ll_yearly_tips_loading;
                                                                                                                                                                                    LinearLayout llYearlyTipsLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_yearly_tips_loading);
                                                                                                                                                                                    if (llYearlyTipsLoading != null) {
                                                                                                                                                                                        id = R.id.rl_continue;
                                                                                                                                                                                        // The cast is to LinearLayout to match the field,
                                                                                                                                                                                        // though the id starts with rl. For bind, what
                                                                                                                                                                                        // counts is the class of the XML element with
                                                                                                                                                                                        // rl_continue, not the prefix.
                                                                                                                                                                                        LinearLayout rlContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rl_continue);
                                                                                                                                                                                        if (rlContinue != null) {
                                                                                                                                                                                            id = R.id.rl_display_remove_watermark;
                                                                                                                                                                                            // rl_display_remove_watermark and
                                                                                                                                                                                            // rl_forever_original are cast to ConstraintLayout.
                                                                                                                                                                                            // So each rl-prefixed id in this layout has its own
                                                                                                                                                                                            // required class: LinearLayout for rl_continue,
                                                                                                                                                                                            // ConstraintLayout for these two, and RelativeLayout
                                                                                                                                                                                            // for the four tabs.
                                                                                                                                                                                            ConstraintLayout rlDisplayRemoveWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_display_remove_watermark);
                                                                                                                                                                                            if (rlDisplayRemoveWatermark != null) {
                                                                                                                                                                                                id = R.id.rl_forever_original;
                                                                                                                                                                                                ConstraintLayout rlForeverOriginal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_forever_original);
                                                                                                                                                                                                if (rlForeverOriginal != null) {
                                                                                                                                                                                                    id = R.id.rl_tab_forever;
                                                                                                                                                                                                    // The four tab lookups follow in the order forever,
                                                                                                                                                                                                    // monthly, watermark, yearly, the same order as
                                                                                                                                                                                                    // their fields. If several tab ids are absent, the
                                                                                                                                                                                                    // message names rl_tab_forever, the earliest one.
                                                                                                                                                                                                    RelativeLayout rlTabForever = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_tab_forever);
                                                                                                                                                                                                    if (rlTabForever != null) {
                                                                                                                                                                                                        id = R.id.rl_tab_monthly;
                                                                                                                                                                                                        // rl_tab_monthly is cast to RelativeLayout like the
                                                                                                                                                                                                        // other tabs. All four tab classes must agree with
                                                                                                                                                                                                        // these casts, not merely with one another.
                                                                                                                                                                                                        RelativeLayout rlTabMonthly = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_tab_monthly);
                                                                                                                                                                                                        if (rlTabMonthly != null) {
                                                                                                                                                                                                            id = R.id.rl_tab_watermark;
                                                                                                                                                                                                            RelativeLayout rlTabWatermark = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_tab_watermark);
                                                                                                                                                                                                            if (rlTabWatermark != null) {
                                                                                                                                                                                                                id = R.id.rl_tab_yearly;
                                                                                                                                                                                                                RelativeLayout rlTabYearly = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_tab_yearly);
                                                                                                                                                                                                                if (rlTabYearly != null) {
                                                                                                                                                                                                                    id = R.id.rv_feature;
                                                                                                                                                                                                                    // rv_feature must be an AutoPollRecyclerView. A
                                                                                                                                                                                                                    // failure here comes either as null, reported with
                                                                                                                                                                                                                    // rv_feature, or as a ClassCastException from this
                                                                                                                                                                                                                    // cast, depending on whether the id is absent or
                                                                                                                                                                                                                    // sits on the wrong class.
                                                                                                                                                                                                                    AutoPollRecyclerView rvFeature = (AutoPollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_feature);
                                                                                                                                                                                                                    if (rvFeature != null) {
                                                                                                                                                                                                                        // Like ivBack, this id is taken from
                                                                                                                                                                                                                        // com.prilaren.hpe.R.id. The layout's scroll
                                                                                                                                                                                                                        // view must use that id, and its class must be a
                                                                                                                                                                                                                        // NestedScrollView for the cast.
                                                                                                                                                                                                                        id = com.prilaren.hpe.R.id.scroll_view;
                                                                                                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.scroll_view);
                                                                                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                                                                                            id = R.id.scrollView_gp_tip;
                                                                                                                                                                                                                            // The id constant scrollView_gp_tip mixes camel case
                                                                                                                                                                                                                            // and underscores, while the field is
                                                                                                                                                                                                                            // scrollViewGpTip. The constant must spell the XML
                                                                                                                                                                                                                            // id exactly, case included, so a rename on either
                                                                                                                                                                                                                            // side has to be copied to the other.
                                                                                                                                                                                                                            InnerScrollView scrollViewGpTip = (InnerScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView_gp_tip);
                                                                                                                                                                                                                            if (scrollViewGpTip != null) {
                                                                                                                                                                                                                                id = R.id.tv_christmas_countdown;
                                                                                                                                                                                                                                // The text lookups start here and run through
                                                                                                                                                                                                                                // tv_year_tips, twenty-seven in a row, each cast to
                                                                                                                                                                                                                                // one of five classes. Changing the class of a
                                                                                                                                                                                                                                // single text element in the XML affects only that
                                                                                                                                                                                                                                // element's own cast.
                                                                                                                                                                                                                                AppUIPlusJakartaBoldTextView tvChristmasCountdown = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_christmas_countdown);
                                                                                                                                                                                                                                if (tvChristmasCountdown != null) {
                                                                                                                                                                                                                                    id = R.id.tv_continue;
                                                                                                                                                                                                                                    AppUIMediumTextView tvContinue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_continue);
                                                                                                                                                                                                                                    if (tvContinue != null) {
                                                                                                                                                                                                                                        id = R.id.tv_continue_tips;
                                                                                                                                                                                                                                        // tv_continue and tv_continue_yearly_price both cast
                                                                                                                                                                                                                                        // to AppUIMediumTextView, while tv_continue_tips,
                                                                                                                                                                                                                                        // between them, casts to AppUILightTextView. These
                                                                                                                                                                                                                                        // types must stay with their own ids; swapping the
                                                                                                                                                                                                                                        // classes of two elements in the XML breaks both
                                                                                                                                                                                                                                        // casts.
                                                                                                                                                                                                                                        AppUILightTextView tvContinueTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_continue_tips);
                                                                                                                                                                                                                                        if (tvContinueTips != null) {
                                                                                                                                                                                                                                            id = R.id.tv_continue_yearly_price;
                                                                                                                                                                                                                                            AppUIMediumTextView tvContinueYearlyPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_continue_yearly_price);
                                                                                                                                                                                                                                            if (tvContinueYearlyPrice != null) {
                                                                                                                                                                                                                                                id = R.id.tv_countdown;
                                                                                                                                                                                                                                                // tv_countdown is cast to AppUIRegularTextView,
                                                                                                                                                                                                                                                // unlike tv_christmas_countdown and
                                                                                                                                                                                                                                                // tv_new_year_countdown, which share a different
                                                                                                                                                                                                                                                // bold class. Three countdown ids mean three
                                                                                                                                                                                                                                                // separate views, each with its own field.
                                                                                                                                                                                                                                                AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_countdown);
                                                                                                                                                                                                                                                if (tvCountdown != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_display_forever_original_price;
                                                                                                                                                                                                                                                    // tv_display_forever_original_price is cast to
                                                                                                                                                                                                                                                    // AppUISemiBoldTextView, the same class as the
                                                                                                                                                                                                                                                    // forever and month price views. A layout that gives
                                                                                                                                                                                                                                                    // it any other text class would fail here.
                                                                                                                                                                                                                                                    AppUISemiBoldTextView tvDisplayForeverOriginalPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_display_forever_original_price);
                                                                                                                                                                                                                                                    if (tvDisplayForeverOriginalPrice != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_display_remove_watermark_price;
                                                                                                                                                                                                                                                        AppUISemiBoldTextView tvDisplayRemoveWatermarkPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_display_remove_watermark_price);
                                                                                                                                                                                                                                                        if (tvDisplayRemoveWatermarkPrice != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_forever;
                                                                                                                                                                                                                                                            AppUISemiBoldTextView tvForever = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_forever);
                                                                                                                                                                                                                                                            if (tvForever != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_forever_price;
                                                                                                                                                                                                                                                                AppUISemiBoldTextView tvForeverPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_forever_price);
                                                                                                                                                                                                                                                                if (tvForeverPrice != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_forever_tips;
                                                                                                                                                                                                                                                                    AppUIRegularTextView tvForeverTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_forever_tips);
                                                                                                                                                                                                                                                                    if (tvForeverTips != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_month;
                                                                                                                                                                                                                                                                        AppUISemiBoldTextView tvMonth = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_month);
                                                                                                                                                                                                                                                                        if (tvMonth != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_month_price;
                                                                                                                                                                                                                                                                            // tv_month_price and tv_month_price_per are two
                                                                                                                                                                                                                                                                            // lookups, both AppUISemiBoldTextView. An absent
                                                                                                                                                                                                                                                                            // per-month view is reported only after tv_month and
                                                                                                                                                                                                                                                                            // tv_month_price were found.
                                                                                                                                                                                                                                                                            AppUISemiBoldTextView tvMonthPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_month_price);
                                                                                                                                                                                                                                                                            if (tvMonthPrice != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_month_price_per;
                                                                                                                                                                                                                                                                                AppUISemiBoldTextView tvMonthPricePer = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_month_price_per);
                                                                                                                                                                                                                                                                                if (tvMonthPricePer != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_month_tips;
                                                                                                                                                                                                                                                                                    AppUIRegularTextView tvMonthTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_month_tips);
                                                                                                                                                                                                                                                                                    if (tvMonthTips != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_new_year_countdown;
                                                                                                                                                                                                                                                                                        AppUIPlusJakartaBoldTextView tvNewYearCountdown = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_new_year_countdown);
                                                                                                                                                                                                                                                                                        if (tvNewYearCountdown != null) {
                                                                                                                                                                                                                                                                                            id = R.id.tv_other_plan;
                                                                                                                                                                                                                                                                                            AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_other_plan);
                                                                                                                                                                                                                                                                                            if (tvOtherPlan != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tv_price_float_loading_text;
                                                                                                                                                                                                                                                                                                AppUIRegularTextView tvPriceFloatLoadingText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_price_float_loading_text);
                                                                                                                                                                                                                                                                                                if (tvPriceFloatLoadingText != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.tv_privacy_policy;
                                                                                                                                                                                                                                                                                                    // tv_privacy_policy uses AppUILightTextView, as do
                                                                                                                                                                                                                                                                                                    // tv_continue_tips, tv_terms_of_use and
                                                                                                                                                                                                                                                                                                    // tv_watermark_tips, four lookups in all that share
                                                                                                                                                                                                                                                                                                    // that class.
                                                                                                                                                                                                                                                                                                    AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);
                                                                                                                                                                                                                                                                                                    if (tvPrivacyPolicy != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.tv_remove_watermark;
                                                                                                                                                                                                                                                                                                        AppUISemiBoldTextView tvRemoveWatermark = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_remove_watermark);
                                                                                                                                                                                                                                                                                                        if (tvRemoveWatermark != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.tv_remove_watermark_price;
                                                                                                                                                                                                                                                                                                            AppUISemiBoldTextView tvRemoveWatermarkPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_remove_watermark_price);
                                                                                                                                                                                                                                                                                                            if (tvRemoveWatermarkPrice != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.tv_terms_of_use;
                                                                                                                                                                                                                                                                                                                // tv_terms_of_use is one of the last ten lookups. A
                                                                                                                                                                                                                                                                                                                // failure this deep means every view from
                                                                                                                                                                                                                                                                                                                // btn_float_btn through tv_remove_watermark_price
                                                                                                                                                                                                                                                                                                                // was already found.
                                                                                                                                                                                                                                                                                                                AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms_of_use);
                                                                                                                                                                                                                                                                                                                if (tvTermsOfUse != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.tv_vip_desc_label_3_text;
                                                                                                                                                                                                                                                                                                                    // Of the three image labels found earlier, only the
                                                                                                                                                                                                                                                                                                                    // third has a text view bound here.
                                                                                                                                                                                                                                                                                                                    // tv_vip_desc_label_3_text is separate from
                                                                                                                                                                                                                                                                                                                    // iv_vip_desc_label_3, so both are required.
                                                                                                                                                                                                                                                                                                                    AppUIRegularTextView tvVipDescLabel3Text = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_desc_label_3_text);
                                                                                                                                                                                                                                                                                                                    if (tvVipDescLabel3Text != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.tv_watermark_tips;
                                                                                                                                                                                                                                                                                                                        AppUILightTextView tvWatermarkTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_watermark_tips);
                                                                                                                                                                                                                                                                                                                        if (tvWatermarkTips != null) {
                                                                                                                                                                                                                                                                                                                            id = R.id.tv_year;
                                                                                                                                                                                                                                                                                                                            AppUISemiBoldTextView tvYear = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_year);
                                                                                                                                                                                                                                                                                                                            if (tvYear != null) {
                                                                                                                                                                                                                                                                                                                                id = R.id.tv_year_price;
                                                                                                                                                                                                                                                                                                                                AppUISemiBoldTextView tvYearPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_price);
                                                                                                                                                                                                                                                                                                                                if (tvYearPrice != null) {
                                                                                                                                                                                                                                                                                                                                    id = R.id.tv_year_price_per;
                                                                                                                                                                                                                                                                                                                                    // tv_year_price_per follows tv_year and
                                                                                                                                                                                                                                                                                                                                    // tv_year_price in the same pattern as the month
                                                                                                                                                                                                                                                                                                                                    // group. If the year ids are absent, they are
                                                                                                                                                                                                                                                                                                                                    // reported in the order year, price, per, tips.
                                                                                                                                                                                                                                                                                                                                    AppUISemiBoldTextView tvYearPricePer = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_price_per);
                                                                                                                                                                                                                                                                                                                                    if (tvYearPricePer != null) {
                                                                                                                                                                                                                                                                                                                                        id = R.id.tv_year_tips;
                                                                                                                                                                                                                                                                                                                                        AppUIRegularTextView tvYearTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_tips);
                                                                                                                                                                                                                                                                                                                                        if (tvYearTips != null) {
                                                                                                                                                                                                                                                                                                                                            id = R.id.v_line_top;
                                                                                                                                                                                                                                                                                                                                            // v_line_top needs no cast, because
                                                                                                                                                                                                                                                                                                                                            // findChildViewById is generic and the target here
                                                                                                                                                                                                                                                                                                                                            // is View. This lookup and the next can fail only by
                                                                                                                                                                                                                                                                                                                                            // being null, never with a ClassCastException.
                                                                                                                                                                                                                                                                                                                                            View vLineTop = ViewBindings.findChildViewById(rootView, R.id.v_line_top);
                                                                                                                                                                                                                                                                                                                                            if (vLineTop != null) {
                                                                                                                                                                                                                                                                                                                                                id = R.id.v_original_oblique_line;
                                                                                                                                                                                                                                                                                                                                                // v_original_oblique_line is the second of the two
                                                                                                                                                                                                                                                                                                                                                // uncast lookups. Its id is checked after
                                                                                                                                                                                                                                                                                                                                                // v_line_top, so an absent v_line_top is always the
                                                                                                                                                                                                                                                                                                                                                // one reported when both are absent.
                                                                                                                                                                                                                                                                                                                                                View vOriginalObliqueLine = ViewBindings.findChildViewById(rootView, R.id.v_original_oblique_line);
                                                                                                                                                                                                                                                                                                                                                if (vOriginalObliqueLine != null) {
                                                                                                                                                                                                                                                                                                                                                    id = R.id.vp_banner;
                                                                                                                                                                                                                                                                                                                                                    // vp_banner is the last id. id is set to it only
                                                                                                                                                                                                                                                                                                                                                    // after all 83 earlier lookups succeeded, so a
                                                                                                                                                                                                                                                                                                                                                    // message naming vp_banner means every other
                                                                                                                                                                                                                                                                                                                                                    // required view was present.
                                                                                                                                                                                                                                                                                                                                                    ViewPager vpBanner = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vp_banner);
                                                                                                                                                                                                                                                                                                                                                    // This innermost test is the only path to a non-null
                                                                                                                                                                                                                                                                                                                                                    // result. Every other path leaves all the if blocks
                                                                                                                                                                                                                                                                                                                                                    // and reaches the error code after the closing
                                                                                                                                                                                                                                                                                                                                                    // braces.
                                                                                                                                                                                                                                                                                                                                                    if (vpBanner != null) {
                                                                                                                                                                                                                                                                                                                                                        // The arguments appear in the constructor's
                                                                                                                                                                                                                                                                                                                                                        // parameter order, starting with rootView cast to
                                                                                                                                                                                                                                                                                                                                                        // PageRootViewGroup. That cast runs only now, after
                                                                                                                                                                                                                                                                                                                                                        // all 84 child lookups, so a root of the wrong class
                                                                                                                                                                                                                                                                                                                                                        // is detected only after every child was found. It
                                                                                                                                                                                                                                                                                                                                                        // then surfaces as a ClassCastException, not through
                                                                                                                                                                                                                                                                                                                                                        // the missing-view message.
                                                                                                                                                                                                                                                                                                                                                        return new ActivityPurchaseBinding((PageRootViewGroup) rootView, btnFloatBtn, btnFloatBtnTips, cl2024ChristmasCoupon, cl2024NewYearCoupon, clAllContainer, clContainerA, clContainerB, clFloatPrice, clPremiumFeatureDetail, clPremiumFeatureDetailTop, indicatorView, ivBack, ivChristmasSocks, ivChristmasUseCoupon, ivFloatPriceLoading, ivForeverPriceLoading, ivMonthlyPriceLoading, ivMonthlyTipsLoading, ivNewYearUseCoupon, ivPremiumFeatureDetailBack, ivBridaviaVip, ivSelectIconForever, ivTopBanner, ivUseCoupon, ivVipDescLabel1, ivVipDescLabel2, ivVipDescLabel3, ivWatermarkPriceLoading, ivYearlyPriceLoading, ivYearlyTipsLoading, llBanner, llBtnFloat, llChristmasCouponCountdownTips, llContinue3DayFree, llCouponCountdownTips, llFeatureBanner, llForeverFloatPriceLoading, llMonthlyTipsLoading, llMoreFeatureBtn, llMoreFeatureBtnB, llNewYearCouponCountdownTips, llPremiumFeatureDetail, llPurchaseRegion, llYearlyTipsLoading, rlContinue, rlDisplayRemoveWatermark, rlForeverOriginal, rlTabForever, rlTabMonthly, rlTabWatermark, rlTabYearly, rvFeature, scrollView, scrollViewGpTip, tvChristmasCountdown, tvContinue, tvContinueTips, tvContinueYearlyPrice, tvCountdown, tvDisplayForeverOriginalPrice, tvDisplayRemoveWatermarkPrice, tvForever, tvForeverPrice, tvForeverTips, tvMonth, tvMonthPrice, tvMonthPricePer, tvMonthTips, tvNewYearCountdown, tvOtherPlan, tvPriceFloatLoadingText, tvPrivacyPolicy, tvRemoveWatermark, tvRemoveWatermarkPrice, tvTermsOfUse, tvVipDescLabel3Text, tvWatermarkTips, tvYear, tvYearPrice, tvYearPricePer, tvYearTips, vLineTop, vOriginalObliqueLine, vpBanner);
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int left in id into a name of the form package:type/entry, for
        // example ending in id/tv_month when tv_month was the first id not found. If rootView is
        // null, the first lookup returns null and this line throws a NullPointerException on
        // rootView.getResources() before any message is built. An id with no resource entry would
        // make getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, such as the prefix
        // joined to a name ending in id/tv_month. concat adds no separator, so the space at the
        // end of the prefix is what keeps the two parts apart.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // This is reached only when some lookup failed. Whatever NullChecks.throwNullPointer does with the message, once
        // it returns, the caller gets null and not a binding.
        return null;
    }
}
