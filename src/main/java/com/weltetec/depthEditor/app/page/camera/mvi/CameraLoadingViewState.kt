/*
 * Holds only a visibility flag, false by default; equality compares that flag alone.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraLoadingViewState(
        val show: Boolean = false
)
