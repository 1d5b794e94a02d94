/*
 * Backs the purchase page: it holds the displayed prices, the selected purchase type and the
 * banner list, starts billing flows and reacts to purchase results. refreshPrices copies prices
 * from BillingManager into the string and float fields, and the getters and getBannerButtonText
 * read them back for display. purchaseType is set by setPurchaseType, togglePlan or
 * finishOrContinue, and it picks both the product id in getCurrentProductId and whether
 * purchaseCurrent calls buySubs or buyInapp. onCreated registers with EventBus, after which
 * onVipStateUpdate handles code 1002 by refreshing prices and code 1001 by reporting the bought
 * product and showing a success dialog. Most state changes end by dispatching
 * Event.EventTypes.pause.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.app.Activity;
import android.text.TextUtils;

import app.coupon.CouponManager;
import app.core2.PageNavigator;
import app.banner.PurchaseBannerConfig;
import app.alvitra.VipFeatureModel;
import app.newyear.NewYearPurchasePresenter;
import app.purchase.christmas.ChristmasPurchasePresenter;
import app.statistics.report.UserBehaviorCollector;
import app.statistics.report.UserBehaviorReporter;

import analytics.CouponEvents;
import analytics.CouponTracker;
import analytics.InPurchaseStyleTracker;
import analytics.OneKeyExportEventTracker;
import analytics.PromoEventTracker;
import analytics.DialogTracker;
import analytics.PurchaseTracker;
import analytics.CalsaRoTracker;

import tips.PurchaseDialog;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.purchase.banner.BannerInfo;
import com.weltetec.depthEditor.app.page.purchase.coupondialog.NewUserCouponController;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.SummerCouponHelper;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags;
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest;

import membercenter.MemberCenterHelper;

import vipbilling.VipBillingController;
import vipbilling.VipStateChecker;

import purchasecache.PurchaseCacheManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import app.model3.VipStateEvent;

import purchase2.PurchaseSuccessDialog;

import cynolio.CynoLioController;

public class PurchasePageContext extends BasePurchasePageContext<PurchaseActivity> {
    /**
     * Read only in purchaseCurrent, where it must be true for a queued pendingPurchaseType to
     * replace purchaseType.
     */
    public boolean needsRefresh;
    public final VipFeatureModel subscriptionHelper = new VipFeatureModel(this);
    /**
     * -1 means nothing is queued; purchaseCurrent consumes a queued value and resets it to -1.
     */
    public int pendingPurchaseType = -1;
    /**
     * Stays 0 unless onShow finds a promotion state: 3 for the Christmas state, 4 for the New Year
     * state.
     */
    public int vipStatus = 0;

    /**
     * Fallback display strings, shown until refreshPrices replaces them with the values
     * BillingManager returns.
     */
    public String yearlyPrice = "$15.99";
    public String foreverPrice = "$19.99";
    public String monthlyPrice = "$3.99";
    public String watermarkAPrice = "$0.99";
    public String watermarkBPrice = "$1.99";
    public String lastProductId = "";
    /**
     * Yearly price spread over 12 months, in whole currency units; with the 15990000-micros
     * default this is 15990000 / 12 / 1e6 ≈ 1.3325.
     */
    public float yearlyMonthlyPrice;
    public float weeklyPrice;
    public float dailyPrice;
    /**
     * Static, so it is shared by every instance of this page; purchaseCurrent clears it before
     * each purchase starts.
     */
    public static boolean sPurchaseStarted;
    public int bannerPosition;
    /**
     * Purchase code from 0 to 8, mapped to a product id by getCurrentProductId and to a button
     * label by getBannerButtonText.
     */
    public int purchaseType;
    /**
     * This class only ever sets it to true, in onShow when VIP is already unlocked and on a 1002
     * VIP event; isPendingRefresh reads it.
     */
    public boolean hasPendingSelection;
    /**
     * handleBelreTro and isFirstTab treat 0 and 1 as the two tabs; the default is 1.
     */
    public int selectedTab = 1;
    /**
     * togglePlan flips it; true goes with the special-offer forever product (type 8) and false
     * with the regular forever product (type 2).
     */
    public boolean monthlyPlanSelected = true;
    /**
     * onBannersLoaded refills this same list in place, so a reference obtained from getBanners2
     * stays current.
     */
    public List<BannerInfo> banners2 = new ArrayList<>();
    // 弹窗相关
    public final CynoLioController startupDialogHelper = new CynoLioController(this);
    public final PurchaseDialog purchaseDialog = new PurchaseDialog(this);
    public final NewUserCouponController couponDialog = new NewUserCouponController(this);
    public final VipBillingController vipBillingController = new VipBillingController(this);
    public final MemberCenterHelper memberCenterHelper = new MemberCenterHelper(this);
    public final ChristmasPurchasePresenter purchaseHelper = new ChristmasPurchasePresenter(this);
    public final NewYearPurchasePresenter promotionHelper = new NewYearPurchasePresenter(this);
    public boolean openedFromHome;

    /**
     * Same as the three-argument form with fromHome false, so closing the page dismisses it
     * instead of opening the home page.
     */
    public PurchasePageContext(PageNavigator manager, PurchaseTracker.PageInfo pageInfo) {
        this(manager, pageInfo, false);
    }

    public PurchasePageContext(PageNavigator manager, PurchaseTracker.PageInfo pageInfo, boolean fromHome) {
        super(manager, pageInfo);
        openedFromHome = fromHome;
        // Banners arrive through onBannersLoaded, which replaces the contents of banners2.
        PurchaseBannerConfig.INSTANCE.getData(this::onBannersLoaded);
    }

    /**
     * Builds one user-behavior report for a completed purchase and sends it, then shows a toast
     * naming the timing label. Both watermark-removal products return early, and nothing is sent
     * when the config is missing or its statisticsPurchaseSwitch is off. The timing label depends
     * on BillingManager.hasSubsHistory. A VIP type is set only for the two monthly ids, yearly2023
     * and the two forever ids; any other id leaves it unset. The page name from purchaseConfig is
     * recorded as the unlocked function.
     */
    private void recordPurchaseStatistics(String productId) {
        if (TextUtils.equals(productId, "com.accordion.pro.camera.removewatermarkb")
                || TextUtils.equals(productId, "com.accordion.pro.camera.removewatermarka")) {
            return;
        }
        Config config = ConfigManager.getInstance().getConfig();
        if (config == null || !config.statisticsPurchaseSwitch) {
            return;
        }
        UserBehaviorRequest userBehaviorRequest = UserBehaviorCollector.instance.buildRequest();
        userBehaviorRequest.getEventInfo().setStatisticsTiming(BillingManager.hasSubsHistory ? "重新订阅" : "首次购买");
        userBehaviorRequest.getEventInfo().setPurchaseStatus("已购买");
        if (TextUtils.equals(productId, "com.accordion.pro.camera.monthlysub")
                || TextUtils.equals(productId, "com.accordion.pro.camera.monthly1103")) {
            userBehaviorRequest.getEventInfo().setVipType("月会员");
        } else if (TextUtils.equals(productId, "com.accordion.pro.camera.yearly2023")) {
            userBehaviorRequest.getEventInfo().setVipType("年会员");
        } else if (TextUtils.equals(productId, "com.accordion.pro.camera.relensproforeverspecialoffer") ||
                TextUtils.equals(productId, "com.accordion.pro.camera.relensproforever")) {
            userBehaviorRequest.getEventInfo().setVipType("永久会员");
        }
        userBehaviorRequest.getEventInfo().setUnlockFunctions(purchaseConfig.getPageName());
        UserBehaviorReporter.instance.reportUserBehavior(userBehaviorRequest);
        ToastUtil.showToast("发送用户行为统计-" + (BillingManager.hasSubsHistory ? "重新订阅" : "首次购买"));
    }

    public void setBannerPosition(int index) {
        bannerPosition = index;
    }

    public void setForeverPrice(String price) {
        foreverPrice = price;
    }

    public void setPurchaseType(int type) {
        purchaseType = type;
    }

    /**
     * True only when purchasing is allowed by ConfigManager, the page config is the watermark
     * popup page and FeatureFlags is enabled; any false condition short-circuits the rest.
     */
    public boolean isPromoAvailable() {
        return ConfigManager.getInstance().isPurchaseAllowed()
                && purchaseConfig.isWatermarkPopupPage()
                && FeatureFlags.instance.isEnabled();
    }

    /**
     * Takes a raw List from the banner config callback; clearing first means a repeated callback
     * replaces the banners rather than appending duplicates.
     */
    public final void onBannersLoaded(List banners) {
        banners2.clear();
        banners2.addAll(banners);
    }

    /**
     * Reloads every price field from BillingManager, using the micros defaults when a price is
     * missing, then dispatches a pause event. With the 15990000 default, monthlyAvg is 1332500
     * micros, so yearlyMonthlyPrice ≈ 1.3325 and weeklyPrice ≈ 1.3325 / 4 ≈ 0.333.
     */
    public void refreshPrices() {
        long yearlyPriceMicros = BillingManager.getPriceMicros("com.accordion.pro.camera.yearly2023", 15990000L);
        float monthlyAvg = yearlyPriceMicros * 1.0f / 12f;
        weeklyPrice = monthlyAvg / 4 / 1000 / 1000;
        yearlyMonthlyPrice = monthlyAvg / 1000 / 1000;
        // The region decides which monthly product feeds dailyPrice and monthlyPrice: monthlysub
        // inside the supported region, monthly1103 outside. With the defaults, dailyPrice is
        // 3990000 / 1e6 / 30 ≈ 0.133 or 2990000 / 1e6 / 30 ≈ 0.0997.
        if (BillingManager.isInSupportedRegion()) {
            long monthlyPrice1020 = BillingManager.getPriceMicros("com.accordion.pro.camera.monthlysub", 3990000L);
            dailyPrice = monthlyPrice1020 * 1.0f / 1000 / 1000 / 30f;
            monthlyPrice = BillingManager.getMonthlyPrice();
        } else {
            long monthlyPrice1103 = BillingManager.getPriceMicros("com.accordion.pro.camera.monthly1103", 2990000L);
            dailyPrice = monthlyPrice1103 * 1.0f / 1000 / 1000 / 30f;
            monthlyPrice = BillingManager.getMonthly1103Price();
        }

        // When all coupons are valid the regular forever price is shown; otherwise the
        // special-offer price is shown.
        if (CouponManager.getInstance().areAllCouponsValid()) {
            foreverPrice = BillingManager.getForeverPrice();
        } else {
            foreverPrice = BillingManager.getForeverSpecialPrice();
        }
        yearlyPrice = BillingManager.getYearlyPrice();
        watermarkAPrice = BillingManager.getWatermarkPriceA();
        watermarkBPrice = BillingManager.getWatermarkPriceB();
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Has three exits: a page opened from home returns to a fresh home page with an animation and
     * clears the pending page; otherwise, if CouponManager wants a discount popup, the coupon
     * dialog is shown and dismisses the page when it closes; otherwise the page is dismissed at
     * once. A pause event is dispatched on every path.
     */
    public final void finishOrContinue() {
        if (openedFromHome) {
            NewHomePageContext homePage = new NewHomePageContext(getManager());
            PageNavigator.getInstance().openPageAnimated(homePage, true);
            PageNavigator.getInstance().clearPendingPage();
        } else if (CouponManager.getInstance().shouldShowDiscountPopup()) {
            // Coupon type 0 and purchase type 8 are set before showing, so a purchase started from
            // the dialog targets the special-offer forever product.
            couponDialog.setCouponType(0);
            setPurchaseType(8);
            couponDialog.show(this::dismiss);
        } else {
            dismiss();
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Starts the billing flow for getCurrentProductId. Types 0, 1, 3 and 7 are subscriptions and
     * go through buySubs; types 2, 5, 6 and 8 are one-time products and go through buyInapp. Type
     * 4 and any other value start nothing.
     */
    public void purchaseCurrent() {
        // A queued type wins only when needsRefresh is also set; the queue is cleared after use,
        // so it applies to one purchase.
        if (needsRefresh && pendingPurchaseType != -1) {
            purchaseType = pendingPurchaseType;
            pendingPurchaseType = -1;
        }
        sPurchaseStarted = false;
        if (purchaseType == 0) {
            BillingManager.buySubs(getView(), getCurrentProductId());
        } else if (purchaseType == 1) {
            BillingManager.buySubs(getView(), getCurrentProductId());
        } else if (purchaseType == 2) {
            BillingManager.buyInapp(getView(), getCurrentProductId());
        } else if (purchaseType == 3) {
            BillingManager.buySubs(getView(), getCurrentProductId());
        } else if (purchaseType == 5) {
            String productId = getCurrentProductId();
            BillingManager.buyInapp(getView(), productId);
        } else if (purchaseType == 6) {
            String productId = getCurrentProductId();
            BillingManager.buyInapp(getView(), productId);
        } else if (purchaseType == 7) {
            String productId = getCurrentProductId();
            BillingManager.buySubs(getView(), productId);
        } else if (purchaseType == 8) {
            BillingManager.buyInapp(getView(), getCurrentProductId());
        }
    }


    /**
     * Does nothing while ServiceFlags.billingEnabled is false. Otherwise it touches the
     * BillingManager singleton, signals billing ready and posts a VipStateEvent with code 1001,
     * the same code onVipStateUpdate treats as a completed purchase.
     */
    public void restoreSubscription() {
        if (!ServiceFlags.billingEnabled) {
            return;
        }
        BillingManager.getInstance();
        BillingManager.onBillingReady(true);
        EventBus.getDefault().post(new VipStateEvent(1001));
    }

    /**
     * Outside the supported region this buys watermark product A, inside it buys B, matching the
     * monthly-product split in refreshPrices.
     */
    public void purchaseWatermarkRemoval() {
        if (!BillingManager.isInSupportedRegion()) {
            BillingManager.buyInapp(getView(), "com.accordion.pro.camera.removewatermarka");
        } else {
            BillingManager.buyInapp(getView(), "com.accordion.pro.camera.removewatermarkb");
        }
    }

    /**
     * Reports at most one promotion per call: the New Year state is checked first, then Christmas;
     * with neither active nothing is reported.
     */
    public final void trackPromotion(String source) {
        if (CouponManager.getInstance().isNewYearPromoState()) {
            CouponEvents.reportInAppPurchaseSuccess("元旦促销");
            CouponEvents.reportInAppPurchaseSuccessWithDetail("元旦促销", source);
        } else if (CouponManager.getInstance().isChristmasPromoState()) {
            CouponEvents.reportInAppPurchaseSuccess("圣诞促销");
            CouponEvents.reportInAppPurchaseSuccessWithDetail("圣诞促销", source);
        }
    }

    /**
     * Entry tracking for the page. The coupon-shown event, plus the summer event while the
     * Calsa-Ro state is active, fires only when not all coupons are valid. The popup-shown,
     * VIP-guide and lens-intro events depend only on purchaseConfig and can fire together.
     */
    public final void trackCouponEvents() {
        if (!CouponManager.getInstance().areAllCouponsValid()) {
            CouponTracker.trackInPurchaseCouponShow();
            if (CouponManager.getInstance().isCalsaRoState()) {
                CalsaRoTracker.INSTANCE.reportSummerInnerEnterPromo();
            }
        }
        if (purchaseConfig.isPopupScene()) {
            DialogTracker.instance.trackPurchasePopupShown();
        }
        if (TextUtils.equals("付费导出拦截弹窗", purchaseConfig.getPageName()) && purchaseConfig.getEnterInfos().contains("使用付费镜头")) {
            DialogTracker.instance.trackVipGuidePopupShown();
        }
        if (TextUtils.equals(purchaseConfig.getPageName(), "镜头介绍页")) {
            DialogTracker.instance.trackObteViaShown();
        }
    }

    /**
     * Fires only when the NEW_USER_AFTER_CN_3_5 flag is stored as true; it then reports tab A for
     * selectedTab 0 and tab B for 1, and nothing for any other tab.
     */
    public final void handleBelreTro() {
        if (MmkvPrefs.getBoolean("NEW_USER_AFTER_CN_3_5", false)) {
            if (selectedTab == 0) {
                InPurchaseStyleTracker.trackInPurchaseAEnter();
            } else if (selectedTab == 1) {
                InPurchaseStyleTracker.trackInPurchaseBEnter();
            }
        }
    }

    /**
     * Runs after every 1001 purchase event. The export-intercept and lens-intro events use the
     * same page-name checks as trackCouponEvents; the dialog source and the one-key cutout events
     * carry the product id.
     */
    public final void trackPurchaseEvents(String productId) {
        if (TextUtils.equals("付费导出拦截弹窗", purchaseConfig.getPageName()) && purchaseConfig.getEnterInfos().contains("使用付费镜头")) {
            DialogTracker.instance.trackExportInterceptExit();
        }
        if (TextUtils.equals(purchaseConfig.getPageName(), "镜头介绍页")) {
            DialogTracker.instance.trackObteViaDismiss();
        }
        DialogTracker.instance.trackDialogSource(productId);
        if (purchaseConfig.isIndependentOneKeyCutout()) {
            OneKeyExportEventTracker.instance.trackStandalonePurchaseSucceeded();
            OneKeyExportEventTracker.instance.trackStandalonePurchaseSucceededWithId(productId);
        }
    }

    /**
     * Maps the product id to a category key used only for the summer promo report, and sends that
     * report only while the Calsa-Ro state is active. Ids not listed, such as monthlysub or
     * relensproweekly, leave the key empty.
     */
    public void updateWatermarkLabel(String productId) {
        String key = "";
        if (TextUtils.equals(productId, "com.accordion.pro.camera.removewatermarkb")
                || TextUtils.equals(productId, "com.accordion.pro.camera.removewatermarka")) {
            key = "水印";
        } else if (TextUtils.equals(productId, "com.accordion.pro.camera.yearly2023")) {
            key = "年订阅";
        } else if (TextUtils.equals(productId, "com.accordion.pro.camera.monthly1103")) {
            key = "月订阅";
        } else if (TextUtils.equals(productId, "com.accordion.pro.camera.relensproforever")
                || TextUtils.equals(productId, "com.accordion.pro.camera.relensproforeverspecialoffer")) {
            key = "永久订阅";
        }
        if (CouponManager.getInstance().isCalsaRoState()) {
            CalsaRoTracker.INSTANCE.reportSummerInnerPurchase();
            CalsaRoTracker.INSTANCE.reportSummerInnerPurchaseKey(key);
        }
    }

    public int getBannerPosition() {
        return bannerPosition;
    }

    public List<BannerInfo> getBanners2() {
        return banners2;
    }

    /**
     * Fills a string resource with the price matching purchaseType: 1 yearly, 2 and 8 forever, 3
     * and 7 monthly, 5 watermark A, 6 watermark B. Types 0, 4 and any other value fall through to
     * the yearly label. Locale.US fixes the number format no matter what the device locale is.
     */
    public String getBannerButtonText() {
        if (purchaseType == 1) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.page_purchase_vip_banner_button_yearly), getYearlyPrice());
        } else if (purchaseType == 2) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.page_purchase_vip_banner_button_forever), getForeverPrice());
        } else if (purchaseType == 3) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.page_purchase_vip_banner_button_monthly), getMonthlyPrice());
        } else if (purchaseType == 5) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.setting_vip_subscrip_op_4), getWatermarkAPrice());
        } else if (purchaseType == 6) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.setting_vip_subscrip_op_4), getWatermarkBPrice());
        } else if (purchaseType == 8) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.page_purchase_vip_banner_button_forever), getForeverPrice());
        } else if (purchaseType == 7) {
            return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                    .getString(R.string.page_purchase_vip_banner_button_monthly), getMonthlyPrice());
        }
        return String.format(Locale.US, PageNavigator.getInstance().getApplication()
                .getString(R.string.page_purchase_vip_banner_button_yearly), getYearlyPrice());
    }

    public ChristmasPurchasePresenter getPurchaseHelper() {
        return purchaseHelper;
    }

    public NewUserCouponController getCouponDialog() {
        return couponDialog;
    }

    /**
     * Returns everything before the first digit, since the char range between '/' and ':' is '0'
     * through '9'. For "$15.99" the first digit is at index 1, giving "$"; "15.99" gives "". A
     * string with no digit, or a null price whose exception is caught, also gives "".
     */
    public String getCurrencyPrefix(String price) {
        try {
            int startIndex = -1;
            for (int i = 0; i < price.length(); i++) {
                if (price.charAt(i) > '/' && price.charAt(i) < ':') {
                    startIndex = i;
                    break;
                }
            }

            String prefix = "";
            if (startIndex != -1) {
                prefix = price.substring(0, startIndex);
                if (TextUtils.isEmpty(prefix)) {
                    prefix = "";
                }
            }
            return prefix;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only codes 0 to 8 map to a product; any other purchaseType returns "".
     */
    public String getCurrentProductId() {
        switch (purchaseType) {
            case 0:
                return "com.accordion.pro.camera.relensproweekly";
            case 1:
                return "com.accordion.pro.camera.yearly2023";
            case 2:
                return "com.accordion.pro.camera.relensproforever";
            case 3:
                return "com.accordion.pro.camera.monthlysub";
            case 4:
                return "com.accordion.pro.camera.yearlypro2023";
            case 5:
                return "com.accordion.pro.camera.removewatermarka";
            case 6:
                return "com.accordion.pro.camera.removewatermarkb";
            case 7:
                return "com.accordion.pro.camera.monthly1103";
            case 8:
                return "com.accordion.pro.camera.relensproforeverspecialoffer";
            default:
                return "";
        }
    }

    /**
     * Difference between the regular and special-offer forever prices in currency units, with the
     * currency symbol in front. With the defaults, (19990000 - 16990000) / 1e6 = 3.0, so the
     * result is the symbol followed by "3.0". The value is not rounded or formatted.
     */
    public String getSpecialOfferSaving() {
        double savings = (BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforever", 19990000L)
                - BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforeverspecialoffer", 16990000L)) / 1e6f;
        String symbol = BillingManager.getCurrencySymbol();
        return symbol + savings;
    }

    /**
     * Formats dailyPrice, truncated to two decimals because of RoundingMode.DOWN, behind the
     * currency prefix taken from yearlyPrice; 0.133 with "$15.99" gives "$0.13".
     */
    public String getMonthlyDisplayPrice() {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        return getCurrencyPrefix(yearlyPrice) + format.format(dailyPrice);
    }

    /**
     * Truncates yearlyMonthlyPrice to two decimals behind the prefix of yearlyPrice; 1.3325 with
     * "$15.99" gives "$1.33".
     */
    public String getYearlyDisplayPrice() {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        return getCurrencyPrefix(yearlyPrice) + format.format(yearlyMonthlyPrice);
    }

    /**
     * Reads the regular forever price from BillingManager each time, not the foreverPrice field,
     * which togglePlan may have set to the special price.
     */
    public String getSpecialPrice() {
        return BillingManager.getForeverPrice();
    }

    public String getForeverPrice() {
        return foreverPrice;
    }

    public VipBillingController getVipBillingController() {
        return vipBillingController;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public NewYearPurchasePresenter getPromotionHelper() {
        return promotionHelper;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return PurchaseActivity.class;
    }

    public CynoLioController getStartupDialogHelper() {
        return startupDialogHelper;
    }

    public PurchaseDialog getPurchaseDialog() {
        return purchaseDialog;
    }

    public MemberCenterHelper getMemberCenterHelper() {
        return memberCenterHelper;
    }

    public VipFeatureModel getSubscriptionHelper() {
        return subscriptionHelper;
    }

    public String getWatermarkAPrice() {
        return watermarkAPrice;
    }

    /**
     * Runs on the main thread, and only while this page is the navigator's current page; events
     * reaching other instances are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(VipStateEvent event) {
        if (PageNavigator.getInstance().getCurrentPage() != this) {
            return;
        }
        // Code 1002 means refresh: it marks hasPendingSelection, reloads prices and returns
        // without running any purchase handling.
        if (event.getCode() == 1002) {
            hasPendingSelection = true;
            refreshPrices();
            dispatchEvent(Event.EventTypes.pause);
            return;
        }
        // Any code other than 1001 and 1002 is ignored.
        if (event.getCode() != 1001) {
            return;
        }
        // For 1001 the event label carries the purchased product id; a null label would throw at
        // the first equals call below.
        String productId = event.getLabel();
        recordPurchaseStatistics(productId);
        updateWatermarkLabel(productId);
        if (productId.equals("com.accordion.pro.camera.relensproweekly")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "周订阅");
        } else if ((productId.equals("com.accordion.pro.camera.monthlysub") || productId.equals("com.accordion.pro.camera.monthly1103"))) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "月订阅");
            trackPromotion("月订阅");
        } else if (productId.equals("com.accordion.pro.camera.yearly2023")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "年订阅");
            trackPromotion("年订阅");
        } else if (productId.equals("com.accordion.pro.camera.relensproforever")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "永久");
        } else if (productId.equals("com.accordion.pro.camera.removewatermarka")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "去除水印A");
            trackPromotion("水印");
        } else if (productId.equals("com.accordion.pro.camera.removewatermarkb")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "去除水印B");
            trackPromotion("水印");
        } else if (productId.equals("com.accordion.pro.camera.relensproforeverspecialoffer")) {
            PurchaseTracker.trackBuySuccess(purchaseConfig, "永久_优惠券");
            // The new-user coupon counters are reported only when neither holiday promotion is
            // active; trackPromotion then covers the holiday case.
            if (!CouponManager.getInstance().isNewYearPromoState() && !CouponManager.getInstance().isChristmasPromoState()) {
                CouponTracker.trackNewUserCouponPurchaseTotal();
                CouponTracker.trackInPurchaseForeverCoupon();
            }
            trackPromotion("永久订阅");
            CouponManager.getInstance().reportCouponStatus();
        }
        // Watermark purchases get the watermark dialog and an Event of type 5 carrying the
        // EVENT_REMOVE_WATERMARK extra. Every other product gets PurchaseSuccessDialog, whose OK
        // button leads to onPurchaseSuccess.
        if (productId.equals("com.accordion.pro.camera.removewatermarka") || productId.equals("com.accordion.pro.camera.removewatermarkb")) {
            purchaseDialog.setTitle(R.string.camera_remove_watermark_purchase_success)
                    .setContent(R.string.camera_remove_watermark_purchase_success_content)
                    .setOkText(R.string.camera_remove_watermark_purchase_success_ok)
                    .show();
            Event removeWatermarkEvent = new Event(5);
            removeWatermarkEvent.putExtraInfo("EVENT_REMOVE_WATERMARK", new Object());
            dispatchEvent(removeWatermarkEvent);
        } else {
            new PurchaseSuccessDialog(getView()).setOkListener(this::onPurchaseSuccess).showOnce();
        }
        trackPurchaseEvents(productId);
    }

    public String getWatermarkBPrice() {
        return watermarkBPrice;
    }

    public String getYearlyPrice() {
        return yearlyPrice;
    }

    /**
     * True when not every coupon is valid; it is the only check togglePlan makes before switching
     * plans.
     */
    public boolean isNotVip() {
        return !CouponManager.getInstance().areAllCouponsValid();
    }

    /**
     * Dismisses when already subscribed, but the rest still runs. It sets vipStatus for an active
     * holiday promotion, may open the member center for the summer coupon, and starts billing init
     * unless VIP is already unlocked, in which case it marks hasPendingSelection.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (BillingManager.getInstance().isSubscribed()) {
            dismiss();
        }
        if (CouponManager.getInstance().isChristmasPromoState()) {
            vipStatus = 3;
        } else if (CouponManager.getInstance().isNewYearPromoState()) {
            vipStatus = 4;
        }
        if (SummerCouponHelper.INSTANCE.tryShowSummerCoupon()) {
            memberCenterHelper.showMemberCenter();
        }
        if (!BillingManager.getInstance().isVipUnlocked()) {
            BillingManager.initBilling(PageNavigator.getInstance().getApplication());
        } else {
            hasPendingSelection = true;
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Returns the Calsa-Ro coupon state directly.
     */
    public boolean isWatermarkFree() {
        return CouponManager.getInstance().isCalsaRoState();
    }

    public boolean isFirstTab() {
        return selectedTab == 0;
    }

    /**
     * After the base handling, removes this page from EventBus, so onVipStateUpdate gets no more
     * events until it is registered again.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        EventBus.getDefault().unregister(this);
    }

    public boolean isPendingRefresh() {
        return hasPendingSelection;
    }

    /**
     * Tab tracking runs before the base onCreated; registering with EventBus afterwards is what
     * lets onVipStateUpdate receive purchase results. The purchase cache is told about the entry
     * only when the page was not opened from home. The VIP checker is reset, and entry events for
     * expired New Year or Christmas states are reported.
     */
    @Override
    public void onCreated() {
        handleBelreTro();
        super.onCreated();
        EventBus.getDefault().register(this);
        if (!openedFromHome) {
            PurchaseCacheManager.getInstance().onPurchasePageEnter();
        }
        trackCouponEvents();
        VipStateChecker.instance.resetState();
        if (CouponManager.getInstance().isNewYearExpiredState()) {
            PromoEventTracker.instance.trackInnerPurchaseEntry();
        }
        if (CouponManager.getInstance().isChristmasExpiredState()) {
            PromoEventTracker.instance.trackVariantInnerPurchaseEntry();
        }
    }

    public boolean isMonthlyPlanSelected() {
        return monthlyPlanSelected;
    }

    /**
     * Same home-page return as finishOrContinue when opened from home; otherwise it only
     * dismisses, with no coupon popup and no pause event.
     */
    public final void onPurchaseSuccess() {
        if (openedFromHome) {
            NewHomePageContext homePage = new NewHomePageContext(getManager());
            PageNavigator.getInstance().openPageAnimated(homePage, true);
            PageNavigator.getInstance().clearPendingPage();
            return;
        }
        dismiss();
    }

    public void onContinueClick() {
        finishOrContinue();
    }

    /**
     * Switches between the special-offer and regular forever plans, only while isNotVip is true.
     * Both foreverPrice and purchaseType are updated together so the displayed price and the
     * product that purchaseCurrent buys stay matched. Starting from the default true, one call
     * selects the regular plan with type 2; a second call returns to the special offer with type
     * 8.
     */
    public void togglePlan() {
        if (!isNotVip()) {
            return;
        }
        monthlyPlanSelected = !monthlyPlanSelected;
        if (monthlyPlanSelected) {
            foreverPrice = BillingManager.getForeverSpecialPrice();
            setPurchaseType(8);
        } else {
            foreverPrice = BillingManager.getForeverPrice();
            setPurchaseType(2);
        }
        dispatchEvent(Event.EventTypes.pause);
    }
}
