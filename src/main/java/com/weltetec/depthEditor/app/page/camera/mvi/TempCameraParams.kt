/*
 * Mutable holder for zoom, ratio, flash, exposure and live-mode values, each with a default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class TempCameraParams(
    var zoomIntensity: Float = 0f,
    var ratioType: Int = 1101,
    var flashMode: Int = 0,
    var useAutoExposure: Boolean = false,
    var liveMode: Int = 0,
)
