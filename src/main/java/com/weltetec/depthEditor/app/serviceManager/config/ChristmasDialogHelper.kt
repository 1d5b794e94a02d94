/*
 * Decides whether the home page should show the Christmas coupon dialog. It combines the remote
 * config window, purchase and subscription state, coupon state and two MMKV values: an enter
 * counter and a shown flag. incrementEnterCount bumps the persisted counter.
 * shouldShowCouponDialog returns true only for a user who has not purchased, is not subscribed,
 * has not seen the dialog, is eligible and has a count above one. On that true result it records
 * the flag and a timestamp.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.text.TextUtils
import app.coupon.CouponManager
import app.lowlevel.FeatureConfig
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChristmasDialogHelper {

    fun incrementEnterCount() {
        MmkvPrefs.putValue(
            "NEW_USER_ENTER_APP_TIME_CHRISTMAS",
            MmkvPrefs.getInt("NEW_USER_ENTER_APP_TIME_CHRISTMAS", 0) + 1
        )
    }

    fun isInFestivalPeriod(): Boolean {
        val config = ConfigManager.getInstance().getConfig() ?: return false
        // The config switch is checked first, so a disabled dialog skips date parsing entirely.
        if (!config.shouldPopChristmasAndNewYearDialog) return false

        val christmasFestivalDuration = config.christmasFestivalDuration
        if (TextUtils.isEmpty(christmasFestivalDuration)) return false

        try {
            // The duration is expected as a start and an end date in yyyy-MM-dd, joined by "/".
            val period = christmasFestivalDuration.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val startDay = sdf.parse(period[0])
            val endDay = sdf.parse(period[1])

            val now = Date()
            // Parsed dates are midnight in the default time zone, so the start day counts from
            // just after midnight, while the end day itself is excluded.
            return now.after(startDay) && now.before(endDay)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }

    fun shouldShowCouponDialog(): Boolean {
        val isPurchasedChristmas = FeatureConfig.getInstance().isPurchased()
        if (isPurchasedChristmas) return false
        val isVip = BillingManager.getInstance().isSubscribed()
        if (isVip) return false
        val hasShownChristmas = MmkvPrefs.getBoolean(
            "SHOW_COUPON_DIALOG_IN_HOME_PAGE_CHRISTMAS", false
        )
        if (hasShownChristmas) return false
        val isEligible = isEligibleForDialog()
        if (!isEligible) return false
        val enterCountChristmas = MmkvPrefs.getInt(
            "NEW_USER_ENTER_APP_TIME_CHRISTMAS", 0
        )

        // A count of 0 or 1 returns false, so at least two counted entries are needed before the
        // dialog appears.
        if (enterCountChristmas > 1) {
            // The flag is set before returning true, so every later call stops at the hasShown
            // check until this stored value is cleared.
            MmkvPrefs.putValue(
                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_CHRISTMAS", true
            )
            MmkvPrefs.putValue(
                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_TIME_CHRISTMAS",
                System.currentTimeMillis()
            )
            return true
        }

        return false
    }

    /**
     * Eligibility can be checked alone; shouldShowCouponDialog adds the purchase, shown-flag and
     * enter-count gates on top of it.
     */
    fun isEligibleForDialog(): Boolean {
        val hasDiscount = CouponManager.getInstance().isDiscountCouponStatus()
        val isChristmasPeriod = isInFestivalPeriod()
        val hasExpiredNewYear = CouponManager.getInstance().hasNewYearCoupon()

        // 非 VIP，非后台优惠，圣诞节日期间，无过期春节优惠，无新年优惠
        return !BillingManager.getInstance().isSubscribed() && !hasDiscount && isChristmasPeriod &&
            !CouponManager.getInstance().hasExpiredSpringCoupon() && !hasExpiredNewYear
    }
}
