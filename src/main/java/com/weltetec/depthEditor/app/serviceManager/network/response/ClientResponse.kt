/*
 * Reply holding a result code, a message and a plain string payload; the defaults are zero and
 * empty strings.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ClientResponse(val resultCode: Int = 0, val msg: String = "", val data: String = "")
