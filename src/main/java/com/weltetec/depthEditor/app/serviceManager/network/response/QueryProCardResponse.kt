/*
 * Carries a reply's list of CardInfo entries, each possibly null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class QueryProCardResponse(
    val cards: List<CardInfo?>,
)
