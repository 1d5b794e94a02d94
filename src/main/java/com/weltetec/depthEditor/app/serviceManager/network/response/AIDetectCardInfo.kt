/*
 * Holds one card source string and a count; both are optional and default to null and zero.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectCardInfo(
    val cardSource: String? = null,
    val count: Int = 0
)
