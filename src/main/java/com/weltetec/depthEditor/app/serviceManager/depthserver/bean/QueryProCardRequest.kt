/*
 * Request data for a pro card query, carrying uid, platform, dateStr and vipType.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vipType: Int,
)
