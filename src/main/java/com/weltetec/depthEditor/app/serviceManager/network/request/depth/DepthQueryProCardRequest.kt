/*
 * Carries the user, platform, date string and membership type for a pro-card query.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request.depth

data class DepthQueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vipType:Int
)
