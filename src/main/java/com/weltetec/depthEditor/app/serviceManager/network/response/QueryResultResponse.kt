/*
 * Maps string keys to nullable ClientResponse values, plus an optional CardInfo list.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class QueryResultResponse(
    val results: Map<String, ClientResponse?>,
    val proCardInfo: List<CardInfo?>? = null,
)
