/*
 * Generic envelope with an integer result code, message text and data string, none nullable.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class ClientResponse(
    val resultCode: Int,
    val msg: String,
    val data: String,
)
