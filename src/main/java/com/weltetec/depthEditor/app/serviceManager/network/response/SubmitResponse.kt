/*
 * Carries a submit reply's taskId and pos, plus an optional CardInfo list.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class SubmitResponse(val taskId: String, val pos: Int, val proCardInfo: List<CardInfo?>? = null)
