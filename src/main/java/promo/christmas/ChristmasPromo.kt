/*
 * Drives a holiday promotion popup on the home page: show and dismiss toggle it, register it with
 * EventBus and store flags in MmkvPrefs, while getters feed the view prices, a banner and
 * countdown text. The countdown comes from the type-3 coupon's expiry, either as days left or, on
 * its last day, as a Timer ticking each second. Purchase and restore results arrive as
 * VipStateEvent on the main thread. State changes reach the page through postRefresh, which
 * dispatches an event on the page context.
 */
package promo.christmas

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import analytics.CouponEvents
import analytics.CouponTracker
import app.coupon.CouponManager
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import purchase2.PurchaseSuccessDialog
import toast.ToastUtil
import app.model3.VipStateEvent

class ChristmasPromo(private val pageContext: BaseNewHomePageContext) {
    /**
     * Guards show and dismiss so each EventBus register is matched by one unregister and repeated
     * calls do nothing.
     */
    private var active = false
    private var countdownText: String = ""
    /**
     * Set only while the coupon is on its last day; a cancelled Timer cannot be restarted, so
     * startCountdown creates a new one.
     */
    private var timer: Timer? = null

    /**
     * Time in milliseconds when dismiss last ran, or -1 if it never has.
     */
    val closeTime: Long
        get() = MmkvPrefs.getLong(SP_KEY_CLOSE_TIME, -1)

    val isActive: Boolean get() = active

    fun show() {
        if (active) return
        active = true
        // Fills countdownText before the first refresh so the popup opens with it.
        startCountdown()
        postRefresh()
        EventBus.getDefault().register(this)
        CouponEvents.reportHomePopupShown("圣诞促销")
        MmkvPrefs.putValue(SP_KEY_HAVE_SHOW_CHRISTMAS, true)
    }

    fun dismiss() {
        if (!active) return
        active = false
        timer?.cancel()
        postRefresh()
        EventBus.getDefault().unregister(this)
        // Stored so closeTime can report when the popup was last closed.
        MmkvPrefs.putValue(SP_KEY_CLOSE_TIME, System.currentTimeMillis())
    }

    fun onCloseClick() {
        dismiss()
    }

    fun getCountdownText(): String = countdownText

    fun getSpecialPrice(): String = BillingManager.getForeverSpecialPrice()

    fun getOriginalPrice(): String = BillingManager.getForeverPrice()

    fun openWebDetail() {
        WebDetailPageContext(PageNavigator.getInstance()!!, 0).push()
    }

    fun openPromoWebDetail() {
        WebDetailPageContext(PageNavigator.getInstance()!!, 1).push()
    }

    fun openCouponPage() {
        CouponPageContext(PageNavigator.getInstance()!!).push()
        CouponTracker.trackCouponPopupClick()
        // Closes the popup after navigating, which also unregisters it from EventBus.
        dismiss()
    }

    fun purchaseOffer() {
        // Precondition: the page's view must be an Activity, or this cast throws
        // ClassCastException.
        val context = pageContext.view as Activity
        BillingManager.buyInapp(context, "com.accordion.pro.camera.relensproforeverspecialoffer")
    }

    fun openGooglePlay() {
        val googlePlayInstalled = FeatureFlags.isAppInstalled("com.google.market")
        // At least one of the two store packages must be installed; otherwise only a toast is
        // shown and no restore starts.
        if (!googlePlayInstalled && !FeatureFlags.isAppInstalled("com.android.vending")) {
            ToastUtil.show(PageNavigator.getInstance().application.getString(R.string.no_google_play_toast))
            return
        }
        BillingManager.getInstance().restorePurchases()
    }

    // 1001: a purchase went through, 1000: a restore attempt finished
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        if (event.code == 1001) {
            // The success dialog appears only when subscribed; other purchases still report coupon
            // status and close the popup.
            if (BillingManager.getInstance().isSubscribed) {
                val context = pageContext.view as Context
                PurchaseSuccessDialog(context).setOkListener { }.showOnce()
            }
            CouponManager.getInstance().reportCouponStatus()
            CouponEvents.reportHomePopupPurchaseSuccess("圣诞促销")
            // Because dismiss unregisters, no further events reach this instance until show runs
            // again.
            dismiss()
            return
        }

