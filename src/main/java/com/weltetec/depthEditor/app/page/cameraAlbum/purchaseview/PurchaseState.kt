/*
 * Holds the purchase panel's selection and flags, reports purchase analytics and starts billing
 * flows. beginPurchase opens a session once and cancelPurchase closes it. In between, the select
 * and toggle methods change productId or couponSelected, and each change dispatches one page event
 * so the page can redraw. The price getters read BillingManager on every access. purchase marks
 * purchaseStarted so that a later VipStateEvent with code 1001 is reported, and the instance
 * registers itself on the default EventBus when it is built.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import abtest.AbTestSwitch
import analytics.AppConfigManager
import android.app.Activity
import app.core2.PageNavigator
import app.coupon.CouponManager
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.util.Locale
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pricing.PriceFormatter
import purchase.PurchaseManager
import toast.ToastUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.model3.VipStateEvent

class PurchaseState(private val pageContext: BasePageContext<*>) {

    private var purchasing = false
    private var notVip = false
    private var purchaseStarted = false

    private var couponSelected = true
    /**
     * productId starts at the forever ID and is not reset by beginPurchase, so a session opens on
     * the tab picked in the previous one.
     */
    private var productId = "com.accordion.pro.camera.relensproforever"

    init {
        EventBus.getDefault().register(this)
    }

    fun beginPurchase() {
        // Returns early when already purchasing, so the flags and the coupon choice are not reset
        // mid-session.
        if (this.purchasing) return
        this.purchaseStarted = false
        this.purchasing = true
        // notVip is true when areAllCouponsValid returns false, that is, when not every coupon is
        // valid.
        this.notVip = CouponManager.getInstance().areAllCouponsValid().not()
        this.couponSelected = true
        syncBilling()
        notifyStateChanged()
        // VIP cleanup stays off for the session; cancelPurchase turns it back on.
        CameraProjectManager.getInstance().setVipCleanupEnabled(false)
    }

    fun cancelPurchase() {
        if (this.purchasing.not()) return
        this.purchasing = false
        notifyStateChanged()
        CameraProjectManager.getInstance().setVipCleanupEnabled(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        when (event.code) {
            1001 -> {
                // A 1001 event is reported only after purchase() has set purchaseStarted in this
                // session.
                if (purchaseStarted) {
                    requestBilling(event.label)
                }
            }
            1000 -> {
                if (BillingManager.isPremiumUser()) {
                    ToastUtil.show(App.instance.getString(R.string.restore_purchase_success_toast))
                    notifyStateChanged()
                } else {
                    ToastUtil.show(App.instance.getString(R.string.restore_purchase_failed_toast))
                }
            }
            else -> {}
        }
    }

    fun syncBilling() {
        // With both switches open, three reports are sent; with only one open, that one plus the
        // default report; with none open, nothing.
        if (AbTestSwitch.isPurchasePreloadInterceptOpen) {
            AppConfigManager.reportAbInnerPurchasePageEnter()
        }
        if (AbTestSwitch.isPurchasePreloadInterceptFrontOpen) {
            AppConfigManager.reportFrontPurchasePageEnter()
        }
        if (!AbTestSwitch.isPurchasePreloadInterceptFrontOpen && !AbTestSwitch.isPurchasePreloadInterceptOpen) {
            return
        }
        AppConfigManager.reportDefaultLensPurchasePageEnter()
    }

    fun requestBilling(billingItemId: String) {
        AppConfigManager.run {
            reportVipAlbumVipCategoryPurchase()
            reportVipAlbumVipCategoryPurchaseWithName(billingItemId)
        }
    }

    val monthlyPrice
        get() = if (BillingManager.isInSupportedRegion()) BillingManager.getMonthlyPrice() else BillingManager.getMonthly1103Price()

    val monthlyPerDayPrice
        get() = if (BillingManager.isInSupportedRegion()) {
            // Converts micros to a unit price and then divides by 30; if getPriceMicros returns
            // 3,990,000, then 3990000 / 1e6 / 30 ≈ 0.133 goes to PriceFormatter.
            BillingManager.getCurrencySymbol() + PriceFormatter.format(
                BillingManager.getPriceMicros(
                    "com.accordion.pro.camera.monthlysub",
                    3990000
                ) * 1f / 1000f / 1000f / 30
            ) +
                    App.instance.getString(R.string.page_purchase_price_day_per)
        } else {
            BillingManager.getCurrencySymbol() + PriceFormatter.format(
                BillingManager.getPriceMicros(
                    "com.accordion.pro.camera.monthly1103",
                    2990000
                ) * 1f / 1000f / 1000f / 30
            ) +
                    App.instance.getString(R.string.page_purchase_price_day_per)
        }

    val yearlyPrice
        get() = BillingManager.getYearlyPrice()

    /**
     * The yearly per-day price divides by 360 (12 × 30) before converting, so 15,990,000 micros
     * gives about 0.0444.
     */
    val yearlyPerDayPrice
        get() = BillingManager.getCurrencySymbol() + PriceFormatter.format(
            BillingManager.getPriceMicros(
                "com.accordion.pro.camera.yearly2023",
                15990000
            ) * 1f / 12 / 30 / 1000f / 1000f
        ) +
                App.instance.getString(R.string.page_purchase_price_day_per)

    val foreverPrice
        get() = if (isCouponSelected && notVip) {
            BillingManager.getForeverSpecialPrice()
        } else {
            BillingManager.getForeverPrice()
        }

    val foreverPriceOriginal
        get() = ""

    val couponDiscount
        get() = BillingManager.getCurrencySymbol() + ((BillingManager.getPriceMicros(
            "com.accordion.pro.camera.relensproforever",
            19990000
        ) -
                BillingManager.getPriceMicros("com.accordion.pro.camera.relensproforeverspecialoffer", 16990000)) / 1e6f).toDouble()

    val couponPriceText
        get() = String.format(
            Locale.US,
            App.instance
                .getString(R.string.page_camera_album_purchase_view_coupon_price),
            couponDiscount
        )

    val isNotVip : Boolean
        get() = notVip

    val isCouponSelected: Boolean
        get() = couponSelected

    val isForeverSelected: Boolean
        get() = productId == "com.accordion.pro.camera.relensproforever" || productId == "com.accordion.pro.camera.relensproforeverspecialoffer"

    val isYearlySelected  : Boolean
        get() = productId == "com.accordion.pro.camera.yearly2023"

    /**
     * Either monthly ID counts because selectMonthly picks one of them by region.
     */
    val isMonthlySelected: Boolean
        get() = productId == "com.accordion.pro.camera.monthlysub" || productId == "com.accordion.pro.camera.monthly1103"

    val isPurchasing: Boolean
        get() = this.purchasing

    fun notifyStateChanged() {
        // Session, selection and coupon changes all go through this one dispatch; purchase and the
        // price getters do not.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun toggleCoupon() {
        couponSelected = !couponSelected
        notifyStateChanged()
    }

    fun selectForever() {
        productId = "com.accordion.pro.camera.relensproforever"
        notifyStateChanged()
    }

    fun selectYearly() {
        productId = "com.accordion.pro.camera.yearly2023"
        notifyStateChanged()
    }

    fun selectMonthly() {
        productId = if (BillingManager.isInSupportedRegion()) {
            "com.accordion.pro.camera.monthlysub"
        } else {
            "com.accordion.pro.camera.monthly1103"
        }
        notifyStateChanged()
    }

    fun purchase() {
        // Set before the billing flow starts so that the VipStateEvent handler reports a following
        // 1001 event.
        this.purchaseStarted = true
        if (isForeverSelected) {
            val skuId = if (notVip && isCouponSelected) {
                "com.accordion.pro.camera.relensproforeverspecialoffer"
            } else {
                "com.accordion.pro.camera.relensproforever"
            }
            // pageContext.view must be an Activity, or the cast throws. Forever is bought as an
            // in-app product, and the other plans as subscriptions under productId.
            BillingManager.buyInapp(this.pageContext.view as Activity, skuId)
        } else {
            BillingManager.buySubs(this.pageContext.view as Activity, productId)
        }
    }

    fun openTermsOfUse() {
        // requireNonNull throws if no navigator instance exists; 0 here and 1 in openPrivacyPolicy
        // select the page that WebDetailPageContext receives.
        val pageParam = Objects.requireNonNull(PageNavigator.getInstance())
        WebDetailPageContext(pageParam, 0).push()
    }

    fun openPrivacyPolicy() {
        val pageParam = Objects.requireNonNull(PageNavigator.getInstance())
        WebDetailPageContext(pageParam, 1).push()
    }

    fun manageSubscription() {
        // Opens subscription management when either listed store package is installed; otherwise
        // only a toast is shown.
        if (FeatureFlags.isPackageInstalled("com.google.market") || FeatureFlags.isPackageInstalled("com.android.vending")) {
            PurchaseManager.getInstance().openSubscriptions()
        } else {
            ToastUtil.show(App.instance.getString(R.string.no_google_play_toast))
        }
    }

}
