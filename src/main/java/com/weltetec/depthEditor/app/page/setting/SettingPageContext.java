/*
 * Holds the settings page's decisions and actions for SettingActivity. It answers visibility
 * questions (download model, coupon, ads) from billing, feature-config and device state, and it
 * carries out row taps: restoring purchases, opening the coupon page or GDPR consent, and starting
 * the model download. onShow caches the VIP state before dispatching its event, so the activity's
 * handler reads a fresh value through isVipPurchased. The downloader and ad-manager singletons are
 * kept in fields and handed to the activity's tip views.
 */
package com.weltetec.depthEditor.app.page.setting;

import analytics.ModelDownloadEvents;
import analytics.PurchaseTracker;
import analytics.SettingsEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext;
import com.weltetec.depthEditor.app.serviceManager.UserConsentManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.core2.PageNavigator;

import app.coupon.CouponManager;

import depth.detect.ServerDepthDetectManager;

import elverex.download.ElveRexDownloader;

import app.lowlevel.FeatureConfig;


import ads.AdManager;


import app.context2.AppContextHolder;

import toast.ToastUtil;

import vip.VipManager;

public class SettingPageContext extends BaseSettingPageContext<SettingActivity> {

    /**
     * Written only in onShow, so it stays false until the page has been shown once.
     */
    public boolean vipPurchased;
    public final ElveRexDownloader taskRunner = ElveRexDownloader.getInstance();
    public final AdManager adManager = AdManager.getInstance();

    public SettingPageContext(PageNavigator navigator) {
        super(navigator);
    }

    /**
     * The restore purchase row: asks the store again for the owned purchases; the answer (1000)
     * reaches SettingActivity.onRestorePurchaseFinished, which tells the user how it went.
     */
    public void openStore() {
        if (!FeatureFlags.isAppInstalled("com.google.market")
                && !FeatureFlags.isAppInstalled("com.android.vending")) {
            ToastUtil.show(getView().getString(R.string.no_google_play_toast));
        } else {
            BillingManager.getInstance().restorePurchases();
        }
    }

    public void postSettingEvent() {
        // Dispatches the same event type that onShow sends.
        dispatchEvent(Event.EventTypes.pause);
    }

    public void openCoupon() {
        new CouponPageContext(PageNavigator.getInstance()).push();
    }

    public void openGdprConsent() {
        // Does nothing for subscribers or when privacy options are not required, which matches
        // when SettingActivity shows the row.
        if (!UserConsentManager.getInstance().isPrivacyOptionsRequired() || BillingManager.getInstance().isSubscribed()) {
            return;
        }
        SettingsEvents.trackGdprPrivacyClick();
        UserConsentManager.getInstance().resetConsent(getView());
    }

    public boolean shouldShowDownloadModel() {
        // Needs the current model to be missing and more than 4.5 GB of RAM. A 4 GB device never
        // sees the row; a 6 GB one sees it until the model is downloaded.
        return !ServerDepthDetectManager.getInstance().isCurrentModelDownloaded() && VipManager.getRamGb(AppContextHolder.context) > 4.5f;
    }

    public boolean shouldShowCoupon() {
        return !BillingManager.hasForeverAccess();
    }

    public boolean shouldShowAd() {
        // Non-subscribers see ads. Subscribers also see them when purchases are disabled.
        return !BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isPurchaseDisabled();
    }

    public AdManager getAdManager() {
        return adManager;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Read before dispatching, so handlers of the event see this visit's VIP state.
        vipPurchased = BillingManager.getInstance().isVipUnlocked();
        dispatchEvent(Event.EventTypes.pause);
    }

    public ElveRexDownloader getTaskRunner() {
        return taskRunner;
    }

    public String getCouponPriceText() {
        // Takes the difference between the two prices in micros. If both lookups yield the amounts
        // passed as their second arguments, 19,990,000 − 16,990,000 = 3,000,000, which divided by
        // 1,000,000 gives 3.0, so the text is the currency symbol followed by 3.0.
        final float price = BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforever", 19_990_000L)
                - BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforeverspecialoffer", 16_990_000L);
        return BillingManager.getCurrencySymbol() + price / 1000_000f;
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    public boolean isCouponUnavailable() {
        // Returns CouponManager's areAllCouponsValid result as it is. SettingActivity shows the
        // no-coupon text when this is true.
        return CouponManager.getInstance().areAllCouponsValid();
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    public boolean isVipPurchased() {
        return vipPurchased;
    }

    public final void resetState() {
        // Set as the downloader callback in startDownloadModel. It stops the download and puts the
        // ad manager into state 2.
        taskRunner.stopDownload();
        adManager.setState(2);
    }

    public void checkCouponPurchase() {
        // Lifetime owners and builds with purchases disabled get nothing. Non-subscribers go to
        // the purchase page, monthly or yearly subscribers go to the lifetime offer, and any other
        // subscriber gets nothing.
        if (BillingManager.hasForeverAccess() || FeatureConfig.getInstance().isPurchaseDisabled()) {
            return;
        }
        if (!BillingManager.getInstance().isSubscribed()) {
            openPurchasePage(PurchaseTracker.PageInfo.create("设置页内购卡片"));
        } else if (BillingManager.hasMonthlyAccess() || BillingManager.hasYearlyAccess()) {
            openLifetimePurchase();
        }
    }

    // 打开appDetail
    public void openAppDetail() {
        settings.SettingActivity activity = getView();
        // The view may already be gone, and then the market page is not opened.
        if (activity == null) {
            return;
        }
        FeatureFlags.openMarketPage(activity, activity.getPackageName());
    }

    public void startDownloadModel() {
        ModelDownloadEvents.trackDownloadSettingsPageClick();
        ServerDepthDetectManager.getInstance().downloadModelIfEligible();
        // The callback is set before polling starts, so it is in place for the first poll result.
        taskRunner.setCallback(this::resetState);
        taskRunner.startPolling();
    }
}
