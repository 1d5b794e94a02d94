/*
 * Runs a time-limited holiday promotion whose settings come from a hot-updated JSON config loaded
 * through ConfigLoader2. loadConfig passes the parsed HotUpdatePromotionInfo to
 * PromotionConfigListener, which replaces the built-in start and end times that isPromotionOver
 * compares against server time. prefetchResources downloads missing popup images into the app's
 * files directory off the calling thread. The download callbacks clear two cached readiness flags
 * so the readiness checks rescan the disk. The remaining methods find the type-8 coupon in
 * CouponManager and use it, along with BillingManager, to build countdown text, popup visibility
 * and discount labels.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import app.coupon.CouponManager
import app.util.ThreadUtils
import app.lowlevel.FeatureConfig
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import util.DateUtil as DateUtils2
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import toast.ToastUtil
import media.download.DownloadManager
import media.download.DownloadStatus
import java.io.File
import java.util.Date
import java.util.Random

object PromotionConfig2 : ConfigLoader2<HotUpdatePromotionInfo>(
    HotUpdatePromotionInfo::class.java,
    "purchase/2024_christmas_config.json"
) {
    /** The object itself, for callers that ask for an instance. */
    val instance: PromotionConfig2
        get() = this


    val startTimeString = "2024-12-19-00:00:00"
    val endTimeString = "2024-12-25-24:00:00"
    val startDate = "2024-12-24"
    val endDate = "2024-12-25"

    /**
     * Built-in window used until a hot update supplies its own times; PromotionConfigListener also
     * falls back to these strings when the updated ones fail to parse.
     */
    var startDateTime :Date = DateUtils2.parseDate(startTimeString,"yyyy-MM-dd-HH:mm:ss")
    var endDateTime :Date = DateUtils2.parseDate(endTimeString,"yyyy-MM-dd-HH:mm:ss")


    val bgImagePath = "purchase/christmas_2024_01_cn/christmas_2024_pop_bg_01_cn.webp"
    val textLeftPath = "purchase/christmas_2024_01_en/christmas_text_line_left01.webp"
    val textRightPath = "purchase/christmas_2024_01_en/christmas_text_line_right01.webp"
    val bgImage2Path = "purchase/christmas_2024_02_cn/christmas_2024_pop_bg_02_cn.webp"

    val variantZero = 0
    val variantOne = 1
    val variantTwo = 2

    /**
     * Both lists hold paths relative to the app's files directory, and the same relative path
     * serves as download key, URL input and local location.
     */
    val firstResourcePaths = arrayListOf(
        bgImagePath,
        textLeftPath,
        textRightPath,
    )

    val secondResourcePaths = arrayListOf(
        bgImage2Path,
    )

    /**
     * Cached readiness: null means unknown, so the next readiness check scans the disk and stores
     * the result, and a successful download resets it to null.
     */
    private var firstResourcesReady: Boolean? = null
    private var secondResourcesReady: Boolean? = null

    /**
     * Chosen in downloadMissingResources from 0 to 2, the same range as variantZero through
     * variantTwo.
     */
    var randomIndex = 0
        private set


    /**
     * A null result leaves the current window untouched. Both times are assigned only after both
     * parse, so a bad end time cannot pair a new start with an old end, and on any parse error
     * both revert to the built-in strings.
     */
    private class PromotionConfigListener : ResultCallback<HotUpdatePromotionInfo> {
        override fun onResult(dataList: HotUpdatePromotionInfo?) {
            if (dataList != null) {

                try {

                    try {
                        val startTime = DateUtils2.parseDate(dataList.startTime, "yyyy-MM-dd-HH:mm:ss")
                        val endTime = DateUtils2.parseDate(dataList.endTime, "yyyy-MM-dd-HH:mm:ss")

                        startDateTime = startTime
                        endDateTime=endTime
                    } catch (e: Exception) {
                        endDateTime = DateUtils2.parseDate(endTimeString, "yyyy-MM-dd-HH:mm:ss")
                        startDateTime = DateUtils2.parseDate(startTimeString, "yyyy-MM-dd-HH:mm:ss")
                    }

                } finally {
                    // Runs whenever data arrived, whether the new times were kept or reverted, so
                    // the log and toast show the received strings even when they were rejected.
                    Log.d("zmbest","onLoaded: 圣诞热更新完成，日期为"+ dataList.startTime + " ----" + dataList.endTime)
                    ToastUtil.show("圣诞热更新完成，日期为"+ dataList.startTime + " ----" + dataList.endTime)
                }
            }

        }
    }

    /**
     * Files already on disk are skipped, so repeated calls only request what is missing, and each
     * request reports through its own group's callback.
     */
    private fun downloadMissingResources() {
        val originPath = App.instance.filesDir.path
        for (resPath in firstResourcePaths) {
            val targetFile = File(originPath + File.separator + resPath)
            Log.d("zmbest","downloadResources: "+targetFile.exists() + "  "+targetFile.path+" ")
            if (!targetFile.exists()) {
                DownloadManager.getInstance().download(
                    resPath,
                    UrlUtil.buildUrl(resPath),
                    targetFile.path,
                    this::onFirstResourcesDownloaded
                )
            }
        }

        for (resPath in secondResourcePaths) {
            val targetFile = File(originPath + File.separator + resPath)
            if (!targetFile.exists()) {
                DownloadManager.getInstance().download(
                    resPath,
                    UrlUtil.buildUrl(resPath),
                    targetFile.path,
                    this::onSecondResourcesDownloaded
                )
            }
        }

        // Picked once the requests are only queued, so it is set whether or not any download has
        // finished or succeeded.
        randomIndex = Random().nextInt(3)
    }

    private fun onFirstResourcesDownloaded(
        fileName: String,
        progress: Long,
        total: Long,
        status: DownloadStatus
    ) {
        Log.d("zmbest","downloadResources: "+status)
        // Failures leave the cache as it is; success clears it rather than setting true, because
        // other files in the group may still be missing.
        if (status === DownloadStatus.SUCCESS) {
            firstResourcesReady = null
        }
    }

    private fun onSecondResourcesDownloaded(
        fileName: String,
        progress: Long,
        total: Long,
        status: DownloadStatus
    ) {
        if (status === DownloadStatus.SUCCESS) {
            secondResourcesReady = null
        }
    }


    /**
     * Does nothing outside the active promotion; the disk checks and download calls run on a
     * ThreadUtils worker.
     */
    fun prefetchResources() {
        if(isPromotionOver()) return;
        // 远程资源都存放在内部目录下
        ThreadUtils.execute {
            downloadMissingResources()
        }
    }

    /**
     * Scans every path only when the cache is null and stops at the first missing file; later
     * calls return the cached value until a download success clears it.
     */
    fun isFirstResourcesReady() : Boolean {
        if (firstResourcesReady==null) {
            firstResourcesReady = true
            val originPath = App.instance.filesDir.path
            for (resPath in firstResourcePaths) {
                val targetFile = File(originPath + File.separator + resPath)
                if (!targetFile.exists()) {
                    firstResourcesReady = false
                    break
                }
            }
        }
        return firstResourcesReady!!
    }

    fun isSecondResourcesReady() : Boolean {
        if (secondResourcesReady==null) {
            secondResourcesReady = true
            val originPath = App.instance.filesDir.path
            for (resPath in secondResourcePaths) {
                val targetFile = File(originPath + File.separator + resPath)
                if (!targetFile.exists()) {
                    secondResourcesReady = false
                    break
                }
            }
        }
        return secondResourcesReady!!
    }

    /**
     * Returns the first coupon of type 8, the same type useChristmasCoupon adds, or null when none
     * is held.
     */
    fun findChristmasCoupon(): Coupon? {
        for (coupon in CouponManager.getInstance().coupons) {
            if (coupon.type == 8) {
                return coupon
            }

        }
        return null
    }

    /**
     * Reports an error and returns an empty string when no such coupon exists.
     */
    fun getCountdownText(): String {
        var couponsText = ""
        val christmasCoupon = findChristmasCoupon()
        if (christmasCoupon == null) {
            ErrorReporter.report()
            return couponsText
        }
        // The coupon stays valid through its whole validTime day, so the deadline is the midnight
        // that starts the next day.
        val endDate = DateUtils2.addDays(DateUtils2.parseDate(christmasCoupon.validTime, "yyyy.MM.dd"), 1)
        val endTime = endDate.time
        val now = Date()
        val todayTime = now.time
        val diffDays = DateUtils2.daysBetween(todayTime, endTime)
        if (todayTime < endDate.time) {
            val diffStr: String
            // Inside the last day the text is a zero-padded clock; for example, 5 hours, 7 minutes
            // and 42 seconds gives 05:07:42.
            if (diffDays == 0L) {
                val hours = DateUtils2.hourPart(todayTime, endTime)
                val minutes = DateUtils2.minutePart(todayTime, endTime)
                val seconds = DateUtils2.secondPart(todayTime, endTime)
                diffStr = (
                        (if (hours < 10) "0$hours" else hours).toString() + ":"
                                + (if (minutes < 10) "0$minutes" else minutes) + ":"
                                + if (seconds < 10) "0$seconds" else seconds)
            } else {
                val format = App.instance.getString(R.string.newyear2024_home_popup_validdate)
                diffStr = String.format(format, diffDays + 1) // 天数+1,显示到最后一天
            }
            couponsText = diffStr
        } else {
            // Once the deadline has passed, CouponManager is asked to refresh coupon status and
            // the last-chance string is shown instead.
            CouponManager.getInstance().updateStatus()
            couponsText = App.instance.getString(R.string.coupon_newyear2024_dialog_last_chance)
        }
        return couponsText
    }

    /**
     * The checks run in order and the first match wins: US dollar price, then yen, then
     * FeatureFlags.isDiscount85, else the default label.
     */
    val discountText: String
        get() {
            var text = "15% OFF"
            if (BillingManager.isUsDollarPrice()) {
                text = String.format("%s OFF", "$3")
            } else if (BillingManager.isYenCurrency()) {
                text = String.format("立减%s", "￥230")
            } else if (FeatureFlags.isDiscount85()) {
                text = "立享85折"
            }
            return text
        }

    fun getMonthlyPrice(): String {
        return BillingManager.getForeverSpecialPrice()
    }

    fun getYearlyPrice(): String {
        return BillingManager.getForeverPrice()
    }

    /**
     * Missing config, an inactive flag, a blocked feature config or an active subscription each
     * end the promotion regardless of dates. Server time must lie strictly between start and end,
     * so the exact start or end instant counts as over.
     */
    fun  isPromotionOver(): Boolean {
        if (data == null || !data!!.isPromotionActive ||
            FeatureConfig.getInstance().isBlocked ||
            BillingManager.getInstance().isSubscribed) {
            return true
        }
        val currentDate = Date(SystemTimeMonitor.currentServerTime())
        if (currentDate.after(startDateTime) && currentDate.before(endDateTime)) {
            return false
        }

        return true
    }

    /**
     * Subscribers never see the coupon; otherwise the answer comes from CouponManager's Christmas
     * state.
     */
    fun canShowCoupon(): Boolean {
        if (BillingManager.getInstance().isSubscribed) {
            return false
        }
        return CouponManager.getInstance().isChristmasExpiredState()
    }

    /**
     * Uses the same deadline and day count as getCountdownText and is true exactly when that
     * method would take its clock branch; no coupon gives false.
     */
    fun isCouponCountdownActive(): Boolean {
        val christmasCoupon = findChristmasCoupon() ?: return false
        val endDate = DateUtils2.addDays(DateUtils2.parseDate(christmasCoupon.validTime, "yyyy.MM.dd"), 1)
        val endTime = endDate.time
        val now = Date()
        val todayTime = now.time
        val diffDays = DateUtils2.daysBetween(todayTime, endTime)
        return todayTime < endDate.time && diffDays == 0L
    }

    /**
     * An expired coupon hides the popup outright. With no coupon that check is skipped, and the
     * popup then needs a running promotion and no pending Christmas coupon.
     */
    fun shouldShowPopup(): Boolean {
        val christmasCoupon = findChristmasCoupon()
        if (christmasCoupon != null && DateUtils2.isExpired(christmasCoupon.validTime)) {
            return false
        }
        return !isPromotionOver()
                && !CouponManager.getInstance().hasPendingChristmasCoupon()
    }

    /**
     * Outside the promotion nothing is added.
     */
    fun useChristmasCoupon() {
        if (isPromotionOver()) return
        CouponManager.getInstance().addCoupon(8)
    }

    /**
     * Starts the config load; the listener applies the received times when the result arrives.
     */
    override fun loadConfig() {
        loadData(PromotionConfigListener())
    }
}
