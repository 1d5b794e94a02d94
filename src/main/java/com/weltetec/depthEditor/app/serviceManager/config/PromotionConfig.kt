/*
 * Loads a HotUpdatePromotionInfo from a fixed config path through ConfigLoader2, and parses a
 * fixed start time and end time into dates when the object is initialized. Every other member
 * answers with a constant: the checks return false, each text getter returns an empty string, and
 * the shown and dismissed hooks do nothing.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import util.DateUtil as DateUtils2
object PromotionConfig : ConfigLoader2<HotUpdatePromotionInfo>(
    HotUpdatePromotionInfo::class.java,
    "purchase/2025_labour_day_config.json"
) {
    /** The object itself, for callers that ask for an instance. */
    val instance: PromotionConfig
        get() = this


    private val startTime = "2025-04-29-00:00:00"
    private val endTime = "2025-05-05-24:00:00"
    /**
     * Both dates are parsed once with the same pattern, when the object is first used, and are
     * public vars that callers can replace.
     */
    var startDate = DateUtils2.parseDate(startTime,"yyyy-MM-dd-HH:mm:ss")
    var endDate = DateUtils2.parseDate(endTime,"yyyy-MM-dd-HH:mm:ss")

    fun isPromotionEnabled(): Boolean {
        return false
    }

    fun getTitleText(): String {
        return ""
    }

    fun getSubtitleText(): String {
        return ""
    }

    fun getButtonText(): String {
        return ""
    }

    fun getDescriptionText(): String {
        return ""
    }

    fun getLinkUrl(): String {
        return ""
    }

    fun onPromotionShown() {
    }

    fun onPromotionDismissed() {
    }

    fun isPromotionVisible(): Boolean {
        return false
    }

    fun getCouponOffText(): String = ""

    fun getPriceWithoutCouponText(): String = ""

    fun getPriceWithCouponText(): String = ""

    fun getDialogTimeLeftText(): String = ""

    fun getIconTimeLeftText(): String = ""

}
