/*
 * Holds the dialog's show/hide flag and carries out its actions through page navigation, billing
 * and the owning purchase page context. checkAndShowDialog decides whether to show from the
 * promotion config and a persisted last-shown date. That date is cached in memory and reloaded
 * after each write.
 */
package app.purchase.christmas

import analytics.PromoEventTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig2
import util.DateUtil as DateUtils2
import java.util.Date

class ChristmasPurchasePresenter(val pageContext: PurchasePageContext) : Showable {
    /**
     * Fallback returned when no date is stored; checkAndShowDialog treats a match with it as
     * "nothing stored yet".
     */
    private val defaultDate = "1949-10-01"
    private var lastPopDate: String? = null
    private var popPending = false
    /**
     * Lazy cache: null means read the stored value again.
     */
    fun getLastPopDate(): String? {
        if (lastPopDate == null) {
            lastPopDate = MmkvPrefs.getString("SP_KEY_2024_CHRISTMAS_PURCHASE_DIALOG_LAST_POP_DATE", defaultDate)
        }
        return lastPopDate
    }

    override fun isShowing(): Boolean {
        return popPending
    }

    override fun setShowing(isShowing: Boolean) {
        popPending = isShowing
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun openCouponPage() {
        PageNavigator.getInstance().openPage(CouponPageContext(PageNavigator.getInstance()))
    }

    fun purchasePro() {
        // The flag is set before the billing flow starts.
        PurchasePageContext.sPurchaseStarted = true
        BillingManager.buyInapp(pageContext.view, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    /**
     * Returns early if already showing, if the config forbids it, or if the stored date is today.
     * Showing is turned on only when the stored value equals defaultDate. So on the first run it
     * shows and stores today, and on later days the stored date is neither today nor the default,
     * so nothing is shown.
     */
    fun checkAndShowDialog() {
        if (isShowing()) {
            return
        }
        if (!((PromotionConfig2.shouldShowPopup()))) return
        // Formatted as yyyy-MM-dd so a plain string comparison with the stored date works.
        val currentDate = DateUtils2.format(Date(), "yyyy-MM-dd")
        if (currentDate == getLastPopDate()) {
            return
        }
        if (getLastPopDate().equals(defaultDate)) {
            setShowing(true)
        }


        if (isShowing()) {
            PromoEventTracker.trackVariantInnerPopupClose()
            MmkvPrefs.putValue("SP_KEY_2024_CHRISTMAS_PURCHASE_DIALOG_LAST_POP_DATE", currentDate)
            // Cleared so the next getLastPopDate reads the value just written.
            lastPopDate = null
        }
    }

    fun refreshPage() {
        pageContext.refreshPrices()
    }
}
