/*
 * taskIds is a single String, not a list, sent alongside uid, vipType and platform.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryResultRequest(
    val taskIds: String,
    val uid: String,
    val vipType: Int,
    val platform: Int,
)
