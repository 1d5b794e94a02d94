/*
 * Carries a result code and a message, plus an optional list of strings that defaults to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectResponse(
    val resultCode: Int,
    val msg: String,
    val data: List<String>? = null
)
