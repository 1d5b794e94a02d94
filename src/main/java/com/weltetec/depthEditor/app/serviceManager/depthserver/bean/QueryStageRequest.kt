/*
 * Identifies one task by its taskId for a stage query.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryStageRequest(
    val taskId: String,
)
