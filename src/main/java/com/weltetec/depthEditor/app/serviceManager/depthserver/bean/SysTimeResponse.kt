/*
 * Holds timestamp as a String rather than a number, so it must be parsed before any arithmetic.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class SysTimeResponse(
    val timestamp: String
)
