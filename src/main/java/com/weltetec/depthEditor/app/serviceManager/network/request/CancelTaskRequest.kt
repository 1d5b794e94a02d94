/*
 * Names one task by taskId, with the user, platform and vip type values sent alongside it.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class CancelTaskRequest(
    val uid: String,
    val pf: Int,
    val taskId: String,
    val vipType: Int
)
