/*
 * Binds the views of the activity_setting layout to typed final fields, so settings code can reach
 * each one without repeated lookups. A binding comes either from inflate, which builds the layout
 * from R.layout.activity_setting and hands the new root to bind, or from calling bind directly on
 * a root that already exists. bind looks up every required child by id in a fixed order and stops
 * at the first one it cannot find, naming that id in the failure message. The private constructor
 * runs only when every lookup has succeeded. The resulting object holds view references and no
 * other state, so it stays meaningful for as long as the view tree it was bound to.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.setting.SettingBannerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so the root is reachable through getRoot. Instances come only from the
 * static factories, because the constructor is private.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows View to
     * PageRootViewGroup. The value is the same object that was passed to bind and cast there.
     */
    private final PageRootViewGroup rootView;
    /**
     * Every public field below is final and is set once by the constructor. bind reaches the
     * constructor only after each lookup returned a non-null view, so none of these fields is null
     * on a binding obtained from bind or inflate. gdprLine is held as a plain View, so its
     * concrete class in the layout is never checked.
     */
    public final View gdprLine;
    /**
     * Declared as AppUILightTextView. The cast in bind fixes that type and throws
     * ClassCastException if the layout puts a different class under iv_agreement.
     */
    public final AppUILightTextView ivAgreement;
    public final ImageView ivBack;
    public final SettingBannerView ivBanner;
    public final ImageView ivDefaultDepthMode;
    public final ImageView ivOffer;
    public final ImageView ivStartPageNext;
    public final AppUILightTextView ivSupport;
    public final AppUILightTextView ivSwitch;
    public final AppUILightTextView ivTutorial;
    public final AppUILightTextView ivVip;
    public final LinearLayout llCouponPriceLoading;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlAdBanner;
    public final RelativeLayout rlCameraQuickStart;
    public final RelativeLayout rlContactUs;
    /**
     * Typed LinearLayout, unlike the other rl fields, to match its cast in bind. Changing either
     * one alone breaks compilation or binding.
     */
    public final LinearLayout rlContainer;
    public final RelativeLayout rlCoupon;
    public final RelativeLayout rlDefaultDepthMode;
    public final RelativeLayout rlDownloadModel;
    public final RelativeLayout rlEditQuickStart;
    public final RelativeLayout rlEffectApertureNor;
    public final RelativeLayout rlEffectApertureSel;
    public final RelativeLayout rlEffectFocusNor;
    public final RelativeLayout rlEffectFocusSel;
    public final RelativeLayout rlFaq;
    public final RelativeLayout rlFeedback;
    public final RelativeLayout rlGdpr;
    public final RelativeLayout rlPrivacyPolicy;
    public final RelativeLayout rlRateUs;
    public final RelativeLayout rlRestorePurchase;
    public final RelativeLayout rlSaveWithWatermark;
    public final RelativeLayout rlShareUs;
    public final RelativeLayout rlSoundEffect;
    public final RelativeLayout rlSoundEffectAperture;
    public final RelativeLayout rlSoundEffectFocus;
    public final RelativeLayout rlStartPage;
    public final RelativeLayout rlSubscriptionInfo;
    public final RelativeLayout rlTermsOfUse;
    public final RelativeLayout rlTopBar;
    public final RelativeLayout rlUpdateInfo;
    public final RelativeLayout rlUpgrade;
    /**
     * Like gdprLine and vDownloadModelLine, this is a plain View with no cast in bind, so any view
     * class in the layout satisfies it.
     */
    public final View splitDefaultDepthMode;
    public final AppUILightTextView tvCoupons;
    public final AppUILightTextView tvDefaultDepthMode;
    public final AppUILightTextView tvShutterSoundName;
    /**
     * The only AppUIRegularTextView field; the other text fields are AppUILightTextView. Changing
     * the class in the layout without changing this type makes bind fail at its cast.
     */
    public final AppUIRegularTextView tvStartPage;
    public final AppUILightTextView tvUpgrade;
    public final AppUILightTextView tvVersion;
    public final AppUILightTextView tvWatermarkName;
    public final View vDownloadModelLine;
    public final RelativeLayout vGroupAgreement;
    public final RelativeLayout vGroupSupport;
    public final RelativeLayout vGroupSwitch;
    public final RelativeLayout vGroupTutorial;
    public final RelativeLayout vGroupVip;

    /**
     * Called only from bind, with arguments already checked for null, in the same order as the
     * field declarations. Adding a view means extending the field list, this parameter list, the
     * assignments and the call in bind together. Arguments are matched by position and many share
     * a type, so a misplaced argument would still compile and quietly swap two fields.
     */
    private ActivitySettingBinding(PageRootViewGroup rootView,
            View gdprLine,
            AppUILightTextView ivAgreement,
            ImageView ivBack,
            SettingBannerView ivBanner,
            ImageView ivDefaultDepthMode,
            ImageView ivOffer,
            ImageView ivStartPageNext,
            AppUILightTextView ivSupport,
            AppUILightTextView ivSwitch,
            AppUILightTextView ivTutorial,
            AppUILightTextView ivVip,
            LinearLayout llCouponPriceLoading,
            RelativeLayout rlAboutUs,
            RelativeLayout rlAdBanner,
            RelativeLayout rlCameraQuickStart,
            RelativeLayout rlContactUs,
            LinearLayout rlContainer,
            RelativeLayout rlCoupon,
            RelativeLayout rlDefaultDepthMode,
            RelativeLayout rlDownloadModel,
            RelativeLayout rlEditQuickStart,
            RelativeLayout rlEffectApertureNor,
            RelativeLayout rlEffectApertureSel,
            RelativeLayout rlEffectFocusNor,
            RelativeLayout rlEffectFocusSel,
            RelativeLayout rlFaq,
            RelativeLayout rlFeedback,
            RelativeLayout rlGdpr,
            RelativeLayout rlPrivacyPolicy,
            RelativeLayout rlRateUs,
            RelativeLayout rlRestorePurchase,
            RelativeLayout rlSaveWithWatermark,
            RelativeLayout rlShareUs,
            RelativeLayout rlSoundEffect,
            RelativeLayout rlSoundEffectAperture,
            RelativeLayout rlSoundEffectFocus,
            RelativeLayout rlStartPage,
            RelativeLayout rlSubscriptionInfo,
            RelativeLayout rlTermsOfUse,
            RelativeLayout rlTopBar,
            RelativeLayout rlUpdateInfo,
            RelativeLayout rlUpgrade,
            View splitDefaultDepthMode,
            AppUILightTextView tvCoupons,
            AppUILightTextView tvDefaultDepthMode,
            AppUILightTextView tvShutterSoundName,
            AppUIRegularTextView tvStartPage,
            AppUILightTextView tvUpgrade,
            AppUILightTextView tvVersion,
            AppUILightTextView tvWatermarkName,
            View vDownloadModelLine,
            RelativeLayout vGroupAgreement,
            RelativeLayout vGroupSupport,
            RelativeLayout vGroupSwitch,
            RelativeLayout vGroupTutorial,
            RelativeLayout vGroupVip) {
        // Plain assignments with no validation, because bind has already rejected every null
        // before calling here.
        this.rootView = rootView;
        this.gdprLine = gdprLine;
        this.ivAgreement = ivAgreement;
        this.ivBack = ivBack;
        this.ivBanner = ivBanner;
        this.ivDefaultDepthMode = ivDefaultDepthMode;
        this.ivOffer = ivOffer;
        this.ivStartPageNext = ivStartPageNext;
        this.ivSupport = ivSupport;
        this.ivSwitch = ivSwitch;
        this.ivTutorial = ivTutorial;
        this.ivVip = ivVip;
        this.llCouponPriceLoading = llCouponPriceLoading;
        this.rlAboutUs = rlAboutUs;
        this.rlAdBanner = rlAdBanner;
        this.rlCameraQuickStart = rlCameraQuickStart;
        this.rlContactUs = rlContactUs;
        this.rlContainer = rlContainer;
        this.rlCoupon = rlCoupon;
        this.rlDefaultDepthMode = rlDefaultDepthMode;
        this.rlDownloadModel = rlDownloadModel;
        this.rlEditQuickStart = rlEditQuickStart;
        this.rlEffectApertureNor = rlEffectApertureNor;
        this.rlEffectApertureSel = rlEffectApertureSel;
        this.rlEffectFocusNor = rlEffectFocusNor;
        this.rlEffectFocusSel = rlEffectFocusSel;
        this.rlFaq = rlFaq;
        this.rlFeedback = rlFeedback;
        this.rlGdpr = rlGdpr;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlRateUs = rlRateUs;
        this.rlRestorePurchase = rlRestorePurchase;
        this.rlSaveWithWatermark = rlSaveWithWatermark;
        this.rlShareUs = rlShareUs;
        this.rlSoundEffect = rlSoundEffect;
        this.rlSoundEffectAperture = rlSoundEffectAperture;
        this.rlSoundEffectFocus = rlSoundEffectFocus;
        this.rlStartPage = rlStartPage;
        this.rlSubscriptionInfo = rlSubscriptionInfo;
        this.rlTermsOfUse = rlTermsOfUse;
        this.rlTopBar = rlTopBar;
        this.rlUpdateInfo = rlUpdateInfo;
        this.rlUpgrade = rlUpgrade;
        this.splitDefaultDepthMode = splitDefaultDepthMode;
        this.tvCoupons = tvCoupons;
        this.tvDefaultDepthMode = tvDefaultDepthMode;
        this.tvShutterSoundName = tvShutterSoundName;
        this.tvStartPage = tvStartPage;
        this.tvUpgrade = tvUpgrade;
        this.tvVersion = tvVersion;
        this.tvWatermarkName = tvWatermarkName;
        this.vDownloadModelLine = vDownloadModelLine;
        this.vGroupAgreement = vGroupAgreement;
        this.vGroupSupport = vGroupSupport;
        this.vGroupSwitch = vGroupSwitch;
        this.vGroupTutorial = vGroupTutorial;
        this.vGroupVip = vGroupVip;
    }

    /**
     * Returns the stored root as PageRootViewGroup. Java allows this narrower return type when
     * overriding ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree by delegating with a null parent and attachToParent false. The root
     * therefore gets no layout params from a parent, and the caller must place it itself, for
     * example with setContentView.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since parent.addView is called on it.
     * The parent is still passed to inflate when attaching, so its layout params apply to the
     * root, and the view is added only afterwards.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated layout root itself rather
        // than the parent, which is the view bind expects. A non-null parent is used here only to
        // generate layout params for that root.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a required view is missing, the root is already attached to
            // parent when the failure is reported.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from activity_setting, whether freshly inflated or produced
     * elsewhere. Each required id is looked up with ViewBindings.findChildViewById under rootView
     * and cast to its field's type. A null result jumps out of the labelled block while id still
     * holds the id that failed. Because the checks run in sequence, only the first missing view is
     * named even when several are absent. A view of the wrong class fails with ClassCastException
     * at its cast instead of reaching the message below.
     */
    public static ActivitySettingBinding bind(View rootView) {
        // Shared by all lookups and assigned before each search, so after a break it still
        // identifies the view that was not found. The error path after the block depends on that.
        int id;
        // The label lets every failed lookup leave with a single break instead of repeating the
        // error code. Falling out of the block always means a required view was missing, because
        // the success path returns from inside it.
        missingId: {
            id = R.id.gdpr_line;
            // A null result here is the only thing that takes the break. The value is kept as a
            // plain View, so no cast can fail on this lookup.
            View gdprLine = ViewBindings.findChildViewById(rootView, id);
            if (gdprLine == null) {
                break missingId;
            }

            id = R.id.iv_agreement;
            AppUILightTextView ivAgreement = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class, not the app's own. The layout must
            // use that same id for the lookup to find the view.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            // Cast to the app's own SettingBannerView, so the layout must declare that custom
            // class, or a subclass, under iv_banner.
            SettingBannerView ivBanner = (SettingBannerView) ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_default_depth_mode;
            ImageView ivDefaultDepthMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultDepthMode == null) {
                break missingId;
            }

            id = R.id.iv_offer;
            ImageView ivOffer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOffer == null) {
                break missingId;
            }

            id = R.id.iv_start_page_next;
            ImageView ivStartPageNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartPageNext == null) {
                break missingId;
            }

            id = R.id.iv_support;
            AppUILightTextView ivSupport = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSupport == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            AppUILightTextView ivSwitch = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppUILightTextView ivTutorial = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            AppUILightTextView ivVip = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_coupon_price_loading;
            // Cast to LinearLayout, as is rlContainer below. These are the only two LinearLayout
            // lookups among the many RelativeLayout ones.
            LinearLayout llCouponPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCouponPriceLoading == null) {
                break missingId;
            }

            id = R.id.rl_about_us;
            RelativeLayout rlAboutUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAboutUs == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_camera_quick_start;
            RelativeLayout rlCameraQuickStart = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCameraQuickStart == null) {
                break missingId;
            }

            id = R.id.rl_contact_us;
            RelativeLayout rlContactUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContactUs == null) {
                break missingId;
            }

            id = R.id.rl_container;
            // The element carrying rl_container must be a LinearLayout or a subclass, even though
            // its id prefix matches the RelativeLayout lookups around it.
            LinearLayout rlContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_coupon;
            RelativeLayout rlCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCoupon == null) {
                break missingId;
            }

            id = R.id.rl_default_depth_mode;
            RelativeLayout rlDefaultDepthMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultDepthMode == null) {
                break missingId;
            }

            id = R.id.rl_download_model;
            RelativeLayout rlDownloadModel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDownloadModel == null) {
                break missingId;
            }

            id = R.id.rl_edit_quick_start;
            RelativeLayout rlEditQuickStart = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEditQuickStart == null) {
                break missingId;
            }

            id = R.id.rl_effect_aperture_nor;
            RelativeLayout rlEffectApertureNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEffectApertureNor == null) {
                break missingId;
            }

            id = R.id.rl_effect_aperture_sel;
            RelativeLayout rlEffectApertureSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEffectApertureSel == null) {
                break missingId;
            }

            id = R.id.rl_effect_focus_nor;
            RelativeLayout rlEffectFocusNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEffectFocusNor == null) {
                break missingId;
            }

            id = R.id.rl_effect_focus_sel;
            RelativeLayout rlEffectFocusSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEffectFocusSel == null) {
                break missingId;
            }

            id = R.id.rl_faq;
            RelativeLayout rlFaq = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFaq == null) {
                break missingId;
            }

            id = R.id.rl_feedback;
            RelativeLayout rlFeedback = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFeedback == null) {
                break missingId;
            }

            id = R.id.rl_gdpr;
            RelativeLayout rlGdpr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlGdpr == null) {
                break missingId;
            }

            id = R.id.rl_privacy_policy;
            RelativeLayout rlPrivacyPolicy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_rate_us;
            RelativeLayout rlRateUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRateUs == null) {
                break missingId;
            }

            id = R.id.rl_restore_purchase;
            RelativeLayout rlRestorePurchase = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRestorePurchase == null) {
                break missingId;
            }

            id = R.id.rl_save_with_watermark;
            RelativeLayout rlSaveWithWatermark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSaveWithWatermark == null) {
                break missingId;
            }

            id = R.id.rl_share_us;
            RelativeLayout rlShareUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShareUs == null) {
                break missingId;
            }

            id = R.id.rl_sound_effect;
            RelativeLayout rlSoundEffect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSoundEffect == null) {
                break missingId;
            }

            id = R.id.rl_sound_effect_aperture;
            RelativeLayout rlSoundEffectAperture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSoundEffectAperture == null) {
                break missingId;
            }

            id = R.id.rl_sound_effect_focus;
            RelativeLayout rlSoundEffectFocus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSoundEffectFocus == null) {
                break missingId;
            }

            id = R.id.rl_start_page;
            RelativeLayout rlStartPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlStartPage == null) {
                break missingId;
            }

            id = R.id.rl_subscription_info;
            RelativeLayout rlSubscriptionInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSubscriptionInfo == null) {
                break missingId;
            }

            id = R.id.rl_terms_of_use;
            RelativeLayout rlTermsOfUse = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTermsOfUse == null) {
                break missingId;
            }

            // The top bar id is also taken from the com.prilaren.hpe R class and must match the
            // id used in the layout.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rl_update_info;
            RelativeLayout rlUpdateInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUpdateInfo == null) {
                break missingId;
            }

            id = R.id.rl_upgrade;
            RelativeLayout rlUpgrade = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUpgrade == null) {
                break missingId;
            }

            id = R.id.split_default_depth_mode;
            // No cast here, matching the field's plain View type, so only presence is checked for
            // this id.
            View splitDefaultDepthMode = ViewBindings.findChildViewById(rootView, id);
            if (splitDefaultDepthMode == null) {
                break missingId;
            }

            id = R.id.tv_coupons;
            AppUILightTextView tvCoupons = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoupons == null) {
                break missingId;
            }

            id = R.id.tv_default_depth_mode;
            AppUILightTextView tvDefaultDepthMode = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultDepthMode == null) {
                break missingId;
            }

            id = R.id.tv_shutter_sound_name;
            AppUILightTextView tvShutterSoundName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutterSoundName == null) {
                break missingId;
            }

            id = R.id.tv_start_page;
            // The single lookup cast to AppUIRegularTextView, so it must agree with the
            // tvStartPage field type.
            AppUIRegularTextView tvStartPage = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartPage == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            AppUILightTextView tvUpgrade = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            // The version text id is taken from the com.prilaren.hpe R class as well.
            id = com.prilaren.hpe.R.id.tv_version;
            AppUILightTextView tvVersion = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_watermark_name;
            AppUILightTextView tvWatermarkName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWatermarkName == null) {
                break missingId;
            }

            id = R.id.v_download_model_line;
            // Another uncast plain View. Like gdprLine and splitDefaultDepthMode, it is checked
            // for presence only.
            View vDownloadModelLine = ViewBindings.findChildViewById(rootView, id);
            if (vDownloadModelLine == null) {
                break missingId;
            }

            id = R.id.v_group_agreement;
            RelativeLayout vGroupAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vGroupAgreement == null) {
                break missingId;
            }

            id = R.id.v_group_support;
            RelativeLayout vGroupSupport = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vGroupSupport == null) {
                break missingId;
            }

            id = R.id.v_group_switch;
            RelativeLayout vGroupSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vGroupSwitch == null) {
                break missingId;
            }

            id = R.id.v_group_tutorial;
            RelativeLayout vGroupTutorial = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vGroupTutorial == null) {
                break missingId;
            }

            // The last lookup. Passing this check means every required view was found, so control
            // continues to the constructor call.
            id = R.id.v_group_vip;
            RelativeLayout vGroupVip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vGroupVip == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of the wrong class
            // shows up as a ClassCastException rather than as the missing-view message. The
            // arguments must follow the constructor's positional order exactly.
            return new ActivitySettingBinding((PageRootViewGroup) rootView, gdprLine, ivAgreement,
                    ivBack, ivBanner, ivDefaultDepthMode, ivOffer, ivStartPageNext, ivSupport,
                    ivSwitch, ivTutorial, ivVip, llCouponPriceLoading, rlAboutUs, rlAdBanner,
                    rlCameraQuickStart, rlContactUs, rlContainer, rlCoupon, rlDefaultDepthMode,
                    rlDownloadModel, rlEditQuickStart, rlEffectApertureNor, rlEffectApertureSel,
                    rlEffectFocusNor, rlEffectFocusSel, rlFaq, rlFeedback, rlGdpr, rlPrivacyPolicy,
                    rlRateUs, rlRestorePurchase, rlSaveWithWatermark, rlShareUs, rlSoundEffect,
                    rlSoundEffectAperture, rlSoundEffectFocus, rlStartPage, rlSubscriptionInfo,
                    rlTermsOfUse, rlTopBar, rlUpdateInfo, rlUpgrade, splitDefaultDepthMode,
                    tvCoupons, tvDefaultDepthMode, tvShutterSoundName, tvStartPage, tvUpgrade,
                    tvVersion, tvWatermarkName, vDownloadModelLine, vGroupAgreement, vGroupSupport,
                    vGroupSwitch, vGroupTutorial, vGroupVip);
        }
        // Reached only through a break. getResourceName turns the saved id into its full name in
        // package:type/entry form. For example, a layout lacking rl_faq stops at that lookup and
        // yields a message ending in :id/rl_faq, even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing view. This call is the only reporting path bind has
        // for a missing view.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // If the call above returns normally, bind itself returns null, so callers that
        // dereference the result depend on that call not returning.
        return null;
    }
}
