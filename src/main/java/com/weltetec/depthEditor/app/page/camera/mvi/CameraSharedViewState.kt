/*
 * Shared camera state. The view model sets its var fields in place on the flow's current value,
 * which emits nothing, while imageRatio, a val, changes only through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraSharedViewState(
    override var haveCameraPermission: Boolean = false,
    override var isFrontCamera: Boolean = false,
    override var cameraViewPrepared: Boolean = false,
    override var zoomValue: Float = 0f,
    override val imageRatio: Int = 1101,
    var haveRecordAudioPermission: Boolean = false,
    var flashMode: Int = 1003,
    val videoRatio: Int = 1102,
    val supportAE: Boolean = false,
) : CameraBaseViewState()
