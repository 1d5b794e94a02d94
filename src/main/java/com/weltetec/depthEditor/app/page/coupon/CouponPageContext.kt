/*
 * Backs the my-coupons page by reading coupon and promo state from CouponManager and billing state
 * from BillingManager, firing per-promo analytics and starting in-app purchases. onCreated logs
 * entry, clears the special and bundle flags for expired promos and registers on the default
 * EventBus. Purchase results then reach onVipStateUpdate, which logs them under the first promo
 * state that matches.
 */
package com.weltetec.depthEditor.app.page.coupon

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import analytics.CouponEvents
import analytics.CouponTracker
import analytics.PromoEventTracker
import analytics.CalsaRoTracker
import app.coupon.CouponManager
import app.core2.PageNavigator
import app.statistics.report.UserBehaviorCollector
import app.statistics.report.UserBehaviorReporter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import purchase2.PurchaseSuccessDialog
import toast.ToastUtil
import app.model3.VipStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponPageContext(page: PageNavigator) :
    BasePageContext<CouponActivity>(page) {

    /**
     * Set true when the page is shown to an unlocked VIP or on a code 1002 event, each time with a
     * pause dispatch; this class never resets it.
     */
    var pendingRefresh = false
        private set
    /**
     * Cleared in onCreated when the Christmas promo has expired; once false, shouldShowPromo
     * returns false.
     */
    var showSpecial: Boolean = true
        private set
    /**
     * Cleared in onCreated when the New Year promo has expired.
     */
    var showBundle: Boolean = true
        private set

    fun getCoupons(): List<Coupon> {
        return CouponManager.getInstance().getCoupons()
    }

    fun getCurrencyCode(): String = BillingManager.getForeverSpecialPrice()

    fun isChristmasSale(): Boolean = CouponManager.getInstance().isChristmasPromoState()

    fun isNewYearSale(): Boolean = CouponManager.getInstance().isNewYearPromoState()

    fun isSpecialSale(): Boolean = CouponManager.getInstance().isCalsaRoState()

    /**
     * All three must hold: for example, valid coupons with an expired New Year promo leave
     * showBundle false, so the promo stays hidden.
     */
    fun shouldShowPromo(): Boolean = CouponManager.getInstance().areAllCouponsValid() && showSpecial && showBundle

    override fun getActivityClass(): Class<out Activity?>? = CouponActivity::class.java

    override fun onEnter() {
        super.onEnter()
        EventBus.getDefault().unregister(this)
    }

    fun closeCoupon() {
        dismiss()
    }

    /**
     * True only when at least one coupon is held and the user lacks forever access; an empty list
     * returns false without asking billing.
     */
    fun hasUsableCoupons(): Boolean = CouponManager.getInstance().getCoupons().isNotEmpty() && !BillingManager.hasForeverAccess()

    /** The pay button hides while no coupon is live (none held, or every one expired). */
    fun shouldHidePayButton(): Boolean = CouponManager.getInstance().areAllCouponsValid()

    override fun onCreated() {
        super.onCreated()
        CouponTracker.trackCouponMyPageEnter()
        // Only the first matching active promo is reported, in the order New Year, then Christmas,
        // then CalsaRo.
        if (CouponManager.getInstance().isNewYearPromoState()) {
            CouponEvents.reportMyCouponsPageEnter("元旦促销")
        } else if (CouponManager.getInstance().isChristmasPromoState()) {
            CouponEvents.reportMyCouponsPageEnter("圣诞促销")
        } else if (CouponManager.getInstance().isCalsaRoState()) {
            CalsaRoTracker.reportSummerCouponEnter()
        }
        // These expired checks are independent of the chain above and of each other, so one call
        // can clear both flags.
        if (CouponManager.getInstance().isNewYearExpiredState()) {
            showBundle = false
            PromoEventTracker.instance.trackMyCouponPageEntry()
        }
        if (CouponManager.getInstance().isChristmasExpiredState()) {
            showSpecial = false
            PromoEventTracker.instance.trackVariantMyCouponPageEntry()
        }
        EventBus.getDefault().register(this)
    }

    override fun onShow() {
        super.onShow()
        if (BillingManager.getInstance().isVipUnlocked()) {
            pendingRefresh = true
            dispatchEvent(Event.EventTypes.pause)
        } else {
            BillingManager.initBilling(PageNavigator.getInstance().application)
        }
    }

    fun openProOfferPage() {
        BillingManager.buyInapp(getView() as Activity, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    fun openCouponTip() {
        CouponTipPageContext(PageNavigator.getInstance()!!).push()
    }

    fun isUsdPriceEligible(): Boolean {
        val symbol = BillingManager.getCurrencySymbol()
        // The symbol must equal one of the two dollar strings exactly, so a euro symbol, or a
        // dollar outside a supported region, returns false.
        return BillingManager.isInSupportedRegion() && (TextUtils.equals("US$", symbol) || TextUtils.equals("$", symbol)) && !FeatureFlags.isBlocked()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // Code 1001 runs the purchase-success path, code 1002 only marks a pending refresh, and
        // any other code is ignored.
        if (event.getCode() == 1001) {
            if (BillingManager.getInstance().isSubscribed()) {
                // The success dialog appears only for subscribers, and its OK button dismisses
                // this page.
                PurchaseSuccessDialog(getView() as Context).setOkListener { dismiss() }.showOnce()
            }
            reportPurchaseStatistics()
            CouponTracker.trackCouponMyPagePurchase()
            CouponManager.getInstance().reportCouponStatus()
            // Active promos keep onCreated's priority, then Christmas-expired comes before New
            // Year-expired, so matching both expired states logs once under Christmas; the
            // new-user total is the fallback.
            if (CouponManager.getInstance().isNewYearPromoState()) {
                CouponEvents.reportMyCouponsPagePurchaseSuccess("元旦促销")
            } else if (CouponManager.getInstance().isChristmasPromoState()) {
                CouponEvents.reportMyCouponsPagePurchaseSuccess("圣诞促销")
            } else if (CouponManager.getInstance().isCalsaRoState()) {
                CalsaRoTracker.reportSummerCouponPurchase()
            } else if (CouponManager.getInstance().isChristmasExpiredState()) {
                PromoEventTracker.instance.trackVariantMyCouponPurchaseSuccess()
            } else if (CouponManager.getInstance().isNewYearExpiredState()) {
                PromoEventTracker.instance.trackMyCouponPurchaseSuccess()
            } else {
                CouponTracker.trackNewUserCouponPurchaseTotal()
            }
        } else if (event.getCode() == 1002) {
            pendingRefresh = true
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun reportPurchaseStatistics() {
        val config = ConfigManager.getInstance().getConfig()
        // Nothing is sent or shown when no config is loaded or its purchase-statistics switch is
        // off.
        if (config != null && config.statisticsPurchaseSwitch) {
            val userBehaviorRequest = UserBehaviorCollector.instance.buildRequest()
            // The label depends only on the subscription history, and the toast below repeats it.
            userBehaviorRequest.eventInfo.statisticsTiming = if (BillingManager.hasSubsHistory) "重新订阅" else "首次购买"
            userBehaviorRequest.eventInfo.vipType = "永久会员"
            userBehaviorRequest.eventInfo.purchaseStatus = "已购买"
            userBehaviorRequest.eventInfo.unlockFunctions = "优惠券_我的页面"
            UserBehaviorReporter.instance.reportUserBehavior(userBehaviorRequest)
            val timing = if (BillingManager.hasSubsHistory) "重新订阅" else "首次购买"
            ToastUtil.show("发送用户行为统计-$timing")
        }
    }
}
