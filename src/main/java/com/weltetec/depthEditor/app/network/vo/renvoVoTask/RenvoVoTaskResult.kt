/*
 * Mutable result whose code defaults to 0, success to false, and message and data to null.
 */
package com.weltetec.depthEditor.app.network.vo.renvoVoTask

data class RenvoVoTaskResult(
    var resultCode: Int = 0,
    var msg: String? = null,
    var data: String? = null,
    var success: Boolean = false
)
