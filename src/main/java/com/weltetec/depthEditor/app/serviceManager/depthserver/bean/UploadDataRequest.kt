/*
 * Holds a function name, an optional sub-function and a format.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class UploadDataRequest(
    val func: String,
    val subFunc: String? = null,
    val fmt: String
)
