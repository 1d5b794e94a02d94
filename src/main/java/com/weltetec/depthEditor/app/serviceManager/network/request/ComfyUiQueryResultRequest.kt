/*
 * Holds task ids in a single string, plus user, vt and platform values.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class ComfyUiQueryResultRequest(
    val taskIds: String,
    val uid: String,
    val vt: Int,
    val platform: Int
)
