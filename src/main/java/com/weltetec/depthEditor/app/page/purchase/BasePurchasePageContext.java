/*
 * Shared base for purchase page contexts, holding the feature banners, the tracking configuration
 * and a purchase-in-progress flag for subclasses and their activities. Banners are requested from
 * PurchaseBannerLoader during construction and copied into the final list when the callback
 * arrives, so the list is empty until then. When the page is created, the entry is tracked and
 * checkPurchaseState sends extra analytics depending on which entry the PageInfo describes. The
 * legal-document links push a WebDetailPageContext unless the navigator already has one.
 */
package com.weltetec.depthEditor.app.page.purchase;

import analytics.EditorTracker;
import analytics.PurchaseTracker;

import app.core2.PageNavigator;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner.FeatureBannerBeanCN86;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext;

import java.util.ArrayList;
import java.util.List;

import purchasebanner.PurchaseBannerLoader;
import app.base.EventBaseActivity;

public abstract class BasePurchasePageContext<T extends EventBaseActivity> extends BasePageContext<T> {
    public final List<FeatureBannerBeanCN86> banners = new ArrayList<>();
    public final PurchaseTracker.PageInfo purchaseConfig;

    public boolean purchaseInProgress = false;

    public BasePurchasePageContext(PageNavigator pageNavigator, PurchaseTracker.PageInfo purchaseConfig) {
        super(pageNavigator);
        this.purchaseConfig = purchaseConfig;
        PurchaseBannerLoader.getInstance().requestBanners(this::onBannersLoaded);
    }

    private void onBannersLoaded(List<FeatureBannerBeanCN86> banners) {
        // Clearing first replaces an earlier result instead of appending duplicates if the loader
        // calls back again; the list object stays the same, so callers of getBanners see the
        // update.
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public final void checkPurchaseState() {
        if (purchaseConfig.isSelneTroPage()) {
            EditorTracker.INSTANCE.trackAiEraseInPurchasePageEnter();
        }
        // The popup checks are exclusive: the popup event fires once, with true for the preset
        // intro popup and false for the other.
        if (purchaseConfig.isBranoViaPopup()) {
            EditorTracker.INSTANCE.trackCameraPaidPopupPurchasePage(false);
        } else if (purchaseConfig.isPresetIntroPopup()) {
            EditorTracker.INSTANCE.trackCameraPaidPopupPurchasePage(true);
        }
    }

    public List<FeatureBannerBeanCN86> getBanners() {
        return banners;
    }

    public boolean isPurchaseInProgress() {
        return purchaseInProgress;
    }

    public void onPurchaseCancelled() {
        purchaseInProgress = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public void openUserAgreement() {
        if (getManager().hasPageOfType(WebDetailPageContext.class))  return;
        WebDetailPageContext page = new WebDetailPageContext(getManager(), 1);
        page.push();
    }

    public void openPrivacyPolicy() {
        if (getManager().hasPageOfType(WebDetailPageContext.class))  return;
        WebDetailPageContext page = new WebDetailPageContext(getManager(), 0);
        page.push();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        PurchaseTracker.trackEnter(purchaseConfig);
        checkPurchaseState();
    }
}
