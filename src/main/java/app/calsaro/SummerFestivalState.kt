/*
 * Holds the summer promotion's purchase state for a home page panel, and turns billing status into
 * the flags, product choice and price texts the view reads. onStart copies monthly and yearly
 * access from BillingManager into the inherited flags, reports an entry event and registers on
 * EventBus. onStop unregisters, so the two calls must alternate. refreshState recomputes the flags
 * and calls dispatchEvent, purchase picks one in-app product and starts billing, and
 * onVipStateUpdate tracks a finished purchase. purchase and payPriceText follow the same branches,
 * so the price shown matches the product bought.
 */
package app.calsaro

import android.app.Activity
import android.content.Context
import analytics.CalsaRoTracker
import app.core2.PageNavigator
import app.coupon.CouponManager
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import org.greenrobot.eventbus.ThreadMode
import purchase2.PurchaseSuccessDialog
import util.DateUtil
import app.model3.VipStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 夏日活动 状态.
 * 继承 HomePresetPanel, 管理夏日活动购买页.
 */
class SummerFestivalState(pageContext: BaseNewHomePageContext) : HomePresetPanel(pageContext) {

    /**
     * Set from BillingManager's isVipUnlocked only in onStart. The view shows the real price when
     * this is true and a loading row when it is false.
     */
    var isForeverUnlocked: Boolean = false
        private set

    /**
     * Recomputes the three flags from current billing and coupon state, then calls dispatchEvent
     * so listeners can redraw.
     */
    fun refreshState() {
        setVipReady(BillingManager.hasMonthlyAccess())
        setRefreshing(BillingManager.hasYearlyAccess())
        // Purchase is offered when some coupon is not valid or isSkipPurchase holds, and never
        // while BillingManager reports a subscription.
        setShowPurchase(
            (!CouponManager.getInstance().areAllCouponsValid() || isSkipPurchase())
                    && !BillingManager.getInstance().isSubscribed
        )
        dispatchEvent()
    }

    fun purchase() {
        val activity = pageContext.getView() as Activity
        val skuId: String
        // Branch order matters: the expanded coupon offer wins over yearly access, and yearly wins
        // over monthly. With none of them, the plain forever product is bought.
        if (isExpanded && isShowPurchase()) {
            skuId = "com.accordion.pro.camera.relensproforeverspecialoffer"
        } else if (BillingManager.hasYearlyAccess()) {
            // Latest purchase time among the four yearly products. Through DateUtil.isRecent with
            // the argument 4, it decides which of two forever products a yearly holder is offered.
            val maxTime = Math.max(
                Math.max(
                    BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"),
                    BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial")
                ),
                Math.max(
                    BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"),
                    BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023")
                )
            )
            skuId = if (DateUtil.isRecent(maxTime, System.currentTimeMillis(), 4)) {
                "com.accordion.pro.camera.relensproforeverb"
            } else {
                "com.accordion.pro.camera.relensproforever"
            }
        } else if (BillingManager.hasMonthlyAccess()) {
            skuId = "com.accordion.pro.camera.relensproforevera"
        } else {
            skuId = "com.accordion.pro.camera.relensproforever"
        }
        BillingManager.buyInapp(activity, skuId)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        setVipReady(BillingManager.hasMonthlyAccess())
        setRefreshing(BillingManager.hasYearlyAccess())
        isForeverUnlocked = BillingManager.getInstance().isVipUnlocked

        // Only one entry event is reported: monthly wins when both flags are set, and nothing is
        // reported when neither is set.
        if (isVipReady()) {
            CalsaRoTracker.reportSummerMonthEnter()
        } else if (isRefreshing) {
            CalsaRoTracker.reportSummerYearEnter()
        }

        // Registration comes last and must be undone by onStop, since EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // Code 1001 is acted on only while this panel is the navigator's current page, so purchase
        // events raised on other pages are not tracked here.
        if (event.code == 1001 && PageNavigator.getInstance().getCurrentPage() == pageContext) {
            val billingManager = BillingManager.getInstance()
            CalsaRoTracker.reportSummerPurchase()
            // Each known product label gets its own tracking call after the general one. An
            // unknown label gets only the general call.
            if (event.label == "com.accordion.pro.camera.relensproforever") {
                CalsaRoTracker.reportSummerPurchaseForever()
            } else if (event.label == "com.accordion.pro.camera.relensproforeverspecialoffer") {
                CalsaRoTracker.reportSummerPurchaseForeverDiscount()
            } else if (event.label == "com.accordion.pro.camera.relensproforeverb") {
                CalsaRoTracker.reportSummerYearPurchase()
            } else if (event.label == "com.accordion.pro.camera.relensproforevera") {
                CalsaRoTracker.reportSummerMonthPurchase()
            }
            dispatchEvent()
            // The success dialog appears only when BillingManager reports a subscription at the
            // time the event is handled.
            if (billingManager.isSubscribed) {
                PurchaseSuccessDialog(pageContext.getView() as Context).showOnce()
            }
        }
    }

    val foreverPriceText: String?
        get() {
            val forever = BillingManager.getPriceMicros(
                "com.accordion.pro.camera.relensproforever", 19990000L
            )
            val discount = BillingManager.getPriceMicros(
                "com.accordion.pro.camera.relensproforeverspecialoffer", 16990000L
            )
            // The saving of the regular forever price over the discounted one, in micros. With
            // both fallbacks it is 19990000 − 16990000 = 3000000, shown as the currency symbol
            // followed by 3.0.
            val diff = (forever - discount).toFloat()
            return BillingManager.getCurrencySymbol() + diff / 1.0E6f
        }

    /**
     * Mirrors the product choice in purchase branch by branch, so a change to one must also be
     * made in the other.
     */
    val payPriceText: String?
        get() = when {
            isExpanded && isShowPurchase() -> BillingManager.getForeverSpecialPrice()
            BillingManager.hasYearlyAccess() -> {
                val maxTime = Math.max(
                    Math.max(
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"),
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial")
                    ),
                    Math.max(
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"),
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023")
                    )
                )
                if (DateUtil.isRecent(maxTime, System.currentTimeMillis(), 4)) {
                    BillingManager.getForeverPriceB()
                } else {
                    BillingManager.getForeverPriceYear()
                }
            }
            BillingManager.hasMonthlyAccess() -> BillingManager.getForeverPriceA()
            else -> BillingManager.getForeverPriceYear()
        }

    val basePriceText: String?
        get() = BillingManager.getForeverPriceYear()
}
