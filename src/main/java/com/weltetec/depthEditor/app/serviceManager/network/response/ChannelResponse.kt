/*
 * Two flags marking the free and VIP channels as disabled; both default to false.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ChannelResponse(
    val freeChannelDisabled: Boolean = false,
    val vipChannelDisabled: Boolean = false)
