package app.promotion3

import android.app.Activity
import analytics.PromoEventTracker
import app.core2.PageEventReceiver
import app.core2.PageNavigator
import app.promo.ChristmasPromotionIcon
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
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromoConfig
import java.util.Date
import java.util.Objects
import util.DateUtil as DateUtils2
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil

/**
 * Decides whether the New Year promo popup shows on a page and forwards the popup's actions.
 */
class NewYearPromoHelper<T : PageEventReceiver>(val pageContext: BasePageContext<T>) : Showable {

    private val maxPopTimes = 3
    private var popupPending = false
    private var popTimes: Int? = null
    private var lastPopDate: String? = null
    private var newUserFlag: Boolean? = null
    var dismissAction: () -> Unit = {}

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    override fun isShowing(): Boolean = popupPending

    override fun setShowing(isShowing: Boolean) {
        popupPending = isShowing
    }

    /**
     * The stored value is read once and then cached for the life of this helper.
     */
    private fun isNewUser(): Boolean {
        if (newUserFlag == null) {
            newUserFlag = MmkvPrefs.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false)
        }
        return newUserFlag!!
    }

    /**
     * The default is a date that never matches today, so the first check can pop.
     */
    private fun getLastPopDate(): String {
        if (lastPopDate == null) {
            lastPopDate = MmkvPrefs.getString("SP_KEY_2024_NEW_YEAR_DIALOG_LAST_POP_DATE", "1949-10-01")
        }
        return lastPopDate!!
    }

    private fun getPopTimes(): Int {
        if (popTimes == null) {
            popTimes = MmkvPrefs.getInt("SP_KEY_2024_NEW_YEAR_DIALOG_POP_TIMES", 0)
        }
        return popTimes!!
    }

    fun showPromoForPage() {
        with(pageContext) {
            when (this) {
                is BaseNewHomePageContext -> PromoEventTracker.instance.trackPopupClose(PromoEventTracker.instance.homePage)
                is CameraPageContext -> PromoEventTracker.instance.trackPopupClose(PromoEventTracker.instance.cameraPage)
                is BaseEditPageContext -> PromoEventTracker.instance.trackPopupClose(PromoEventTracker.instance.editPage)
            }
        }
    }

    // Pops up to maxPopTimes on different days, and again on the two special dates.
    fun checkAndShowPromo() {
        // Only the new home page can pop, never while already showing or while the Christmas icon
        // shows.
        if (isShowing() || !NewYearPromoConfig.canPopCoupon() || pageContext !is NewHomePageContext ||
            ChristmasPromotionIcon.isShown) {
            return
        }
        val todayDate = DateUtils2.format(Date(), "yyyy-MM-dd")
        // A new user who has not entered the home page before never sees the popup.
        if (isNewUser() && !(pageContext as BaseNewHomePageContext).hasEnteredBeforeFlag()) {
            return
        }
        // Shows at most three times, once per day; on the two configured special dates it may show
        // again past that count, but still only once that day.
        if (getPopTimes() < maxPopTimes && todayDate != getLastPopDate()) {
            setShowing(true)
        } else if ((todayDate == NewYearPromoConfig.getYearEndDate() || todayDate == NewYearPromoConfig.getNewYearDate()) &&
            todayDate != getLastPopDate()
        ) {
            setShowing(true)
        }
        // The count and date are stored as soon as the popup is marked showing, so a later check
        // on the same day does not pop again.
        if (isShowing()) {
            lastPopDate = todayDate
            popTimes = getPopTimes() + 1
            MmkvPrefs.putValue("SP_KEY_2024_NEW_YEAR_DIALOG_POP_TIMES", popTimes)
            MmkvPrefs.putValue("SP_KEY_2024_NEW_YEAR_DIALOG_LAST_POP_DATE", todayDate)
        }
    }

    fun getPromoLink(): String = NewYearPromoConfig.getDiscountLabel()

    fun triggerPageAction() {
        with(pageContext) {
            when (this) {
                is NewHomePageContext -> popupHolder.onPromotionClosed()
                is EditPageContext -> layerManager.promoPopupHolder.onPromotionClosed()
                is CameraPageContext -> managerHub.promoPopupHolder.onPromotionClosed()
            }
        }
    }

    /**
     * Buying needs an Activity; any other view is reported and nothing is bought.
     */
    fun purchaseOffer() {
        val ctx = pageContext.getView()
        if (ctx !is Activity) {
            ErrorReporter.reportUnexpected()
            return
        }
        BillingManager.buyInapp(ctx, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    fun openGooglePlay() {
        // Restore runs only when one of the two store packages is installed; otherwise a toast
        // shows.
        if (!FeatureFlags.isAppInstalled("com.google.market") && !FeatureFlags.isAppInstalled("com.android.vending")) {
            ToastUtil.showText(App.instance.getString(R.string.no_google_play_toast))
        } else {
            BillingManager.getInstance().restorePurchases()
        }
    }

    fun openPrivacyPolicy() {
        val nav = PageNavigator.getInstance()
        // Only one web detail page may be on the stack at a time; a second open does nothing.
        if (nav.hasPageOfType(WebDetailPageContext::class.java)) {
            return
        }
        WebDetailPageContext(Objects.requireNonNull(nav), 1).push()
    }

    fun openTermsOfUse() {
        val nav = PageNavigator.getInstance()
        if (nav.hasPageOfType(WebDetailPageContext::class.java)) {
            return
        }
        WebDetailPageContext(Objects.requireNonNull(nav), 0).push()
    }
}
