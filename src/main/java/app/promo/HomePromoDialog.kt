/*
 * Decides whether a promotion popup should appear on the new home page and carries out the popup's
 * actions: opening the purchase page, web detail pages, an in-app purchase, and per-page analytics
 * and visibility refreshes. tryToShow reads the show count, last show date and new-user flag from
 * MmkvPrefs, caching each on first use. When it decides to show, it sets the shown flag and writes
 * the updated count and date back to both the cache and MmkvPrefs. Other methods branch on the
 * concrete type of pageContext.
 */
package app.promo

import analytics.PromoEventTracker
import analytics.PurchaseTracker.PageInfo
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import android.app.Activity
import android.util.Log
import app.core2.PageEventReceiver
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import toast.ToastUtil
import util.DateUtil as DateUtils2
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import java.util.Date

class HomePromoDialog<T : PageEventReceiver>(val pageContext: BasePageContext<T>) : Showable {
    /**
     * Daily cap on shows. tryToShow ignores it on the promotion's start and end dates, so the
     * stored count can grow past 3.
     */
    val maxPopTimes = 3

    /**
     * These three caches are null until first read from MmkvPrefs. After that the getters never
     * read storage again, so only writes made through tryToShow keep them in step.
     */
    private var popTimes: Int? = null
    private var lastPopDate: String? = null
    private var cachedNewUser: Boolean? = null
    /**
     * Backs the Showable flag. In this class only tryToShow sets it to true, and nothing here
     * resets it; callers must call setShowing(false) for a later tryToShow to run.
     */
    private var shown = false

    var dismissAction: () -> Unit = ::noOp

    override fun isShowing(): Boolean {
        return shown
    }

    override fun setShowing(showing: Boolean) {
        shown = showing
    }

    private fun noOp() {
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Records a variant-popup-close analytics event for the home, camera or edit page family. Any
     * other page type records nothing.
     */
    fun applyPageTheme() {
        when (pageContext) {
            is BaseNewHomePageContext -> {
                PromoEventTracker.instance.trackVariantPopupClose(PromoEventTracker.instance.homePage)
            }
            is CameraPageContext -> {
                PromoEventTracker.instance.trackVariantPopupClose(PromoEventTracker.instance.cameraPage)
            }
            is BaseEditPageContext -> {
                PromoEventTracker.instance.trackVariantPopupClose(PromoEventTracker.instance.editPage)
            }
        }
    }

    fun getPromoTag(): String {
        return PromotionConfig2.instance.discountText
    }

    /**
     * A missing stored value counts as not a new user. The result is cached for the life of this
     * instance.
     */
    fun isNewUser(): Boolean {
        if (cachedNewUser == null) {
            cachedNewUser = MmkvPrefs.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false)
        }
        return cachedNewUser!!
    }

    /**
     * The stored default makes the first comparison in tryToShow see a date different from today.
     */
    fun getLastPopDate(): String {
        if (lastPopDate == null) {
            lastPopDate = MmkvPrefs.getString("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
        }
        return lastPopDate!!
    }

    /**
     * Without either Play Store package installed, shows a toast and never opens the purchase
     * page.
     */
    fun openStore() {
        if (!FeatureFlags.isPackageInstalled("com.google.market") &&
            !FeatureFlags.isPackageInstalled("com.android.vending")
        ) {
            ToastUtil.show(App.instance.getString(R.string.no_google_play_toast))
            return
        }
        //跳转到购买界面
        PurchasePageContext(PageNavigator.getInstance(), PageInfo.create("首页促销弹窗")).push()
    }

    /**
     * Asks the current page's own promotion-related component to re-sync its visibility. Page
     * types outside these three are ignored.
     */
    fun triggerPageAction() {
        when (pageContext) {
            is NewHomePageContext -> {
                pageContext.bannerHolder.syncVisible()
            }
            is EditPageContext -> {
                pageContext.layerManager.currentLayer().syncVisible()
            }

            is CameraPageContext -> {
                pageContext.managerHub.promotionPageController.syncVisible()
            }
        }
    }

    /**
     * Pushes at most one WebDetailPageContext: if one is already on the navigator, nothing
     * happens. This and openWebDetail differ only in the int passed to the page.
     */
    fun openWebDetailPro() {
        if (!PageNavigator.getInstance().hasPageOfType(WebDetailPageContext::class.java)) {
            WebDetailPageContext(PageNavigator.getInstance(), 1).push()
        }
    }


    fun openWebDetail() {
        if (!PageNavigator.getInstance().hasPageOfType(WebDetailPageContext::class.java)) {
            WebDetailPageContext(PageNavigator.getInstance(), 0).push()
        }
    }

    /**
     * Billing needs an Activity. When the page's view is not one, an error is reported and no
     * purchase starts.
     */
    fun purchaseSpecialOffer() {
        if (pageContext.view !is Activity) {
            ErrorReporter.reportError()
            return
        }
        BillingManager.buyInapp(pageContext.view as Activity, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    fun getPopTimes(): Int {
        if (popTimes == null) {
            popTimes = MmkvPrefs.getInt("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_POP_TIMES", 0)
        }
        return popTimes!!
    }

    /**
     * Example: popTimes 1 and lastPopDate yesterday gives a show, popTimes 2. popTimes 3 on an
     * ordinary day gives no show. popTimes 3 when today equals startDate and lastPopDate is
     * yesterday still gives a show, popTimes 4.
     */
    fun tryToShow() {
        if (isShowing()) return

        if (PromotionConfig2.instance.shouldShowPopup() && pageContext is NewHomePageContext) {
            // A new user is shown the popup only once the home page reports an earlier entry.
            if (!isNewUser() || (pageContext as BaseNewHomePageContext).hasEnteredBeforeFlag()) {
                val currentDate = DateUtils2.format(Date(), "yyyy-MM-dd")
                Log.d("promo_dev", "tryToShow: ${getPopTimes()}")
                if (getPopTimes() < maxPopTimes && currentDate != getLastPopDate()) {
                    setShowing(true)
                } else if (currentDate == PromotionConfig2.instance.startDate || currentDate == PromotionConfig2.instance.endDate) {
                    if (currentDate != getLastPopDate()) {
                        setShowing(true)
                    }
                }
                // Cache and storage are updated together, so a second call on the same day sees
                // today's date and does not show again.
                if (isShowing()) {
                    lastPopDate = currentDate
                    popTimes = getPopTimes() + 1
                    MmkvPrefs.putValue("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_POP_TIMES", popTimes)
                    MmkvPrefs.putValue("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_LAST_POP_DATE", currentDate)
                }
            }
        }
    }
}
