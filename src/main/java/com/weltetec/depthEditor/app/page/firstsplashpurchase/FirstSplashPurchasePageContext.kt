/*
 * Runs the splash purchase page. It holds the price texts, the selected plan, the splash mode and
 * the VIP flag that its Activity reads through the getters, and it turns user actions into
 * BillingManager purchase calls. refreshPrices reads prices from BillingManager, first during
 * onCreated. Purchase outcomes come back as VipStateEvent posts on EventBus and reach
 * onVipStateUpdate while the page is registered, from onCreated until onEnter. Most actions finish
 * by dispatching Event.EventTypes.pause.
 */
package com.weltetec.depthEditor.app.page.firstsplashpurchase

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import analytics.ReportSetFive
import app.statistics.report.UserBehaviorCollector
import app.statistics.report.UserBehaviorReporter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import purchase2.PurchaseSuccessDialog
import app.model3.VipStateEvent
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Objects
import app.core2.PageNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil

class FirstSplashPurchasePageContext(appContext: PageNavigator) : BasePageContext<FirstSplashPurchaseActivity>(appContext) {
    /**
     * Yearly price spread over 12 months, in currency units. It stays 0 until refreshPrices runs,
     * so formattedPrice shows 0.00 before onCreated.
     */
    private var discountedMonthlyPrice = 0.0f
    /**
     * Fallback in micros (millionths of a currency unit), used when BillingManager has no yearly
     * price; 15,990,000 micros is 15.99.
     */
    private val defaultYearlyPriceMicros = 15_990_000L
    /**
     * These three texts are placeholders until refreshPrices overwrites them with BillingManager's
     * strings.
     */
    private var yearlyPrice = "$15.99"
    private var monthlyPrice = "$3.99"
    private var foreverPrice = "$19.99"
    /**
     * Holds one of the PlanType ints. FOREVER is the default, and both initDefaults and
     * dismissSplash restore it.
     */
    private var selectedPlan = PlanType.FOREVER
    private var isVip = false
    /**
     * Holds a SplashMode int and starts at LAST. In FIRST mode buySelectedPlan ignores
     * selectedPlan and buys the yearly subscription.
     */
    private var splashMode = SplashMode.LAST
    /**
     * Fixed at B, so onVipStateUpdate always takes the B reporting branch.
     */
    private val trackingGroup = TrackingGroup.B

    init {
        initDefaults()
    }

    private fun refreshPrices() {
        // yearly price in micros, spread over 12 months and converted to currency units
        val yearlyPriceMicros = BillingManager.getPriceMicros("com.accordion.pro.camera.obdavex", defaultYearlyPriceMicros)
        // Turns micros into units per month. With the 15,990,000 fallback: 15,990,000 / 12 /
        // 1,000,000 = 1.3325, which formattedPrice shows as 1.33.
        val monthlyAmount = yearlyPriceMicros * 1f / 12 / 1000 / 1000
        discountedMonthlyPrice = monthlyAmount

        // region Price text
        monthlyPrice = if (BillingManager.isInSupportedRegion()) {
            BillingManager.getMonthlyPrice()
        } else {
            BillingManager.getMonthly1103Price()
        }
        yearlyPrice = BillingManager.getYearlyPrice()
        foreverPrice = BillingManager.getForeverPrice()
        // endregion
        dispatchEvent(Event.EventTypes.pause)
    }

    fun initDefaults() {
        selectedPlan = PlanType.FOREVER
        ReportSetFive.reportEnterPurchaseB()
    }

    fun getSelectedPlan(): Int {
        return selectedPlan
    }


    val formattedPrice: String
        get() {
            // RoundingMode.DOWN truncates rather than rounds, so 1.3399 shows as 1.33 and never as
            // 1.34.
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.roundingMode = RoundingMode.DOWN
            return BillingManager.getCurrencySymbol() + decimalFormat.format(discountedMonthlyPrice.toDouble())
        }

    fun getForeverPrice(): String {
        return foreverPrice
    }

