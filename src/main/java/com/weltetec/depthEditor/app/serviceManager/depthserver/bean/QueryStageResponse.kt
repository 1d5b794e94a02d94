/*
 * Carries three Int values, state, pos and sec, none with a default, so all three must be
 * supplied.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class QueryStageResponse(
    val state: Int,
    val pos: Int,
    val sec: Int,
)
