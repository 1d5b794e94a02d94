/*
 * View state pairing a visibility flag with a filter name string, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFilterNameTipsViewState(
    val show: Boolean = false,
    val filterName: String = "",
)
