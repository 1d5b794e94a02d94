/*
 * Maps string keys to per-key detect results, with an optional card info list that defaults to
 * null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectQueryResultResponse(
    val results: Map<String, AIDetectResponse>,
    val proCardInfo: List<CardInfo>? = null
)
