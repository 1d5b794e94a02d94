/*
 * Holds two flags: whether the live-mode tip shows, and openLive.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraLiveModeTipsViewState(
    val show: Boolean = false,
    val openLive: Boolean = false,
)
