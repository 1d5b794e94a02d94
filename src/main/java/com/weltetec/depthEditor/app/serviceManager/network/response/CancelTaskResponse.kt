/*
 * Carries only an optional card info list, which is null when it is absent.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class CancelTaskResponse(
    val proCardInfo: List<CardInfo>? = null
)
