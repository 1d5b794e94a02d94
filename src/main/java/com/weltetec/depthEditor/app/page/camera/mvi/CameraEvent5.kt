package com.weltetec.depthEditor.app.page.camera.mvi

import android.hardware.camera2.params.ColorSpaceTransform
import android.util.Size
import app.camera.effect.AbstractRenderModel
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize

/**
 * Commands from the camera view models to the camera area, which drives the camera view: open,
 * preview, capture, record, and the manual values and render model it applies.
 */
sealed interface CameraEvent5 {

    data class CreateCameraViewEvent(
        val cameraPrepared: Boolean,
        val videoMode: Boolean,
        val flashMode: Int,
        val frontCamera: Boolean,
        val haveCameraPermissions: Boolean,
        val ratioType: Int,
        val zoomValue: Float = 0f,
    ) : CameraEvent5

    data class RebuildCameraViewByRatioEvent(
        val videoMode: Boolean,
        val flashMode: Int,
        val frontCamera: Boolean,
        val haveCameraPermissions: Boolean,
        val ratioType: Int,
    ) : CameraEvent5

    data class ResetVideoSizeEvent(val sizeType: SizeTypeSize, val ratioType: Int) : CameraEvent5

    data class UpdateCameraViewDataByChangeShootModeEvent(
        val size: Size,
        val ratioType: Int,
        val shootMode: Int,
        val flashMode: Int,
    ) : CameraEvent5

    object OpenCameraEvent : CameraEvent5
    object CloseCameraEvent : CameraEvent5
    object ReleaseCameraEvent : CameraEvent5
    object UnbindCameraEvent : CameraEvent5
    object StartPreviewEvent : CameraEvent5
    object StopPreviewEvent : CameraEvent5

    object TakePhotoEvent : CameraEvent5
    object ShootEvent : CameraEvent5
    data class StartPhotoDelayTimeEvent(val delayTime: Long) : CameraEvent5
    data class StartContinuousDelayTimeEvent(val delayTime: Long) : CameraEvent5

    data class RecordVideoEvent(
        val cameraMediaBean: CameraMediaBean,
        val canRecordTime: Long,
        val liveMode: Boolean,
        // the recorder's target bitrate in bps; 0 leaves it to the recorder's quality
        val bitRate: Int = 0,
    ) : CameraEvent5
    object PauseVideoEvent : CameraEvent5
    object ResumeVideoEvent : CameraEvent5
    object StopVideoEvent : CameraEvent5
    data class ChangeVideoFpsEvent(val fps: Int) : CameraEvent5

    data class CameraRenderModelUpdateEvent(val cameraRenderModel: AbstractRenderModel) : CameraEvent5
    data class PCameraRenderModelUpdateEvent(val cameraRenderModel: AbstractRenderModel) : CameraEvent5

    data class UpdateCameraFocusIntensityEvent(val intensity: Float) : CameraEvent5
    data class UpdateCameraZoomIntensityEvent(val intensity: Float) : CameraEvent5
    data class UpdateCameraSsIntensityEvent(val intensity: Float) : CameraEvent5
    data class UpdateCameraIsoIntensityEvent(val intensity: Float) : CameraEvent5
    /** The EV dial's value (0..1 for -4..+4 EV): the camera's exposure compensation. */
    data class UpdateCameraEvIntensityEvent(val intensity: Float) : CameraEvent5
    data class UpdateAWBColorSpaceTransformEvent(val colorSpaceTransform: ColorSpaceTransform) : CameraEvent5

    data class UpdateCameraFocusPointEvent(val x: Float, val y: Float, val cancelAuto: Boolean, val exposureSelected: Boolean = false) : CameraEvent5
    data class UpdateFocusPointEvent(
        val x: Float,
        val y: Float,
        val cancelAuto: Boolean,
        val exposureSelected: Boolean,
    ) : CameraEvent5
    data class UpdateFocusAndExposureViewLensDirectionEvent(val frontCamera: Boolean) : CameraEvent5

    data class ChangeGridModeEvent(val mode: Int) : CameraEvent5
    data class SwitchFlashModeEvent(val mode: Int) : CameraEvent5
    data class UpdateCameraOrientationEvent(val orientation: Int) : CameraEvent5
    data class OpenMoodLightOrCloseEvent(
        val openMoodLight: Boolean,
        val videoMode: Boolean,
        val flashMode: Int,
        val frontCamera: Boolean,
        val haveCameraPermissions: Boolean,
        val ratioType: Int,
    ) : CameraEvent5
}
