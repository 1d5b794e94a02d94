/*
 * Holds a taskId String, an Int pos and a CardInfo list whose type is not nullable.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class SubmitResponse(
    val taskId: String,
    val pos: Int,
    val proCardInfo: List<CardInfo>,
)
