/*
 * A single flag that decides whether the histogram guide is shown; it is hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraHistogramGuideViewState(
    val show: Boolean = false,
)
