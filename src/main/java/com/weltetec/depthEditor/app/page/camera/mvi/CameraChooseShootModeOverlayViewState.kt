/*
 * Shoot-mode overlay state: hidden at first, with the manual mode chosen.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraChooseShootModeOverlayViewState(
    val show: Boolean = false,
    val shootMode: String = "manual",
)
