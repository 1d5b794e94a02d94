package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 渠道信息
 */
data class ChannelResponse(
    val freeChannelDisabled: Boolean,
    val vipChannelDisabled: Boolean,
)
