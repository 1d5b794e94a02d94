/*
 * Immutable state for the camera top menu: shoot mode, camera facing, panel visibility, recording
 * flags, and the recording time as text, starting at 00:00:00.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopMenuViewState(
    val cameraShootMode: Int = 0,
    val isFrontCamera: Boolean = false,
    val showFullDisplay: Boolean = false,
    val isRecording: Boolean = false,
    val isContinuousShooting: Boolean = false,
    val showPresetPanel: Boolean = false,
    val showFilterPanel: Boolean = false,
    val recordingTime: String = "00:00:00",
)
