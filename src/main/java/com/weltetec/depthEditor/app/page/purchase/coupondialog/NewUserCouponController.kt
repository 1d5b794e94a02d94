/*
 * Drives the new-user coupon dialog. show records the coupon with CouponManager, takes a snapshot
 * of the VIP state and starts the countdown. It also registers for EventBus, so a VIP event with
 * code 1001 can close the dialog. dismiss undoes that: it stops the timer and unregisters. Every
 * visible change is pushed to the page by dispatching a pause event on the page context. The
 * countdown text shows whole days while the coupon date is still in the future, and a per-second
 * hh:mm:ss countdown to 23:59:59 on its final day.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import analytics.CouponTracker
import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.coupon.CouponManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model3.VipStateEvent
import app.core2.PageNavigator
import org.greenrobot.eventbus.ThreadMode
import util.DateUtil as DateUtils2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class NewUserCouponController(
    private val pageContext: BasePageContext<*>
) {


    /**
     * Delivered only while registered, that is between show and dismiss. Code 1001 records a
     * coupon purchase success and closes the dialog without running the stored dismiss callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: VipStateEvent) {
        if (event.code == 1001) {
            CouponTracker.trackCouponPurchaseSuccess("新用户")
            dismiss()
        }
    }

    // Coupon type; 0 is the new user coupon
    private var couponType = 0

    // Whether the coupon dialog is currently visible
    private var showing = false

    // Callback to run when the dialog is dismissed
    private var onDismissCallback: Runnable? = null

    // Countdown timer display
    var countdownText: String = ""
        private set

    // Whether VIP is already active
    private var vipActive: Boolean = false
    /**
     * Product id that openPurchaseStore passes to buyInapp.
     */
    private val specialOffersTag = "com.accordion.pro.camera.relensproforeverspecialoffer"

    /**
     * Set when the final-day countdown starts; dismiss cancels it and sets it to null.
     */
    private var countdownTimer: Timer? = null

    /**
     * Configure the coupon dialog type.
     *
     * @param type 0 for new user coupon
     */
    fun setCouponType(type: Int) {
        couponType = type
    }

    /**
     * Show the coupon dialog.
     *
     * @param onDismiss callback invoked by [dismissAndRunCallback]
     */
    fun show(onDismiss: Runnable) {
        // The guard keeps a second show from adding the coupon again and from registering twice on
        // EventBus, which throws for a subscriber that is already registered.
        if (showing) {
            return
        }
        showing = true

        val couponManager = CouponManager.getInstance()
        couponManager.addCoupon(couponType)
        onDismissCallback = onDismiss
        // Read once per show, so isVipActive returns this snapshot and not a live value.
        vipActive = BillingManager.getInstance().isVipUnlocked()

        postCouponEvent()

        if (couponType == 0) {
            CouponTracker.trackCouponPopupCount("新用户")
        }

        startCountdown()
        EventBus.getDefault().register(this)
    }

    /**
     * Dismiss the coupon dialog and run the dismiss callback.
     */
    fun dismissAndRunCallback() {
        // The callback runs after dismiss and is then cleared, so it fires at most once per show.
        if (showing) {
            dismiss()
            val callback = onDismissCallback
            if (callback != null) {
                callback.run()
                onDismissCallback = null
            }
        }
    }

    /**
     * Start the purchase of the forever special offer.
     */
    fun openPurchaseStore() {
        // The page context's view must be an Activity here; the cast fails if it is null.
        BillingManager.buyInapp(pageContext.view as Activity, specialOffersTag)
    }

    /**
     * Open the coupon page.
     */
    fun openCouponPage() {
        CouponPageContext(PageNavigator.getInstance()).push()
    }

    fun dismiss() {
        // Returning early keeps dismiss idempotent, so unregister is only called while registered.
        if (!showing) {
            return
        }
        showing = false
        // Cancelling stops further ticks, so no pause events are posted after the dialog hides.
        countdownTimer?.cancel()
        countdownTimer = null
        postCouponEvent()
        EventBus.getDefault().unregister(this)
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun refreshCountdown() {
        startCountdown()
    }

    /**
     * Get the validity time string of the coupon of the current type.
     */
    fun getCouponValidTime(): String {
        // Returns the validTime of the first coupon whose type matches, or an empty string when
        // none matches.
        val couponManager = CouponManager.getInstance()
        val coupons = couponManager.getCoupons()
        for (coupon in coupons) {
            if (coupon.type == couponType) {
                return coupon.validTime
            }
        }
        return ""
    }

    /**
     * Get the forever special-offer billing price.
     */
    fun getBillingPrice(): String {
        return BillingManager.getForeverSpecialPrice()
    }

    /**
     * Check if VIP is currently active.
     */
    fun isVipActive(): Boolean {
        return vipActive
    }

    fun postCouponEvent() {
        // Called on show, on dismiss and on every timer tick, so the page re-reads isShowing and
        // countdownText.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun startCountdown() {
        val couponManager = CouponManager.getInstance()
        val coupon = couponManager.findCoupon(couponType)
        // With no coupon of this type, countdownText is left as it was and no timer starts.
        if (coupon == null) {
            return
        }

        val validTime = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd")
        val dayOffset = DateUtils2.daysUntil(validTime)
        // For example, if daysUntil returns 2 the text becomes "3 days" (with " 天" in Chinese). A
        // negative offset changes nothing.
        if (dayOffset > 0) {
            countdownText =
                (dayOffset + 1).toString() + if (FeatureFlags.isChinese()) " 天" else " days"
        } else if (dayOffset == 0) {
            // Any earlier timer is cancelled first, so only one ticks at a time.
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            }
            countdownTimer = Timer()
            // The task runs on the Timer's own thread. It fires at once and then every 1000 ms.
            // countdownText is written on that thread, while the event dispatch is posted to the
            // main thread.
            countdownTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    updateCountdown()
                    ThreadUtil.runOnMain(Runnable { postCouponEvent() })
                }
            }, 0, 1000)
        }
    }

    /**
     * Counts down to 23:59:59 of the current day. For example, at 22:30:15 the difference is
     * 5,384,000 ms, which gives hours 1, minutes 29 and seconds 44, shown as "01:29:44".
     */
    private fun updateCountdown() {
        val now = Calendar.getInstance()
        val nextDay = Calendar.getInstance()
        nextDay.set(Calendar.HOUR_OF_DAY, 23)
        nextDay.set(Calendar.MINUTE, 59)
        nextDay.set(Calendar.SECOND, 59)

        val diff = nextDay.getTimeInMillis() - now.getTimeInMillis()
        val hours = diff / (60 * 60 * 1000)
        val minutes = (diff % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (diff % (60 * 1000)) / 1000

        // From 23:59:59 on, the difference is zero or negative, and integer division truncates
        // every part to zero or below. The timer is then cancelled and the text cleared.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            }
            countdownText = ""
        } else {
            countdownText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
