/*
 * Carries a task id and the integers pos and sec, with an optional list of card info.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectSubmitTaskResponse(
    val taskId: String,
    val pos: Int,
    val sec: Int,
    val proCardInfo: List<AIDetectCardInfo>? = null
)
