/*
 * Smaller card entry with only a source and a count, the count defaulting to zero.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiCardInfo(
    val cardSource: String? = null,
    val count: Int = 0
)
