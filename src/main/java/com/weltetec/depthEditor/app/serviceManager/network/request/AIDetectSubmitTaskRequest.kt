/*
 * Holds a user id, vip type and platform, with optional image URL, purchase info list and irp
 * string for one request.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * Only uid, vipType and platform must be given; the other three fields default to null.
 */
data class AIDetectSubmitTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val imgUrl: String? = null,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null
)
