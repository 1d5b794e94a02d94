/*
 * Request data for submitting a task: uid, vipType, platform, imgUrl and locale are all required,
 * while gpd and irp default to null when left out.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class SubmitTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val imgUrl: String,
    val locale: String,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
)
