/*
 * Pairs a non-null card source string with an integer count.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class CardInfo(
    val cardSource: String,
    val count: Int,
)