        if (event.code == 1000) {
            // Premium status, or either of two unlocked SKUs, counts as a successful restore, and
            // only success triggers a refresh.
            val hasPremium = BillingManager.isPremiumUser() ||
                BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka") ||
                BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb")
            if (hasPremium) {
                val context = pageContext.view as NewHomeActivity
                ToastUtil.show(context.getString(R.string.restore_purchase_success_toast))
                postRefresh()
            } else {
                val context = pageContext.view as NewHomeActivity
                ToastUtil.show(context.getString(R.string.restore_purchase_failed_toast))
            }
        }
    }

    val bannerResId: Int
        get() {
            // Checked in order, so US-dollar pricing wins over language; a non-Chinese user
            // without dollar pricing gets the English banner, a Traditional Chinese user the
            // Chinese one.
            if (isUsCurrency) return R.drawable.christmas_topic_3
            if (!FeatureFlags.isSimplifiedChinese() && !FeatureFlags.isTraditionalChinese()) return R.drawable.christmas_topic_en
            return R.drawable.christmas_topic_cn
        }

    val isUsCurrency: Boolean
        get() {
            val symbol = BillingManager.getCurrencySymbol()
            // Uses the separate app.billing3 BillingManager for the connection check, while the
            // symbol comes from the imported one.
            val premiumBilling = app.billing3.BillingManager.getInstance().isConnected()
            val isUsDollar = TextUtils.equals("US$", symbol) || TextUtils.equals("$", symbol)
            // For example, symbol "$" with a connected client but Simplified Chinese active yields
            // false.
            return premiumBilling && isUsDollar && !FeatureFlags.isSimplifiedChinese()
        }

    // Shows the days left on the coupon, or a live countdown on its last day.
    private fun startCountdown() {
        val coupon = CouponManager.getInstance().findCoupon(3)
        if (coupon == null) return

        // Parses the coupon's validTime in year.month.day form; daysUntil's result decides between
        // static text and a live timer.
        val validTime = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd")
        val daysLeft = DateUtils2.daysUntil(validTime)
        if (daysLeft > 0) {
            // Shows one more than daysLeft, e.g. daysLeft 2 gives "3 days", or the Chinese unit
            // when Simplified Chinese is active.
            countdownText = (daysLeft + 1).toString() + if (FeatureFlags.isSimplifiedChinese()) " 天" else " days"
            return
        }
        // A past expiry, negative daysLeft, leaves countdownText unchanged and starts no timer.
        if (daysLeft != 0) return

        // Cancels any earlier timer so two tasks never write countdownText at once.
        timer?.cancel()
        val localTimer = Timer()
        timer = localTimer

        val updateTask = object : TimerTask() {
            override fun run() {
                updateCountdown()
                // run executes on the Timer's background thread, so the refresh is posted to the
                // UI thread while countdownText is written from the timer thread.
                ThreadUtil.runOnUiThread(::postRefresh)
            }
        }

        // The first tick runs at once, then one every 1000 ms.
        localTimer.schedule(updateTask, 0L, 1000L)
    }

    // Time left until the end of today; stops the timer once it has run out.
    private fun updateCountdown() {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance()
        // Target is today's 23:59:59 in the default time zone, with milliseconds left at the
        // current value.
        target[Calendar.HOUR_OF_DAY] = 23
        target[Calendar.MINUTE] = 59
        target[Calendar.SECOND] = 59

        // Worked example: at 22:30:15 delta is 5,384,000 ms, giving 1 h, 29 min, 44 s and the text
        // "01:29:44".
        val delta = target.timeInMillis - now.timeInMillis
        val hours = delta / 3600000
        val minutes = delta % 3600000 / 60000
        val seconds = delta % 60000 / 1000

        // At or past the target every part is zero or negative, so the timer stops itself and the
        // text clears.
        countdownText = if (hours > 0 || minutes > 0 || seconds > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            timer?.cancel()
            ""
        }
    }

    fun getCouponValidTime(): String? {
        // Returns the first type-3 coupon's validTime; with no match it returns an empty string
        // rather than null.
        val coupons = CouponManager.getInstance().getCoupons()
        for (coupon in coupons) {
            if (coupon.type == 3) return coupon.validTime
        }
        return ""
    }

    private fun postRefresh() {
        // Dispatches the pause event type on the page context; every refresh in this class goes
        // through here.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    companion object {
        /**
         * Keys for values stored in MmkvPrefs.
         */
        private const val SP_KEY_CLOSE_TIME = "SP_KEY_CLOSE_TIME"
        private const val SP_KEY_HAVE_SHOW_CHRISTMAS = "SP_KEY_HAVE_SHOW_CHRISTMAS"
    }
}
