/*
 * View state pairing a visibility flag with an integer mode, hidden and 0 by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraAwbControlViewState(
    val show: Boolean = false,
    val mode: Int = 0,
)
