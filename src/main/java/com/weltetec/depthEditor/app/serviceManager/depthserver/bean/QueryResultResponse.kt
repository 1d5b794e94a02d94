/*
 * Maps each String key to a ClientResponse; proCardInfo defaults to null when it is not given.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryResultResponse(
    val results: Map<String, ClientResponse>,
    val proCardInfo: List<CardInfo>? = null,
)
