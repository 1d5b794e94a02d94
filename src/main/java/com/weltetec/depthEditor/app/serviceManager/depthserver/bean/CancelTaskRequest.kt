package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 取消任务请求
 */
data class CancelTaskRequest(
    val uid: String,
    val pf: Int,
    val taskId: String,
    val vipType: Int,
)
