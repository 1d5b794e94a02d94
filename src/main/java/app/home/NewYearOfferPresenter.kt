package app.home

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import analytics.CouponEvents
import analytics.CouponTracker
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import toast.ToastUtil
import app.model3.VipStateEvent
import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.coupon.CouponManager
import purchase2.PurchaseSuccessDialog
import purchase.PurchaseManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

class NewYearOfferPresenter(private val pageContext: BaseNewHomePageContext) {
    private var countdownTimer: Timer? = null
    var countdownText: String = ""
        private set
    /**
     * Makes start() and stop() idempotent, so the bus is registered at most once and unregistered
     * only after a start.
     */
    private var started = false

    val isActive :Boolean
        get() = started

    val isUsRegion: Boolean
        get() {
            val currencySymbol = BillingManager.getCurrencySymbol()
            // True only for subscribed users paying in a dollar currency outside mainland China.
            return PurchaseManager.getInstance().isSubscribed() &&
                    (TextUtils.equals("US$", currencySymbol) || TextUtils.equals("$",
                        currencySymbol)) &&
                    !FeatureFlags.isChinaMainland()
        }



    val monthlyPrice: String
        get() = BillingManager.getForeverPrice()

    val yearlyPrice: String
        get() = BillingManager.getForeverSpecialPrice()

    val validTime: String
        get() {
            // Returns the first type-4 coupon's valid time, or an empty string when none exists.
            for (coupon in CouponManager.getInstance().getCoupons()) {
                if (coupon.type == 4) {
                    return coupon.validTime
                }
            }
            return ""
        }

    fun start() {
        if (this.started) return
        this.started = true
        startCountdown()
        postRefreshEvent()
        EventBus.getDefault().register(this)
        // Records that the offer has been shown at least once.
        MmkvPrefs.putValue("SP_KEY_HAVE_SHOW_NEW_YEAR", true)
        CouponEvents.reportHomePopupShown("元旦促销")
    }

    fun startCountdown() {
        val coupon = CouponManager.getInstance().findCoupon(4)
        if (coupon == null) return
        // validTime is parsed as "yyyy.MM.dd"; a missing type-4 coupon leaves the countdown text
        // unchanged.
        val days = DateUtils2.daysUntil(DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd"))
        when {
            days > 0 -> {
                val suffix = if (FeatureFlags.isChinaMainland()) " 天" else " days"
                // Counts the end day itself, so 2 days until expiry displays "3 days".
                this.countdownText = (days + 1).toString() + suffix
            }
            // On the last day a per-second timer replaces any earlier one; it runs on the timer
            // thread, so the refresh is posted to the main thread.
            days == 0 -> {
                countdownTimer?.cancel()
                countdownTimer = Timer().also { timer ->
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            updateCountdown()
                            ThreadUtil.runOnMainThread { postRefreshEvent() }
                        }
                    }, 0L, 1000L)
                }
            }
        }
    }

    fun updateCountdown() {
        val now = Calendar.getInstance()
        // Target is 23:59:59 today, so the countdown ends at the last second of the day.
        val end = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val diff = end.timeInMillis - now.timeInMillis
        // e.g. 3,723,000ms left gives hours 1, minutes 2, seconds 3, shown as 01:02:03.
        val hours = diff / 3600000
        val minutes = (diff % 3600000) / 60000
        val seconds = (diff % 60000) / 1000
        // Once no time remains, the timer stops and the text is cleared.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            countdownTimer?.cancel()
            countdownText = ""
        } else {
            countdownText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun postRefreshEvent() {
        this.pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Unregisters from the bus, so VIP events are ignored after dismiss, claim or purchase.
     */
    fun stop() {
        if (!started) return
        started = false
        countdownTimer?.cancel()
        countdownTimer = null
        postRefreshEvent()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        // 1001 handles a completed purchase; 1000 handles a restore attempt.
        when (event.code) {
            1001 -> {
                if (BillingManager.getInstance().isSubscribed()) {
                    // Assumes the page view is a Context; the dialog shows at most once.
                    val context = pageContext.view as Context
                    PurchaseSuccessDialog(context)
                        .setOkListener {}
                        .showOnce()
                }
                CouponManager.getInstance().reportCouponStatus()
                CouponEvents.reportHomePopupPurchaseSuccess("元旦促销")
                stop()
            }
            1000 -> {
                // Restore counts as successful for premium users or either watermark SKU.
                if (BillingManager.isPremiumUser() ||
                    BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarka") ||
                    BillingManager.getInstance().isSkuUnlocked("com.accordion.pro.camera.removewatermarkb")) {
                    val homePage = pageContext.view as NewHomeActivity
                    ToastUtil.showToast(homePage.getString(R.string.restore_purchase_success_toast))
                    postRefreshEvent()
                } else {
                    val homePage = pageContext.view as NewHomeActivity
                    ToastUtil.showToast(homePage.getString(R.string.restore_purchase_failed_toast))
                }
            }
        }
    }

    fun dismiss() {
        this.stop()
    }

    fun claimOffer() {
        // Throws if no navigator instance exists.
        CouponPageContext(Objects.requireNonNull(PageNavigator.getInstance())).push()
        CouponTracker.trackCouponPopupClick()
        this.stop()
    }

    fun openProOffer() {
        BillingManager.buyInapp(
            pageContext.view as Activity,
            "com.accordion.pro.camera.relensproforeverspecialoffer"
        )
    }

    fun openTermsPage() {
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 0).push()
    }

    fun openPrivacyPage() {
        WebDetailPageContext(Objects.requireNonNull(PageNavigator.getInstance()), 1).push()
    }

    fun openGooglePlay() {
        // Checks both Play Store package names before opening subscriptions; otherwise shows a
        // toast.
        if (FeatureFlags.isAppInstalled("com.google.market") || FeatureFlags.isAppInstalled("com.android.vending")) {
            PurchaseManager.getInstance().openSubscriptions()
            return
        }
        val app = PageNavigator.getInstance().application
        ToastUtil.showToast(app.getString(R.string.no_google_play_toast))
    }

    companion object
}
