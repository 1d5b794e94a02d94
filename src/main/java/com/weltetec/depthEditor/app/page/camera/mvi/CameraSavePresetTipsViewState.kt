/*
 * Holds the camera page's save-preset tip visibility, hidden unless a new state sets show to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraSavePresetTipsViewState(
    val show: Boolean = false
)
