/*
 * Whether the flash overlay shows; it starts hidden.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFlashOverlayViewState(
    val show: Boolean = false
)
