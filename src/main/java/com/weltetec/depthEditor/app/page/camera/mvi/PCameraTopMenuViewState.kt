/*
 * Top menu view state: an integer uiType and a vertical float offset, both zero by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PCameraTopMenuViewState(
    val uiType: Int = 0,
    val offsetY: Float = 0f,
)
