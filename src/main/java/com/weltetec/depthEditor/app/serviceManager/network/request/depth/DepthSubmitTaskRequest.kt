/*
 * Mirrors SubmitTaskRequest but sends an image URL and locale in place of src and t1, and gpd and
 * irp default to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request.depth

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class DepthSubmitTaskRequest(
    val uid:String,
    val vipType:Int,
    val platform:Int,
    val imgUrl:String,
    val locale:String,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
)
