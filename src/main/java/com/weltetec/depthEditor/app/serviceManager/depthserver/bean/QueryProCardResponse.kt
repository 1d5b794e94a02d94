/*
 * Wraps a list of CardInfo entries whose type is not nullable.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryProCardResponse(
    val proCardInfo: List<CardInfo>,
)
