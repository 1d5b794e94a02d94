/*
 * Holds promotion data: an active flag plus start and end times as strings, which default to
 * inactive and empty.
 */
package com.weltetec.depthEditor.app.serviceManager.billing

import androidx.annotation.Keep

@Keep
data class HotUpdatePromotionInfo(

    val isPromotionActive: Boolean = false,
    val startTime: String = "",
    val endTime: String = ""
)
