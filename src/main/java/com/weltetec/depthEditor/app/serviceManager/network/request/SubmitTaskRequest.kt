/*
 * Carries the user, membership type, platform and source for submitting a task, and gpd and irp
 * default to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class SubmitTaskRequest(
    val uid:String,
    val vipType:Int,
    val platform:Int,
    val src:String,
    val t1:Int,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
)
