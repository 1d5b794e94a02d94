/*
 * Wraps a non-null list of CardInfo entries, each a source and count.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class CancelTaskResponse(
    val proCardInfo: List<CardInfo>,
)
