/*
 * Names an upload's func and fmt, and subFunc defaults to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class UploadDataRequest(val func:String, val subFunc:String? = null, val fmt:String)
