/*
 * Holds the state and purchase logic behind the lifetime-purchase screen. onCreated registers with
 * EventBus and records an entry event by membership tier and fromType. onShow starts billing or
 * marks prices as loaded. onVipStateUpdate handles billing results: code 1002 marks prices loaded,
 * and code 1001 with an active subscription shows a success dialog and reports statistics. The
 * price properties and purchaseProduct choose among forever products by one rule: monthly members,
 * yearly members split by how long ago the yearly plan was bought, and everyone else.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import android.content.Context
import analytics.CameraTracker
import analytics.PurchaseTracker
import analytics.UpgradeEvents
import app.core2.PageNavigator
import app.statistics.report.UserBehaviorCollector
import app.statistics.report.UserBehaviorReporter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import purchase2.PurchaseSuccessDialog
import util.DateUtil
import toast.ToastUtil
import app.model3.VipStateEvent

//永久会员页
class LifetimePurchasePageContext(appContext: PageNavigator, fromType: Int = 0) :
    BaseLifetimePurchasePageContext(appContext) {
    /**
     * Set by onShow for unlocked VIP users or by a 1002 event. It is never reset in this class.
     */
    private var priceLoaded: Boolean = false
    private var couponSelected: Boolean = false
    val fromType: Int = fromType//0表示无来源，1表示镜头商店页，2是相框商店页，3表示滤镜商店页，4表示滤镜介绍页，5表示镜头光晕商店页,6表示预设商店，7表示相机设置内购卡片

    companion object {}
    override fun getActivityClass(): Class<LifetimePurchaseActivity> {
        return LifetimePurchaseActivity::class.java
    }
    override fun onCreated() {
        super.onCreated()
        // Registered here so that onVipStateUpdate can receive VipStateEvent. onEnter unregisters
        // it.
        EventBus.getDefault().register(this)
        // Monthly access is checked first, so a user holding both tiers is tracked as monthly. The
        // same order applies on purchase success and in purchaseProduct.
        if (BillingManager.hasMonthlyAccess()) {
            PurchaseTracker.trackJudgeEnter("月会员")
            trackMonthlyMember()
        } else if (BillingManager.hasYearlyAccess()) {
            PurchaseTracker.trackJudgeEnter("年会员")
            trackYearlyMember()
        }
        // 从年/月分别进来
    }
    override fun onEnter() {
        super.onEnter()
        EventBus.getDefault().unregister(this)
    }
    override fun onShow() {
        super.onShow()
        // Non-VIP users start billing here and wait for a 1002 event before prices count as
        // loaded. VIP users are marked loaded at once.
        if (!BillingManager.getInstance()
                .isVipUnlocked
        ) {
            BillingManager.initBilling(PageNavigator.getInstance().application)
        } else {
            priceLoaded = true
        }
        dispatchEvent(Event.EventTypes.pause)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // Code 1001 counts only when BillingManager reports a subscription. The dialog uses
        // getView() as its Context, and its OK button dismisses this page.
        if (event.code == 1001 && BillingManager.getInstance()
                .isSubscribed
        ) {
            PurchaseSuccessDialog(getView()!! as Context)
                .setOkListener { dismiss() }
                .showOnce()
            reportUpgradeStatistics()
            if (BillingManager.hasMonthlyAccess()) {
                PurchaseTracker.trackJudgeBuySuccess("月会员")
                trackMonthlyPurchase()
            } else if (BillingManager.hasYearlyAccess()) {
                PurchaseTracker.trackJudgeBuySuccess("年会员")
                trackCynoLio()
            }
        }
        else if (event.code == 1002) {
            priceLoaded = true
            dispatchEvent(Event.EventTypes.pause)
        }
    }
    val originalPrice: String
        get() = BillingManager.getForeverPrice()
    /**
     * For yearly members, the newest purchase time across the four yearly product IDs picks the
     * price. If DateUtil.isOverDays reports it over 4 days before now, price B applies; otherwise
     * it is the same forever price as originalPrice. All non-yearly users, monthly ones included,
     * get price A. Example: a yearly plan bought 10 days ago gives price B.
     */
    val currentPrice: String
        get() = if (BillingManager.hasYearlyAccess()) {
            //判断升级永久会员是折扣一还是折扣二
            val cynoLioTime = Math.max(BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial"))
            val cynoLioTime2 = Math.max(BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023"))
            if (DateUtil.isOverDays(Math.max(cynoLioTime, cynoLioTime2),System.currentTimeMillis(),4)) {
                BillingManager.getForeverPriceB()
            } else {
                BillingManager.getForeverPrice()
            }
        } else {
            BillingManager.getForeverPriceA()
        }
    /**
     * These are fixed strings chosen by tier, not computed from the actual prices.
     */
    fun getDiscountText(): String = if (BillingManager.hasYearlyAccess())  "40%" else "20%"
    // UI typically needs to know if loading is still in flight
    val isPriceLoaded: Boolean
        get() = priceLoaded
    fun isCouponEnabled(): Boolean {
        return false // 默认不展示券
    }
    // Coupon-related state and data
    val couponPrice: Int
        get() = 0
    val isCouponSelected: Boolean
        get() = couponSelected

    // Derived flags for UI visibility semantics of original price and tag
    fun hasDiscount(): Boolean {
        return currentPrice != originalPrice
    }
    // Actions
    fun onCouponClick() {
        // 占位：如需要可弹出券说明
    }
    fun exitPage() {
        dismiss()
        dispatchEvent(Event.EventTypes.pause)
    }
    fun purchaseProduct() {
        // Picks the product by the same tier order and 4-day rule as currentPrice. Monthly members
        // buy the forevera product. Yearly members buy foreverb after 4 days and the plain forever
        // product before that. Everyone else buys the plain forever product.
        if (BillingManager.hasMonthlyAccess()) {
            // 购买内购
            BillingManager.buyInapp(this.view, "com.accordion.pro.camera.relensproforevera")
        } else if (BillingManager.hasYearlyAccess()) {
            // 年会员，判断升级永久会员是折扣一还是折扣二
            val cynoLioTime = Math.max(BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial"))
            val cynoLioTime2 = Math.max(BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"), BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023"))
            if (DateUtil.isOverDays(Math.max(cynoLioTime, cynoLioTime2),System.currentTimeMillis(),4)) {
                BillingManager.buyInapp(this.view, "com.accordion.pro.camera.relensproforeverb")
            } else {
                BillingManager.buyInapp(this.view, "com.accordion.pro.camera.relensproforever")
            }
        } else {
            // 默认
            BillingManager.buyInapp(this.view, "com.accordion.pro.camera.relensproforever")
        }
    }

    fun openPrivacyPolicy() {
        // Returns without pushing if a WebDetailPageContext is already open, so repeated taps push
        // at most one. Privacy policy passes 1 here and terms of use passes 0.
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) return
        WebDetailPageContext(manager, 1).push()
    }
    fun openTermsOfUse() {
        if (manager.hasPageOfType(WebDetailPageContext::class.java)) return
        WebDetailPageContext(manager, 0).push()
    }
    private fun reportUpgradeStatistics() {
        val config: Config? = ConfigManager.getInstance().config
        // Nothing is reported when config has not loaded or the purchase statistics switch is off.
        if (config == null || !config.statisticsPurchaseSwitch) {
            return
        }
        val requestBuilder: UserBehaviorRequest =
            UserBehaviorCollector.instance.buildRequest()
        requestBuilder.eventInfo.statisticsTiming = "订阅升级"
        requestBuilder.eventInfo.vipType = "永久会员"
        requestBuilder.eventInfo.purchaseStatus = "已购买"

        // fromType 1 to 7 map to source-specific page labels. 0 and any other value use the
        // generic label.
        val eventName = when(fromType){
            1 -> "镜头商店页买断内购页"
            2 -> "相框商店页买断内购页"
            3 -> "滤镜商店页买断内购页"
            4 -> "滤镜介绍页买断内购页"
            5 -> "镜头光晕商店页买断内购页"
            6 -> "预设商店页买断内购页"
            7 -> "相机设置内购卡片买断内购页"
            else -> "买断内购页"
        }
        requestBuilder.eventInfo.unlockFunctions = "$eventName"

        UserBehaviorReporter.instance.reportUserBehavior(requestBuilder) //上报
        ToastUtil.showDebug("发送用户行为统计-订阅升级")
    }

    fun purchaseForever() {
        // Debug only: marks billing ready and posts code 1001. That drives the same success path
        // as a real purchase in onVipStateUpdate, provided this context is still registered and
        // BillingManager reports a subscription.
        if (!ServiceFlags.DEBUG) return
        BillingManager.onBillingReady(true)
        EventBus.getDefault().post(VipStateEvent(1001))
        dispatchEvent(Event.EventTypes.pause)
    }

    //升级-埋点时机
    fun trackMonthlyMember(){
        // fromType 1 to 6 report through UpgradeEvents with a source label, and 7 reports through
        // CameraTracker. 0 or any other value reports nothing. The three track functions below
        // follow the same mapping.
        when(fromType){
            1 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("镜头商店页")
            2 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("相框商店页")
            3 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("滤镜商店页")
            4 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("滤镜介绍页")
            5 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("镜头光晕商店页")
            6 -> UpgradeEvents.reportLifetimeUpgradeMonthlyEnter("预设商店页")
            7 -> CameraTracker.trackInnerBuyMonthMemberEnter()
        }
    }
    fun trackYearlyMember(){
        when(fromType){
            1 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("镜头商店页")
            2 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("相框商店页")
            3 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("滤镜商店页")
            4 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("滤镜介绍页")
            5 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("镜头光晕商店页")
            6 -> UpgradeEvents.reportLifetimeUpgradeYearlyEnter("预设商店页")
            7 -> CameraTracker.trackInnerBuyYearMemberEnter()
        }
    }
    fun trackMonthlyPurchase(){
        when(fromType){
            1 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("镜头商店页")
            2 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("相框商店页")
            3 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("滤镜商店页")
            4 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("滤镜介绍页")
            5 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("镜头光晕商店页")
            6 -> UpgradeEvents.reportLifetimeUpgradeMonthlyPurchaseSuccess("预设商店页")
            7 -> CameraTracker.trackInnerBuyMonthMemberSuccess()
        }
    }
    /**
     * Called on purchase success for yearly members, mirroring trackMonthlyPurchase.
     */
    fun trackCynoLio(){
        when(fromType){
            1 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("镜头商店页")
            2 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("相框商店页")
            3 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("滤镜商店页")
            4 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("滤镜介绍页")
            5 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("镜头光晕商店页")
            6 -> UpgradeEvents.reportLifetimeUpgradeCynoLioSuccess("预设商店页")
            7 -> CameraTracker.trackInnerBuyYearMemberSuccess()
        }
    }
}
