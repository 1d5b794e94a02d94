/*
 * Holds the camera floating-UI settings as one immutable data class. Every field has a default, so
 * a bare constructor gives all flags false, fps 30 and shoot mode 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFloatViewState(
    val showStraightenLine: Boolean = false,
    val showHistogramView: Boolean = false,
    val showAnyTopFirstPanel: Boolean = false,
    val showMoreFeaturePanel: Boolean = false,
    val teldeFen : Int = 0,
    val fps : Int = 30,
    val openAudioMonitor : Boolean = false,
    val cameraShootMode : Int = 0,
    val isContinuousShooting : Boolean = false,
    val hideBeautyIcon: Boolean = false,
    val hideBurst: Boolean = false
)
