/*
 * Maps string keys to ComfyUiClientResponse results and carries an optional list of CardInfo
 * entries.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiQueryResultResponse(
    val results: Map<String, ComfyUiClientResponse> = emptyMap(),
    val proCardInfo: List<CardInfo>? = null
)
