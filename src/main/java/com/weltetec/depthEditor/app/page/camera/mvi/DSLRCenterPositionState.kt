/*
 * Immutable pair of top and bottom float values, both zero by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRCenterPositionState(
    val top: Float = 0f,
    val bottom: Float = 0f,
)
