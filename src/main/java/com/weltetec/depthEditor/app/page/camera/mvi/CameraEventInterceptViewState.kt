/*
 * Immutable state with a single visibility flag, hidden by default; change it with copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraEventInterceptViewState(
    val show: Boolean = false,
)
