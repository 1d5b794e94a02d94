/*
 * Reply to a task submission: a task id, the pos and sec integers, and optional ComfyUiCardInfo
 * entries.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiSubmitTaskResponse(
    val taskId: String = "", val pos: Int = 0, val sec: Int = 0,
    val proCardInfo: List<ComfyUiCardInfo>? = null
)
