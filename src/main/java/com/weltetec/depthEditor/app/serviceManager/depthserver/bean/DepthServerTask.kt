/*
 * Mutable record of one depth-service task, keyed by a local integer id, whose server-side fields
 * default to null, plus a processState counter and an ErrorCode value starting at NORMAL. Jackson
 * skips locked, so it never appears in JSON.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * locked is still a constructor property, so equals, hashCode and copy include it; isRunningServer
 * is true for processState 4 through 10, false at 11.
 */
data class DepthServerTask(
    var id: Int,
    var taskId: String? = null,         // 服务端分配的id

    var filePath: String? = null,
    var encryptPath: String? = null,
    var imgUrl: String? = null,
    var pos: Int? = null,               // 在排队中的位置
    var serverState: Int? = null,
    var downloadUrl: String? = null,    // 下载地址
    var resultEncryptPath: String? = null,  // 加密的结果图路径
    var resultPath: String? = null,        // 结果图的路径

    var processState: Int = 0,        // 本地定义的深度服务完整流程状态 @see ProcessState
    var errorCode: Int = ErrorCode.NORMAL,
    @JsonIgnore
    var locked: Boolean = false,
) {

    // 处于服务端处理阶段的状态区间 [4, 11)
    fun isRunningServer() = processState >= 4 &&
            processState < 11
}
