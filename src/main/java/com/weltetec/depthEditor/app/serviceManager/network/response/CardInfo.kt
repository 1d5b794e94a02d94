/*
 * Holds one card entry's source, type, count and extension; every field has a default, so it can
 * be built with no arguments.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class CardInfo(
    val cardSource: String? = null,
    val cardType: String? = null,
    val count: Int = 0,
    val cardExt: String? = null
)
