/*
 * Carries three integers from a reply: state, pos and sec.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class QueryStageResponse(
    val state: Int,
    val pos: Int,
    val sec: Int,
)