    fun getMonthlyPrice(): String {
        return monthlyPrice
    }

    fun isVip(): Boolean {
        return isVip
    }

    fun getSplashMode(): Int {
        return splashMode
    }

    fun getYearlyPrice(): String {
        return yearlyPrice
    }

    fun openAgreement() {
        // Returns early if a WebDetailPageContext is already on the stack, so repeated taps cannot
        // stack a second web page. openPrivacyPolicy has the same guard and differs only in the
        // int it passes.
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) {
            return
        }
        WebDetailPageContext(Objects.requireNonNull<PageNavigator?>(this.manager), 1).push()
    }

    fun openPrivacyPolicy() {
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) {
            return
        }
        WebDetailPageContext(Objects.requireNonNull<PageNavigator?>(this.manager), 0).push()
    }

    /**
     * Each buy method records the plan first, then starts the billing flow for that plan's product
     * id, then dispatches pause.
     */
    fun buyForever() {
        selectedPlan = PlanType.FOREVER
        BillingManager.buyInapp(getView(), "com.accordion.pro.camera.relensproforever")
        dispatchEvent(Event.EventTypes.pause)
    }

    fun buyMonthly() {
        selectedPlan = PlanType.MONTHLY
        if (BillingManager.isInSupportedRegion()) {
            BillingManager.buySubs(getView(), "com.accordion.pro.camera.monthlysub")
        } else {
            BillingManager.buySubs(getView(), "com.accordion.pro.camera.monthly1103")
        }
        dispatchEvent(Event.EventTypes.pause)
    }

    fun buyYearly() {
        selectedPlan = PlanType.YEARLY
        BillingManager.buySubs(getView(), "com.accordion.pro.camera.obdavex")
        dispatchEvent(Event.EventTypes.pause)
    }

    fun goToHomePage() {
        val navigator = PageNavigator.getInstance()
        navigator.openPageAnimated(NewHomePageContext(navigator), true)
    }

    /**
     * Outside FIRST mode the product follows selectedPlan: monthly (region-dependent id), yearly
     * subscription, or the forever in-app item.
     */
    fun buySelectedPlan() {
        if (splashMode == SplashMode.FIRST) {
            BillingManager.buySubs(getView(), "com.accordion.pro.camera.obdavex")
        } else {
            when (selectedPlan) {
                PlanType.MONTHLY -> {
                    if (BillingManager.isInSupportedRegion()) {
                        BillingManager.buySubs(getView(), "com.accordion.pro.camera.monthlysub")
                    } else {
                        BillingManager.buySubs(getView(), "com.accordion.pro.camera.monthly1103")
                    }
                }

                PlanType.YEARLY -> BillingManager.buySubs(getView(), "com.accordion.pro.camera.obdavex")
                PlanType.FOREVER -> BillingManager.buyInapp(getView(), "com.accordion.pro.camera.relensproforever")
            }
        }
        dispatchEvent(Event.EventTypes.pause)
    }


    /**
     * Leaves FIRST mode only once. The "view other plan" report fires on that single transition
     * and not on later calls.
     */
    fun dismissSplash() {
        if (splashMode == SplashMode.FIRST) {
            splashMode = SplashMode.LAST
            ReportSetFive.reportViewOtherPlan()
        }
        selectedPlan = PlanType.FOREVER
        dispatchEvent(Event.EventTypes.pause)
    }

    fun scrollToTop() {
        val event = Event(5)
        event.putExtraInfo("EVENT_SCROLL_TO_TOP", Any())
        dispatchEvent(event)
    }

    /**
     * Unlike buyYearly, it leaves selectedPlan unchanged and dispatches no event.
     */
    fun buyYearlyDirect() {
        BillingManager.buySubs(getView(), "com.accordion.pro.camera.obdavex")
    }


    override fun getActivityClass(): Class<out Activity> {
        return FirstSplashPurchaseActivity::class.java
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // Code 1001 reports purchase statistics with the event's label as the purchase id. It
        // shows the one-time success dialog only if BillingManager reports a subscription, and the
        // dialog's OK button opens the home page. Other codes than 1001 and 1002 are ignored.
        if (event.getCode() == 1001) {
            val billingManager = BillingManager.getInstance()
            val purchaseID = event.getLabel()
            reportPurchaseStatistics(purchaseID)
            if (billingManager.isSubscribed()) {
                PurchaseSuccessDialog(getView() as Context).setOkListener { this.goToHomePage() }.showOnce()
            }
            val purchaseId = event.getLabel()
            if (trackingGroup == TrackingGroup.A) {
                ReportSetFive.reportPurchaseSuccess()
                ReportSetFive.reportPurchaseSuccessWith(purchaseId)
            } else {
                ReportSetFive.reportPurchaseSuccessB()
                ReportSetFive.reportPurchaseSuccessBWith(purchaseId)
            }
        } else if (event.getCode() == 1002) {
            // Code 1002 marks the user VIP and rereads prices; refreshPrices dispatches pause
            // again before the dispatch below.
            isVip = true
            refreshPrices()
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    override fun onShow() {
        super.onShow()
        // Billing is initialised only for users who are not yet unlocked. Users who are already
        // unlocked skip it and are flagged VIP at once.
        if (!BillingManager.getInstance().isVipUnlocked) {
            BillingManager.initBilling(PageNavigator.getInstance().application)
        } else {
            isVip = true
        }

        dispatchEvent(Event.EventTypes.pause)
    }

    override fun onEnter() {
        super.onEnter()
        // Unregistering here ends delivery of VipStateEvent to this page; onCreated registered it.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreated() {
        super.onCreated()
        // Prices are read before registering, so the fields are filled before any VipStateEvent is
        // handled.
        refreshPrices()
        EventBus.getDefault().register(this)
    }

    fun reportPurchaseStatistics(purchaseId: String) {
        val config = ConfigManager.getInstance().getConfig()
        // Reports nothing when no config is loaded or when statisticsPurchaseSwitch is off.
        if (config == null) {
            return
        }
        if (config.statisticsPurchaseSwitch) {
            val purchaseRequest = UserBehaviorCollector.instance.buildRequest()
            // The timing label depends on whether BillingManager.hasSubsHistory is set; the debug
            // toast below repeats the same choice.
            purchaseRequest.eventInfo.statisticsTiming = if (BillingManager.hasSubsHistory) "重新订阅" else "首次购买"
            purchaseRequest.eventInfo.purchaseStatus = "已购买"
            // Maps the purchase id to a membership type. Both monthly ids count as monthly, and
            // both forever ids count as forever. Any other id leaves vipType unset, but the
            // request is still sent.
            if (TextUtils.equals(purchaseId, "com.accordion.pro.camera.monthlysub") || TextUtils.equals(purchaseId, "com.accordion.pro.camera.monthly1103")) {
                purchaseRequest.eventInfo.vipType = "月会员"
            } else if (TextUtils.equals(purchaseId, "com.accordion.pro.camera.obdavex")) {
                purchaseRequest.eventInfo.vipType = "年会员"
            } else if (TextUtils.equals(purchaseId, "com.accordion.pro.camera.relensproforeverspecialoffer") || TextUtils.equals(
                    purchaseId,
                    "com.accordion.pro.camera.relensproforever"
                )) {
                purchaseRequest.eventInfo.vipType = "永久会员"
            }
            purchaseRequest.eventInfo.unlockFunctions = "闪屏内购页"
            UserBehaviorReporter.instance.reportUserBehavior(purchaseRequest)
            ToastUtil.showDebug("发送用户行为统计-" + (if (BillingManager.hasSubsHistory) "重新订阅" else "首次购买"))
        }
    }

    object SplashMode {
        const val FIRST: Int = 0
        const val LAST: Int = 1
    }

    private object PlanType {
        const val MONTHLY: Int = 0
        const val YEARLY: Int = 1
        const val FOREVER: Int = 2
    }

    private object TrackingGroup {
        const val A: Int = 0
        const val B: Int = 1
    }

    companion object
}
