/*
 * Configures a ConfigLoader2 that reads HotUpdatePromotionInfo from a fixed JSON path. Refresh is
 * off, clearCache does nothing, fallbackUrl returns an empty string, and isAutoShow is always
 * false.
 */
package com.weltetec.depthEditor.app.serviceManager

import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2

object SpringFestivalPromotionConfig : ConfigLoader2<HotUpdatePromotionInfo>(HotUpdatePromotionInfo::class.java, "purchase/2025_spring_festival_config.json") {
    /** The object itself, for callers that ask for an instance. */
    val instance: SpringFestivalPromotionConfig
        get() = this

    override fun clearCache() {
    }

    override val isRefreshable: Boolean
        get() = false

    override val fallbackUrl: String
        get() = ""

    val isAutoShow: Boolean
        get() = false
}
