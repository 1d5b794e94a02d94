/*
 * Data class pairing two integers, depthApi and cnDepthApi, with value equality.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class BoardResponse(
    val depthApi: Int,
    val cnDepthApi: Int,
)
