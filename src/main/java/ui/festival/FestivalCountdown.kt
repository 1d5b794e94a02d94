/*
 * Decides whether the home page shows a festival coupon entrance, and keeps its countdown text.
 * Showing needs the pending flag from prepareShow and none of the coupon, subscription or
 * feature-config exemptions. The countdown counts days to the coupon's expiry or, on the expiry
 * day, ticks each second toward 23:59:59. Changes are announced as a pause event on the page
 * context.
 */
package ui.festival

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.lowlevel.FeatureConfig
import app.coupon.CouponManager
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class FestivalCountdown(
    private val pageContext: BaseNewHomePageContext
) {

    /**
     * Only 4 and 5 are acted on: 4 hides the entrance image, and 5 enables openCouponCenter.
     */
    var stage = 3
    var countdownText = ""
        private set
    private var pending = false
    private var timer: Timer? = null

    fun dismissPending() {
        if (!canShowFestival()) {
            return
        }
        pending = false
        dispatchHomeEvent()
    }

    fun isStageFour() = stage == 4

    fun showIfAllowed() {
        if (canShowFestival()) {
            startCountdown()
        }
    }

    fun openCouponCenter() {
        if (stage == 5) {
            pageContext.summerColorGuide.run {
                setSkipPurchase(countdownText.isEmpty())
                start()
            }
        }
    }

    fun prepareShow() {
        // Returns early when the entrance is already showable, so pending is set only once. If an
        // exemption is active, pending is still set, but canShowFestival keeps reporting false.
        if (canShowFestival()) {
            return
        }
        pending = true
        startCountdown()
        dispatchHomeEvent()
    }

    fun canShowFestival(): Boolean {
        return if (CouponManager.getInstance().areAllCouponsValid() || BillingManager.getInstance()
                .isSubscribed || FeatureConfig.getInstance().isEnabled()
        ) {
            false
        } else {
            pending
        }
    }

    fun startCountdown() {
        val coupon =
            CouponManager.getInstance().findCoupon(7)
        coupon?.let {
            val expireTime = DateUtils2.parseTime(coupon.validTime, "yyyy.MM.dd")
            val deltaDays = DateUtils2.daysUntil(expireTime)
            // For example, deltaDays 2 gives the text "3 days", or "3" in short format. A negative
            // deltaDays leaves both the text and the timer untouched.
            if (deltaDays > 0) {
                countdownText = "${deltaDays + 1}${if (FeatureFlags.isShortFormat()) "" else " days"}"
                timer?.cancel()
                dispatchHomeEvent()

            } else if (deltaDays == 0) {
                timer?.cancel()
                // Runs immediately and then every 1000 ms on the timer thread; only the event
                // dispatch is moved to the UI thread.
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            updateCountdown()
                            ThreadUtil.runOnUiThread { dispatchHomeEvent() }
                        }
                    }, 0, 1000)
                }
            }
        }
    }

    fun updateCountdown() {
        val now = Calendar.getInstance()
        val endTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // For example, 3,725,000 ms left gives 1 hour, 2 minutes and 5 seconds.
        val countDownInMillis: Long = endTime.timeInMillis - now.timeInMillis
        val hours = countDownInMillis / (60 * 60 * 1000)
        val minutes = countDownInMillis % (60 * 60 * 1000) / (60 * 1000)
        val seconds = countDownInMillis % (60 * 1000) / 1000

        if (hours > 0 || minutes > 0 || seconds > 0) {
            countdownText = String.format("", hours, minutes, seconds)
        } else {
            // Once no time is left, the timer stops and the text is cleared, which
            // openCouponCenter reads as skip purchase.
            timer?.cancel()
            countdownText = ""
        }
    }

    fun dispatchHomeEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    companion object
}
