/*
 * Decides whether the home page should show the New Year coupon dialog, mirroring the Christmas
 * helper with its own MMKV keys and date window. The window comes from newYearFestivalDuration but
 * shares the shouldPopChristmasAndNewYearDialog switch. incrementEnterCount bumps a persisted
 * counter. shouldShowCouponDialog returns true once, for a user who has not purchased, is not
 * subscribed, is eligible and has a count above one, and then records a shown flag and timestamp.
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

object NewYearDialogHelper {

    fun incrementEnterCount() {
        MmkvPrefs.putValue(
            "NEW_USER_ENTER_APP_TIME_NEW_YEAR",
            MmkvPrefs.getInt("NEW_USER_ENTER_APP_TIME_NEW_YEAR", 0) + 1
        )
    }

    fun isInFestivalPeriod(): Boolean {
        val config = ConfigManager.getInstance().getConfig() ?: return false
        if (!config.shouldPopChristmasAndNewYearDialog) return false

        val newYearFestivalDuration = config.newYearFestivalDuration
        if (TextUtils.isEmpty(newYearFestivalDuration)) return false

        try {
            // The duration is expected as a start and an end date in yyyy-MM-dd, separated by "/".
            val period = newYearFestivalDuration.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val startDay = sdf.parse(period[0])
            val endDay = sdf.parse(period[1])

            val now = Date()
            // Both bounds are exclusive instants at local midnight, so the end date itself falls
            // outside the window.
            return now.after(startDay) && now.before(endDay)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }

    fun shouldShowCouponDialog(): Boolean {
        val isPurchasedNewYear = FeatureConfig.getInstance().isPurchased()
        if (isPurchasedNewYear) return false
        val isVip = BillingManager.getInstance().isSubscribed()
        if (isVip) return false
        val hasShownNewYear = MmkvPrefs.getBoolean(
            "SHOW_COUPON_DIALOG_IN_HOME_PAGE_NEW_YEAR", false
        )
        if (hasShownNewYear) return false
        val isEligible = isEligibleForDialog()
        if (!isEligible) return false
        val enterCountNewYear = MmkvPrefs.getInt(
            "NEW_USER_ENTER_APP_TIME_NEW_YEAR", 0
        )

        // With the counter at 0 or 1 nothing is stored and false is returned, so a later call can
        // still succeed.
        if (enterCountNewYear > 1) {
            // Writing the flag first makes this true result one-time: later calls return false at
            // the hasShown check.
            MmkvPrefs.putValue(
                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_NEW_YEAR", true
            )
            MmkvPrefs.putValue(
                "SHOW_COUPON_DIALOG_IN_HOME_PAGE_TIME_NEW_YEAR",
                System.currentTimeMillis()
            )
            return true
        }

        return false
    }

    fun isEligibleForDialog(): Boolean {
        // A Christmas discount also blocks this dialog, so the two festival offers are not shown
        // together.
        val hasDiscount = CouponManager.getInstance().isDiscountOrChristmasStatus
        val isNewYearPeriod = isInFestivalPeriod()

        // 非会员、非后台优惠、非圣诞优惠、新年节日期间、未过期新年优惠
        return !BillingManager.getInstance().isSubscribed() && !hasDiscount && isNewYearPeriod &&
            !CouponManager.getInstance().hasExpiredNewYearCoupon()
    }
}
