/*
 * Holds the data for the subscription info screen: four price strings read from BillingManager
 * once in onCreated and a subscribed flag refreshed in every onShow from isVipUnlocked. After each
 * load it dispatches an event, and the activity reads the getters when it redraws. Region support
 * decides which monthly and watermark prices are used, while the yearly and forever prices are the
 * same in both cases. restorePurchase checks that a store app package is installed before asking
 * PurchaseManager to restore.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import android.app.Activity;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.core2.PageNavigator;

import purchase.PurchaseManager;

import toast.ToastUtil;

public class SubscriptionInfoPageContext extends BaseSubscriptionInfoPageContext<SubscriptionInfoActivity> {
    public boolean subscribed;
    public String primaryPrice;
    public String secondaryPrice;
    public String tertiaryPrice;
    public String watermarkPrice;


    public SubscriptionInfoPageContext(PageNavigator manager) {
        super(manager);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        loadPrices();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Read on every show rather than at creation, so a purchase or restore completed elsewhere
        // is picked up when the page returns.
        subscribed = BillingManager.getInstance().isVipUnlocked();
        dispatchEvent(Event.EventTypes.pause);
    }

    private void loadPrices() {
        // Yearly and forever fill the second and third slots of the price format in
        // updatePriceText; the region-dependent monthly price fills the first.
        secondaryPrice = BillingManager.getYearlyPrice();
        tertiaryPrice = BillingManager.getForeverPrice();
        if (BillingManager.isInSupportedRegion()) {
            primaryPrice = BillingManager.getMonthlyPrice();
            watermarkPrice = BillingManager.getWatermarkPriceB();
        } else {
            primaryPrice = BillingManager.getMonthly1103Price();
            watermarkPrice = BillingManager.getWatermarkPriceA();
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    public String getTertiaryPrice() {
        return tertiaryPrice;
    }

    public String getPrimaryPrice() {
        return primaryPrice;
    }

    public String getWatermarkPrice() {
        return watermarkPrice;
    }

    public String getSecondaryPrice() {
        return secondaryPrice;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void restorePurchase() {
        // Either of two store package names counts as installed; with neither, a toast is shown
        // and no restore is attempted.
        boolean isInstalled = FeatureFlags.isPackageInstalled("com.google.market") || FeatureFlags.isPackageInstalled("com.android.vending");
        if (!isInstalled) {
            ToastUtil.showToast(this.getView().getString(R.string.no_google_play_toast));
            return;
        }
        PurchaseManager.getInstance().restorePurchases();
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return SubscriptionInfoActivity.class;
    }
}
