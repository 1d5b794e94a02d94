/*
 * View state with a single visibility flag, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraAssistantTipsViewState(
    val show: Boolean = false,
)
