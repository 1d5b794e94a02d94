package com.weltetec.depthEditor.app.network.vo.renvoVoTask

/**
 * Fields default to null or zero, so a reply without a queue position or wait count reads as
 * position zero, zero waiting.
 */
data class RenvoVoTaskSubmitRes(
    var taskId: String? = null,
    var pos: Int = 0,
    var waitCount: Int = 0,
    var procards: String? = null,
    // A refused submit carries only the server's result code.
    var resultCode: Int = 0
) {

}
