/*
 * Pairs a required style id with optional prompt text, prompt image, purchase info and irp string
 * for one submit request.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * When the caller gives no seed, it defaults to -1.
 */
data class ComfyUiSubmitTaskRequest(
    val uid: String,
    val vt: Int,
    val platform: Int,
    val styleId: String,
    val prompt: String? = null,
    val promptImg: String? = null,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
    val seed: Long = -1
)
