/*
 * Has the same fields as ComfyUiQueryResultRequest, except that the vip field is named vipType.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryResultRequest(
    val taskIds: String,
    val uid: String,
    val vipType: Int,
    val platform: Int
)
