/*
 * Keeps the chosen video bitrate mode (0 auto, 1 low, 2 standard, 3 high, 4 highest) in an MMKV
 * store shared by all instances through the companion. targetBitRate() turns the stored mode into
 * bits per second for recording. Each select method writes the new code only when it differs from
 * the stored one, and then dispatches a pause event on the page context. The highest mode requires
 * a subscription: otherwise a purchase page is pushed, and onPageChanged selects highest when it
 * receives a PurchasePageContext while subscribed. pendingReport brackets a settings session:
 * startReport() sets it, and reportBitrateMode() clears it after tracking the final mode once.
 */
package ui.bitrate

import android.media.MediaCodecList
import android.media.MediaFormat
import analytics.PhotoTracker
import analytics.PurchaseTracker
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.tencent.mmkv.MMKV

/***
 * 码率控制变更
 */
class BitrateModeController(
    private val pageContext: BaseCameraSettingPageContext
) {

    companion object {

        private const val SP_KEY_BITRATE_MODE = "SP_KEY_BITRATE_MODE"

        val store: MMKV = MMKV.mmkvWithID("video_bitrate_mode", 0)

        /**
         * The stored mode's video bitrate in bps, as the panel labels it (low 7, standard 10, high 14 Mbps,
         * highest the encoder's maximum); 0 for auto, where the recorder takes its quality's own bitrate.
         */
        fun targetBitRate(): Int = when (store.getInt(SP_KEY_BITRATE_MODE, 0)) {
            1 -> 7_000_000
            2 -> 10_000_000
            3 -> 14_000_000
            // getMaxSupportedBitrate() returns whole Mbps, so it is scaled back to bps. The 100
            // Mbps cap gives at most 100,000,000, which fits in an Int. With no AVC encoder it
            // returns 0, the same value auto produces.
            4 -> getMaxSupportedBitrate() * 1_000_000
            else -> 0
        }

        /**
         * 获取支持的最大码率
         */
        fun getMaxSupportedBitrate(): Int {
            var maxSupportedBitrate = 0

            // 查询所有支持的H.264视频编解码器
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            // Rebuilds the codec list on every call. Both targetBitRate() and the panel's highest
            // label call this.
            codecList.codecInfos.forEach { codecInfo ->
                codecInfo.supportedTypes.forEach { type ->
                    if (codecInfo.isEncoder && type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) {
                        val capabilities = codecInfo.getCapabilitiesForType(type)
                        // Takes the largest upper bitrate bound across all AVC encoders.
                        if (maxSupportedBitrate < capabilities.videoCapabilities.bitrateRange.upper) {
                            maxSupportedBitrate = capabilities.videoCapabilities.bitrateRange.upper
                        }
                    }
                }
            }

            // 将最大码率限制在100或以下
            maxSupportedBitrate = maxSupportedBitrate.coerceAtMost(100_000_000)

            // Integer division truncates. An upper bound of 62,500,000 bps yields 62.
            return maxSupportedBitrate / 1000 / 1000
        }
    }

    var pendingReport = false
        private set

    /**
     * Ads are shown to anyone who is not subscribed, checked at call time.
     */
    fun shouldShowAds(): Boolean = !BillingManager.getInstance().isSubscribed()

    fun isAutoMode(): Boolean = store.getInt(SP_KEY_BITRATE_MODE, 0) == 0

    fun isLowMode(): Boolean = store.getInt(SP_KEY_BITRATE_MODE, 0) == 1

    fun isStandardMode(): Boolean = store.getInt(SP_KEY_BITRATE_MODE, 0) == 2

    fun isHighMode(): Boolean = store.getInt(SP_KEY_BITRATE_MODE, 0) == 3

    fun isHighestMode(): Boolean = store.getInt(SP_KEY_BITRATE_MODE, 0) == 4

    /**
     * Selection happens only when a PurchasePageContext is passed while already subscribed. Any
     * other page is ignored.
     */
    fun onPageChanged(page: BasePageContext<*>) {
        if (page is PurchasePageContext) {
            if (BillingManager.getInstance().isSubscribed()) {
                selectHighest()
            }
        }
    }

    fun selectAuto() {
        if (isAutoMode()) {
            return
        }
        store.putInt(SP_KEY_BITRATE_MODE, 0).apply()
        notifyModeChanged()
    }

    fun selectLow() {
        if (isLowMode()) {
            return
        }
        store.putInt(SP_KEY_BITRATE_MODE, 1).apply()
        notifyModeChanged()
    }

    fun selectStandard() {
        if (isStandardMode()) {
            return
        }
        store.putInt(SP_KEY_BITRATE_MODE, 2).apply()
        notifyModeChanged()
    }

    fun selectHigh() {
        if (isHighMode()) {
            return
        }
        store.putInt(SP_KEY_BITRATE_MODE, 3).apply()
        notifyModeChanged()
    }

    fun selectHighest() {
        // A non-subscriber is sent to the purchase page and nothing is stored, so the current mode
        // stays selected.
        if (!BillingManager.getInstance().isSubscribed()) {
            val pageInfo = PurchaseTracker.PageInfo.create("码率_选中返回")
            val purchasePageContext = PurchasePageContext(PageNavigator.getInstance(), pageInfo)
            purchasePageContext.push()
            return
        }

        if (isHighestMode()) {
            return
        }
        store.putInt(SP_KEY_BITRATE_MODE, 4).apply()
        notifyModeChanged()
    }

    /**
     * ivBack in the panel calls this; it ends the session by reporting once.
     */
    fun confirmMode() {
        reportBitrateMode()
    }

    fun startReport() {
        // Prevents a second enter event while a session is already open.
        if (pendingReport) {
            return
        }
        pendingReport = true
        PhotoTracker.trackBitrateSettingsEnter()
        notifyModeChanged()
    }

    fun notifyModeChanged() {
        // Every mode change, session start and session end goes out as this same pause event.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }


    fun reportBitrateMode() {
        if (!pendingReport) {
            return
        }
        pendingReport = false
        // Checked in order; else covers mode 4 and any other stored value.
        val mode = when {
            isAutoMode() -> "auto"
            isLowMode() -> "low"
            isStandardMode() -> "standard"
            isHighMode() -> "high"
            else -> "highest"
        }
        PhotoTracker.trackBitrateSelectApp(mode)

        notifyModeChanged()
    }
}
