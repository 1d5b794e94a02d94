/*
 * Gates a time-limited promotion by loading a hot-update config through ConfigLoader2 and checking
 * a start/end window against SystemTimeMonitor's server-adjusted clock, together with the config's
 * active flag, FeatureConfig and subscription state. Inside the window it downloads popup
 * backgrounds on a worker thread into the app's files directory. It caches whether each batch is
 * present on disk, and successful downloads clear that cache so the next check reads the disk
 * again. Coupon helpers find the type-9 coupon and derive countdown text and last-day status from
 * its validTime. isOutsidePromoWindow is the shared gate for downloads, coupon issuing and popups.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import app.coupon.CouponManager
import app.util.ThreadUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import app.lowlevel.FeatureConfig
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

object NewYearPromoConfig : ConfigLoader2<HotUpdatePromotionInfo>(HotUpdatePromotionInfo::class.java, "purchase/2024_new_year_config.json") {
    /** The object itself, for callers that ask for an instance. */
    val instance: NewYearPromoConfig
        get() = this

    val tierZero = 0
    val tierOne = 1
    val tierTwo = 2

    /**
     * A null value means not yet checked or invalidated; the batch-check methods fill these in and
     * the download callbacks reset them to null.
     */
    private var firstBatchCache: Boolean? = null
    private var secondBatchCache: Boolean? = null

    val popupBgPath1 = if (FeatureFlags.isChinese()) "purchase/newyear_2024_01_cn/newyear_2024_pop_bg_01_cn.webp" else "purchase/newyear_2024_01_en/newyear_2024_pop_bg_01_en.webp"
    val popupBgPath2 = if (FeatureFlags.isChinese()) "purchase/newyear_2024_03_cn/newyear_2024_pop_bg_03_cn.webp" else "purchase/newyear_2024_03_en/newyear_2024_pop_bg_03_en.webp"

    private val firstBatchPaths = listOf(popupBgPath1)
    private val secondBatchPaths = listOf(popupBgPath2)

    private val promoStartString = "2024-12-26-00:00:00"
    private val promoEndString = "2025-01-09-24:00:00"

    val yearEndDateString = "2024-12-31"
    val newYearDateString = "2025-01-01"

    fun getYearEndDate(): String = yearEndDateString

    fun getNewYearDate(): String = newYearDateString

    /**
     * These defaults stay in use until PromoConfigLoadCallback replaces them, and that callback
     * restores them if the config's times fail to parse.
     */
    private var promoStart = DateUtils2.parseDate(promoStartString, "yyyy-MM-dd-HH:mm:ss")
    private var promoEnd = DateUtils2.parseDate(promoEndString, "yyyy-MM-dd-HH:mm:ss")

    /**
     * Starts at tierTwo and is reassigned to 0, 1 or 2 at the end of each downloadPromoResources
     * run, once downloads are queued rather than finished.
     */
    var randomVariant = tierTwo
        private set

    /**
     * Returns at once outside the window, so nothing is fetched then; otherwise the disk checks
     * and downloads run off the calling thread.
     */
    fun downloadIfNeeded() {
        if (isOutsidePromoWindow()) {
            return
        }
        ThreadUtils.execute(object : Runnable {
            override fun run() {
                downloadPromoResources()
            }
        })
    }

    private fun downloadPromoResources() {
        val internalPath = App.instance.filesDir.path

        // Files already on disk are skipped; each missing one is fetched from the URL UrlUtil
        // builds from its relative path and saved at that same relative path under filesDir.
        firstBatchPaths.forEach {
            val targetFile = File(internalPath + File.separator + it)
            Log.d("promo_dev", "downloadResources: ${targetFile.exists()}  ${targetFile.path} ")
            if (!targetFile.exists()) {
                DownloadManager.getInstance().download(it, UrlUtil.getUrl(it), targetFile.path) { path, current, total, status ->
                    onFirstBatchDownloaded(path, current, total, status)
                }
            }
        }
        secondBatchPaths.forEach {
            val targetFile = File(internalPath + File.separator + it)
            Log.d("promo_dev", "downloadResources: ${targetFile.exists()}  ${targetFile.path} ")
            if (!targetFile.exists()) {
                DownloadManager.getInstance().download(it, UrlUtil.getUrl(it), targetFile.path) { path, current, total, status ->
                    onSecondBatchDownloaded(path, current, total, status)
                }
            }
        }

        randomVariant = Random().nextInt(3)
    }

    private fun onFirstBatchDownloaded(path: String, current: Long, total: Long, status: DownloadStatus) {
        Log.d("promo_dev", "downloadResources: $status")
        if (status == DownloadStatus.SUCCESS) {
            // Setting the cache to null rather than true makes the next hasMissingFirstBatch call
            // re-check every path; any non-success status leaves the cached value unchanged.
            firstBatchCache = null
        }
    }

    private fun onSecondBatchDownloaded(path: String, current: Long, total: Long, status: DownloadStatus) {
        if (status == DownloadStatus.SUCCESS) {
            secondBatchCache = null
        }
    }

    /**
     * Returns true when every first-batch file exists under filesDir and false at the first
     * missing one; the result is cached until a successful download clears it.
     */
    fun hasMissingFirstBatch() : Boolean {
        if (firstBatchCache == null) {
            firstBatchCache = true
            val internalPath = App.instance.filesDir.path
            for (path in firstBatchPaths) {
                val targetFile = File(internalPath + File.separator + path)
                if (!targetFile.exists()) {
                    firstBatchCache = false
                    break
                }
            }
        }
        return firstBatchCache!!
    }

    /**
     * Same check and caching as the first batch, reset by onSecondBatchDownloaded.
     */
    fun hasMissingSecondBatch() : Boolean {
        if (secondBatchCache == null) {
            secondBatchCache = true
            val internalPath = App.instance.filesDir.path
            for (path in secondBatchPaths) {
                val targetFile = File(internalPath + File.separator + path)
                if (!targetFile.exists()) {
                    secondBatchCache = false
                    break
                }
            }
        }
        return secondBatchCache!!
    }

    /**
     * The loaded result goes to PromoConfigLoadCallback, which may replace promoStart and
     * promoEnd.
     */
    fun refreshConfig() {
        NewYearPromoConfig.loadData(PromoConfigLoadCallback())
    }

    /**
     * Returns the first coupon of type 9 in CouponManager's list, or null when there is none.
     */
    private fun findNewYearCoupon(): Coupon? {
        with (CouponManager.getInstance().coupons) {
            forEach {
                // 9 is the New Year coupon type
                if (it.type == 9) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Adds a type-9 coupon only while the promotion window is open.
     */
    fun closePromoCoupon() {
        if (!isOutsidePromoWindow()) {
            CouponManager.getInstance().addCoupon(9)
        }
    }

    /**
     * The deadline is the start of the day after validTime, parsed as yyyy.MM.dd, so a coupon
     * valid through 2025.01.05 runs until 2025.01.06 00:00. With whole days left, it shows the
     * localized string with daysLeft + 1. When daysBetween gives 0, it shows HH:MM:SS with each
     * part below 10 zero-padded, so 7 becomes "07". Past the deadline, it refreshes
     * CouponManager's status and returns the last-chance string. With no coupon, it reports and
     * returns an empty string.
     */
    fun getCountdownText(): String {
        val coupon = findNewYearCoupon()
        if (coupon == null) {
            ErrorReporter.report()
            return ""
        }

        val expireDate = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd")
        val deadline = DateUtils2.addDays(expireDate, 1).time
        val now = Date().time

        val daysLeft = DateUtils2.daysBetween(now, deadline)
        if (now < deadline) {
            return if (daysLeft == 0L) {
                val hourRest = DateUtils2.hoursBetween(now, deadline)
                val minuteRest = DateUtils2.minutesBetween(now, deadline)
                val seconds = DateUtils2.secondsBetween(now, deadline)
                "${if (hourRest < 10) "0$hourRest" else hourRest}:${if (minuteRest < 10) "0$minuteRest" else minuteRest}:${if (seconds < 10) "0$seconds" else seconds}"
            } else "${String.format(App.instance.getString(R.string.newyear2024_home_popup_validdate), daysLeft + 1)}"
        } else {
            CouponManager.getInstance().updateStatus()
            return App.instance.getString(R.string.coupon_newyear2024_dialog_last_chance)
        }
    }

    /**
     * True only while the same deadline is still ahead and daysBetween reports zero days; false
     * when there is no coupon.
     */
    fun isLastDay(): Boolean {
        val coupon = findNewYearCoupon()?: return false

        val expireDate = DateUtils2.parseDate(coupon.validTime, "yyyy.MM.dd")
        val deadline = DateUtils2.addDays(expireDate, 1).time
        val now = Date().time

        val daysLeft = DateUtils2.daysBetween(now, deadline)
        return now < deadline && daysLeft == 0L
    }

    fun getPrimaryPrice(): String = BillingManager.getForeverSpecialPrice()

    fun getSecondaryPrice(): String = BillingManager.getForeverPrice()

    /**
     * Currency checks come before the locale check, so a Chinese-locale user billed in dollars
     * sees the dollar label.
     */
    fun getDiscountLabel(): String {
        if (BillingManager.isUsDollarPrice()) {
            return String.format("%s OFF", "$3")
        }
        if (BillingManager.isYenCurrency()) {
            return String.format("立减%s", "￥230")
        }
        if (FeatureFlags.isChinese()) {
            return "立享85折"
        }
        return "15% OFF"
    }

    fun isCouponEligible(): Boolean {
        return !BillingManager.getInstance().isSubscribed && CouponManager.getInstance().isNewYearExpiredState
    }

    /**
     * Returns true, meaning outside the window, when config data is not loaded, the promotion is
     * inactive, FeatureConfig is enabled or the user is subscribed.
     */
    fun isOutsidePromoWindow(): Boolean {
        val hotUpdatePromotionInfo = data
        var isPromoAllowed = false
        hotUpdatePromotionInfo?.let {
            isPromoAllowed = it.isPromotionActive && !FeatureConfig.getInstance().isEnabled && !BillingManager.getInstance().isSubscribed
        }
        if (isPromoAllowed) {
            // Uses the offset-corrected clock so a changed device clock does not move the user
            // across the window; both bounds are exclusive.
            val now = Date(SystemTimeMonitor.currentServerTime())
            val isWithinPromoRange = now.before(promoEnd) && now.after(promoStart)
            return !isWithinPromoRange
        }
        return true
    }

    /**
     * Blocks when the existing type-9 coupon has expired, when the window is closed, or when a
     * pending New Year coupon exists.
     */
    fun canPopCoupon(): Boolean {
        findNewYearCoupon()?.let {
            if (DateUtils2.isExpired(it.validTime)) {
                return false
            }
        }
        if (CouponManager.getInstance().hasPendingNewYearCoupon()) {
            Log.d("promo_dev", "canPopCoupon: 有优惠券，无法弹出")
        }
        return !isOutsidePromoWindow() && !CouponManager.getInstance().hasPendingNewYearCoupon()
    }

    /**
     * A null result keeps the current dates. Both dates are assigned only after both parse, so a
     * bad end time cannot leave a new start paired with an old end; any parse failure restores the
     * built-in defaults. The finally block logs and toasts the raw times whether or not parsing
     * succeeded.
     */
    private class PromoConfigLoadCallback : ResultCallback<HotUpdatePromotionInfo> {
        override fun onResult(dataList: HotUpdatePromotionInfo?) {
            if (dataList == null) {
                return
            }
            try {
                val startDate = DateUtils2.parseDate(dataList.startTime, "yyyy-MM-dd-HH:mm:ss")
                val endDate = DateUtils2.parseDate(dataList.endTime, "yyyy-MM-dd-HH:mm:ss")
                promoStart = startDate
                promoEnd = endDate
            } catch (e: Exception) {
                promoStart = DateUtils2.parseDate(promoStartString, "yyyy-MM-dd-HH:mm:ss")
                promoEnd = DateUtils2.parseDate(promoEndString, "yyyy-MM-dd-HH:mm:ss")
            } finally {
                Log.d("promo_dev", "onLoaded: 元旦热更新完成，日期为" + dataList.startTime + " ----" + dataList.endTime)
                ToastUtil.show("元旦热更新完成，日期为" + dataList.startTime + " ----" + dataList.endTime)
            }
        }
    }
}
