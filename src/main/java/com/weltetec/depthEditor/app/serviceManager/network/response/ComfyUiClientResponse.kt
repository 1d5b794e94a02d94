/*
 * Same shape as ClientResponse, but the payload is a nullable ComfyUiDataResult instead of a
 * string.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiClientResponse(val resultCode: Int = 0, val msg: String = "", val data: ComfyUiDataResult? = null)
