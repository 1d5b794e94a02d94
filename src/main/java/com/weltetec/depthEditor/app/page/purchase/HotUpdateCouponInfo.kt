/*
 * Holds a coupon's active flag with its start and end times as strings.
 */
package com.weltetec.depthEditor.app.page.purchase

data class HotUpdateCouponInfo(
    val isCouponActive: Boolean = false,
    val startTime: String = "",
    val endTime: String = ""
)
