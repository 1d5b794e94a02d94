/*
 * Decides whether the New Year purchase dialog should appear. It keeps the showing flag only in
 * memory and the date of the last pop in MmkvPrefs. It also performs the dialog's actions: opening
 * the coupon page, starting the in-app purchase and refreshing prices.
 */
package app.newyear

import analytics.PromoEventTracker
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import app.core2.PageNavigator
import app.promo.ChristmasPromotionIcon
import util.DateUtil as DateUtils2
import java.util.Date
import java.util.Objects

class NewYearPurchasePresenter(private val pageContext: PurchasePageContext) : Showable {
    /**
     * Default returned when no pop date is stored, so it marks a dialog that has never been shown.
     */
    private val epochDate = "1949-10-01"
    private var cachedLastPopDate: String? = null
    private var dialogShown = false
    /**
     * Reads the stored date lazily and caches it until maybeShowDialog clears the cache after
     * writing a new date.
     */
    private val lastPopDate: String?
        get() {
            if (cachedLastPopDate == null) {
                cachedLastPopDate = MmkvPrefs.getString("SP_KEY_2024_NEW_YEAR_PURCHASE_DIALOG_LAST_POP_DATE", epochDate)
            }
            return cachedLastPopDate
        }

    override fun isShowing(): Boolean {
        return dialogShown
    }

    override fun setShowing(show: Boolean) {
        dialogShown = show
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun openCoupon() {
        PageNavigator.getInstance().openPage(CouponPageContext(Objects.requireNonNull(PageNavigator.getInstance())))
    }

    fun buyOffer() {
        // Sets the shared purchase-started flag before handing the product id to BillingManager.
        PurchasePageContext.sPurchaseStarted = true
        BillingManager.buyInapp(pageContext.view, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    /**
     * The dialog is skipped when it is already showing, when the config forbids the coupon, when
     * the Christmas icon is shown, or when it already popped today.
     */
    fun maybeShowDialog() {
        if (isShowing()) {
            return
        }
        if (!NewYearPromoConfig.instance.canPopCoupon()) return

        if (ChristmasPromotionIcon.isShown) {
            return
        }

        val now = Date()
        val nowDate = DateUtils2.format(now, "yyyy-MM-dd")
        if (nowDate == lastPopDate) {
            return
        }

        // true for first time pop
        if (lastPopDate.equals(epochDate)) {
            setShowing(true)
        }

        // Records today as the pop date so the same-day check blocks a repeat, and clears the
        // cache so the next read reloads it.
        if (isShowing()) {
            PromoEventTracker.instance.trackInnerPopupClose()
            MmkvPrefs.putValue("SP_KEY_2024_NEW_YEAR_PURCHASE_DIALOG_LAST_POP_DATE", nowDate)
            cachedLastPopDate = null
        }
    }

    fun refreshPage() {
        pageContext.refreshPrices()
    }
}
