/*
 * View state with a single visibility flag for the save tip, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraVideoSaveTipsViewState(
    val show: Boolean = false,
)
