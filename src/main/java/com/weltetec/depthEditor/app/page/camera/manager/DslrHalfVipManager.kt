/*
 * Tracks per-camera half-price rights in two in-memory maps backed by MMKV: remaining uses and a
 * snapshot of granted uses. refreshHalfVipCounts rebuilds both from storage for cameras received
 * in the current period. grantHalfVip stores a new count and today's server date, and
 * consumeHalfVipCount decrements and persists it. hasExhaustedHalfVip reads both maps, so a
 * refresh or grant must run first.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.text.TextUtils
import analytics.CameraTracker3
import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.CameraConfig
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor
import util.DateUtil as DateUtils2
import java.util.Date

object DslrHalfVipManager {
    /**
     * Alias of the object itself for callers that expect an instance accessor.
     */
    val instance: DslrHalfVipManager = this


    private const val DAY = "day"
    private const val WEEK = "week"
    private const val MONTH = "month"

    /**
     * 获取相机的半价权益剩余次数
     */
    fun getRemainingCount(cameraId: Int): Int? = remainingCounts[cameraId]

    /**
     * 全局内存缓存：记录每台相机的半价权益剩余次数
     */
    private val remainingCounts = HashMap<Int, Int>()

    /**
     * 记录已领取的半价次数（用于判断是否耗尽）
     */
    private val grantedCounts = HashMap<Int, Int>()

    /**
     * 判断免费试用是否可用
     */
    fun isFreeTryAvailable(cameraBean: DalroLorBean): Boolean {
        // Any failed check returns false: an inactive offer, a subscription, unused global free
        // tries, a cached count for this camera, or a non-VIP camera.
        if (!cameraBean.isFreeTryActive) return false
        if (BillingManager.getInstance().isSubscribed) return false
        if (MmkvPrefs.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0) > 0) return false   // 全局免费次数未用完 -> 优先使用

        // 本周期已领取过半价次数
        if (remainingCounts[cameraBean.cameraId] != null) {
            return false
        }

        // 只有VIP才领
        if (!cameraBean.isVip) return false

        // Uses server time. With no stored receive date, the fallback date lies in an earlier
        // period, so this check passes.
        val nowDate = Date(SystemTimeMonitor.currentServerTime())
        val receiveDate = DateUtils2.parseDate(MmkvPrefs.getString("SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_" + cameraBean.cameraId, "1949-10-01"), "yyyy-MM-dd")
        if (isReceiveDue(receiveDate, nowDate, cameraBean)) return false

        try {
            // A time equal to either bound still counts as inside. A parse exception for either
            // configured date makes the offer unavailable.
            val beginDate = DateUtils2.parseDate(cameraBean.freeTryStartDate, "yyyy-MM-dd")
            val endDate = DateUtils2.parseDate(cameraBean.freeTryEndDate, "yyyy-MM-dd")
            return !nowDate.before(beginDate) && !nowDate.after(endDate)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 消耗一次半价权益
     */
    fun consumeHalfVipCount(cameraId: Int) {
        // A missing or zero count leaves everything unchanged. For example, 2 becomes 1 and is
        // persisted. Reaching 0 logs the camera's zh name when the config list has it.
        val count = remainingCounts[cameraId] ?: 0
        if (count != 0) {
            val newCount = count - 1
            remainingCounts[cameraId] = newCount
            MmkvPrefs.putValue("SP_KEY_DSLR_HALF_VIP_PREFIX_" + cameraId, newCount)

            if (newCount <= 0) {
                val camera = CameraConfig.dataList?.find { it.cameraId == cameraId }
                val name = camera?.cameraName?.get("zh")
                name?.let { n ->
                    CameraTracker3.logHalfPaidRightsConsumed(n)
                }
            }
        }
    }

    /**
     * 刷新半价权益缓存
     */
    fun refreshHalfVipCounts(camList: List<DalroLorBean>) {
        // The counts are built in a temporary map and swapped in together, so cameras not received
        // this period drop out of both maps.
        val temp = HashMap<Int, Int>()
        val nowDate = Date(SystemTimeMonitor.currentServerTime())
        for (cam in camList) {
            val receiveDate = DateUtils2.parseDate(MmkvPrefs.getString("SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_" + cam.cameraId, "1949-10-01"), "yyyy-MM-dd")
            if (!isReceiveDue(receiveDate, nowDate, cam)) continue

            val mmkvCount = MmkvPrefs.getInt("SP_KEY_DSLR_HALF_VIP_PREFIX_" + cam.cameraId, 0)
            temp[cam.cameraId] = mmkvCount
        }
        remainingCounts.clear()
        remainingCounts.putAll(temp)
        // 同步快照：各相机的已领取次数
        grantedCounts.clear()
        grantedCounts.putAll(temp)
    }

    /**
     * 判断领取时间是否处于当前周期内（按月、按日，默认按周）
     */
    fun isReceiveDue(receiveDate: Date, nowDate: Date, cameraBean: DalroLorBean): Boolean {
        // Every branch also requires the receive date to be strictly before now. Any frequency
        // other than month or day, including week, is compared by week.
        return if (TextUtils.equals(cameraBean.freeTryFrequency, MONTH)) {
            receiveDate.before(nowDate) && DateUtils2.isSameMonth(receiveDate, nowDate)
        } else if (TextUtils.equals(cameraBean.freeTryFrequency, DAY)) {
            receiveDate.before(nowDate) && DateUtils2.isSameDay(receiveDate, nowDate)
        } else {
            receiveDate.before(nowDate) && DateUtils2.isSameWeek(receiveDate, nowDate)
        }
    }

    /**
     * 判断半价次数是否已耗尽。
     * 需要在 refreshHalfVipCounts 之后调用。
     */
    fun hasExhaustedHalfVip(cameraId: Int): Boolean {
        // Returns true only after a positive grant whose remaining count fell to 0 or below, e.g.
        // granted 3 and consumed 3 times. A camera that was never granted gives false.
        val granted = grantedCounts[cameraId] ?: 0
        if (granted <= 0) return false
        val remaining = remainingCounts[cameraId] ?: 0
        return remaining <= 0
    }

    /**
     * 下发相机半价权益
     */
    fun grantHalfVip(cameraBean: DalroLorBean) {
        val cid = cameraBean.cameraId
        val count = cameraBean.freeTryCounts
        // While this entry is cached, isFreeTryAvailable returns false for the camera.
        remainingCounts[cid] = count
        grantedCounts[cid] = count  // 同步本次授予，供 hasExhaustedHalfVip 使用
        MmkvPrefs.putValue("SP_KEY_DSLR_HALF_VIP_PREFIX_" + cid, count)
        MmkvPrefs.putValue("SP_KEY_DSLR_HALF_VIP_RECEIVE_TIME_PREFIX_" + cid, DateUtils2.formatDate(Date(SystemTimeMonitor.currentServerTime()), "yyyy-MM-dd"))

        val camName = cameraBean.cameraName["zh"]
        if (camName != null) {
            CameraTracker3.logHalfPaidRightsTakeEffect(camName)
        }
    }

    fun getDayFrequency(): String = DAY

    fun getWeekFrequency(): String = WEEK
}
