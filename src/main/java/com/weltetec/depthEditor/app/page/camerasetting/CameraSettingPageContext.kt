/*
 * Derives the subscription state and prices shown on the settings screen from BillingManager and
 * routes the purchase banner tap to the matching purchase page. Every getter queries
 * BillingManager on each access, so the values follow the current billing state without any
 * caching here.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import analytics.PurchaseTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import util.DateUtil
import java.util.Objects
import kotlin.math.max

class CameraSettingPageContext(appContext: PageNavigator) : BaseCameraSettingPageContext(appContext) {


    /**
     * The plain forever price. CameraSettingActivity writes it into tvOriPrice.
     */
    val originalPrice: String
        get() = BillingManager.getForeverPrice()

    val displayPrice: String
        get() {
            // Yearly subscribers get price B if their latest purchase among the four yearly
            // product ids falls within DateUtil's period of 4 from now, and the plain forever
            // price otherwise. Users without yearly access always get price A.
            return if (BillingManager.hasYearlyAccess()) {
                // the lifetime price shown to yearly subscribers depends on their latest yearly purchase time
                val lastYearlyTime = max(
                    max(
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.obdavex"),
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearprospecial")
                    ),
                    max(
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearly2023"),
                        BillingManager.getPurchaseTime("com.accordion.pro.camera.yearlypro2023")
                    )
                )

                val isRecent = DateUtil.isWithinPeriod(
                    lastYearlyTime,
                    System.currentTimeMillis(),
                    4
                )

                if (isRecent) BillingManager.getForeverPriceB() else BillingManager.getForeverPrice()
            } else {
                BillingManager.getForeverPriceA()
            }
        }

    val isPaidUser: Boolean
        get() {
            return BillingManager.getInstance().isSubscribed
        }

    val isSvip: Boolean
        get() {
            return BillingManager.hasForeverAccess()
        }

    /**
     * Excludes forever access, so isVip and isSvip are never true at the same time.
     */
    val isVip: Boolean
        get() {
            return BillingManager.getInstance().isSubscribed
                    && !BillingManager.hasForeverAccess()
        }

    val isMonthly: Boolean
        get() {
            return BillingManager.hasMonthlyAccess()
        }

    val isYearly: Boolean
        get() {
            return BillingManager.hasYearlyAccess()
        }

    /**
     * Unsubscribed users open the regular purchase page and vip users open the lifetime page.
     * Subscribers with forever access get no page.
     */
    fun openPurchasePage() {
        if (!isPaidUser) {
            val pageInfo = PurchaseTracker.PageInfo.create("\u76f8\u673a\u8bbe\u7f6e\u5185\u8d2d\u5361\u7247_\u5185\u8d2d\u9875")
            val purchasePageContext = PurchasePageContext(
                PageNavigator.getInstance(),
                pageInfo
            )
            purchasePageContext.push()
        } else {
            if (isVip) {
                val pageContext = LifetimePurchasePageContext(
                    Objects.requireNonNull(
                        PageNavigator.getInstance()
                    ), 7
                )
                pageContext.push()
            }
        }
    }
}
