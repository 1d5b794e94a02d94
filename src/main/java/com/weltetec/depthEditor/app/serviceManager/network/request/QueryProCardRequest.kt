/*
 * Holds a user, platform, date string and vt value, plus the card type to query.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vt: Int,
    val cardType: String  //remove_bg/ai_elimination
)
