/*
 * Carries the single task ID sent when querying a task's stage.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryStageRequest(
    val taskId:String
)
