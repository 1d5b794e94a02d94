/*
 * Decides whether the summer 2024 coupon dialog may appear. shouldShowSummerDialog needs the
 * config flag and a "start/end" date range containing the current time. isCouponEligible adds
 * three checks: no subscription, discount status not yet checked, and no expired summer coupon.
 * tryShowSummerCoupon allows one showing by storing a flag and a timestamp in MmkvPrefs.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.text.TextUtils
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor
import app.coupon.CouponManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SummerCouponHelper {
    fun shouldShowSummerDialog(): Boolean {
        val appConfig = ConfigManager.getInstance().config ?: return false
        if (!appConfig.shouldPop24SummerDialog) {
            return false
        }
        val festivalDuration = appConfig.summer24FestivalDuration
        if (TextUtils.isEmpty(festivalDuration)) {
            return false
        }
        // For "2024-07-01/2024-08-31", the range splits into two dates parsed at local midnight.
        // The current time must be strictly after the start and before the end, so the whole end
        // day is excluded.
        val array = festivalDuration!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            val dt1 = sdf.parse(array[0])
            val dt2 = sdf.parse(array[1])
            // The system clock is shifted by SystemTimeMonitor.timeOffset before the comparison.
            val now = Date(System.currentTimeMillis() + SystemTimeMonitor.timeOffset)
            now.after(dt1) && now.before(dt2)
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    fun tryShowSummerCoupon(): Boolean {
        // The flag is stored as soon as true is returned. Later calls return false while the flag
        // stays set.
        if (!MmkvPrefs.getBoolean("SHOW_COUPON_DIALOG_IN_PURCHASE_PAGE_SUMMER_2024", false) && isCouponEligible) {
            MmkvPrefs.putValue("SHOW_COUPON_DIALOG_IN_PURCHASE_PAGE_SUMMER_2024", true)
            MmkvPrefs.putValue("SHOW_COUPON_DIALOG_IN_PURCHASE_PAGE_TIME_SUMMER_2024", System.currentTimeMillis())
            return true
        }
        return false
    }

    val isCouponEligible: Boolean
        get() {
            val hasShown = CouponManager.getInstance().isDiscountStatusChecked
            val summerDialog = shouldShowSummerDialog()
            return !BillingManager.getInstance().isSubscribed &&
                    !hasShown && summerDialog && !CouponManager.getInstance().hasExpiredSummerCoupon()
        }

    /**
     * 是否显示优惠券触达弹窗
     */
    fun isCouponDialogNeeded(): Boolean {
        // Returns true when CouponManager's isCalsaRoState is set, even if the summer checks fail.
        return CouponManager.getInstance().isCalsaRoState || isCouponEligible
    }
}
