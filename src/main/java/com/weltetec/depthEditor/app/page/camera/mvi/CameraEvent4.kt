package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.util.Range
import android.util.Size
import app.camera.effect.AbstractRenderModel
import app.filter6.VideoQuality
import com.weltetec.ccd.model.CameraMediaBean

/**
 * What the portrait camera's area and gestures report to its view model through
 * handleIntentAction: camera lifecycle and capability, capture and recording results, live
 * values, and the focus, exposure and swipe interactions on the preview.
 */
sealed interface CameraEvent4 {

    data class AfterCameraConfigInitAction(
        val supportOutputSizes: List<Size>,
        val supportVideoQualities: List<VideoQuality>,
    ) : CameraEvent4

    data class CameraDataReadyAction(
        val supportManualAE: Boolean,
        val supportManualAWBMode: Boolean,
        val maxZoomValue: Float,
        val minZoomValue: Float,
        val supportExposureTimeRange: Range<Long>,
        val supportIsoRange: Range<Int>,
        val previewW: Int,
        val previewH: Int,
    ) : CameraEvent4

    object OpenCameraAction : CameraEvent4
    object CloseCameraAction : CameraEvent4
    object FirstFrameAvailableAction : CameraEvent4

    data class DealPermissionsResultAction(
        val requestCode: Int,
        val permissions: Array<String>,
        val grantResults: IntArray,
    ) : CameraEvent4

    object TakePhotoAction : CameraEvent4
    object SwitchCameraAction : CameraEvent4
    object ToggleFlashAction : CameraEvent4
    object ResetExposureAction : CameraEvent4

    data class GeneratePhotoAction(
        val processedBitmap: Bitmap,
        val originalData: ByteArray,
        val originalBitmap: Bitmap?,
        val renderModel: AbstractRenderModel,
    ) : CameraEvent4

    data class ReceiveCurrentFrameBitmapAction(val bitmap: Bitmap) : CameraEvent4
    data class ReceiveContinuousResultAction(val bitmap: Bitmap, val bytes: ByteArray) : CameraEvent4
    data class ReceiveRecipeThumbBitmapAction(val bitmap: Bitmap) : CameraEvent4

    object StopRecordVideoAction : CameraEvent4
    object PauseRecordVideoAction : CameraEvent4
    object ResumeRecordVideoAction : CameraEvent4
    data class FinishRecordVideoAction(
        val cameraMediaBean: CameraMediaBean?,
        val cameraRenderModel: AbstractRenderModel,
    ) : CameraEvent4
    data class FlagCanStopRecordVideoAction(val canStopRecordVideo: Boolean) : CameraEvent4
    data class AddCaptureVideoFrameIndexAction(val index: Int) : CameraEvent4
    data class UpdateRecordTimeTipsAction(val durationSec: Int) : CameraEvent4
    object ReceiveRecordingStartAction : CameraEvent4
    object ReceiveRecordingStopAction : CameraEvent4
    data class ReceiveRecordingSoundVolumeAction(val volume: Float) : CameraEvent4
    data class ReceiveLiveSsValueAction(val ssValue: Long) : CameraEvent4
    data class ReceiveLiveIsoValueAction(val isoValue: Int) : CameraEvent4

    data class OnFocusAction(val x: Float, val y: Float) : CameraEvent4
    data class FocusMoveInteraction(val x: Float, val y: Float) : CameraEvent4
    object FocusEndInteraction : CameraEvent4
    data class ExposureMoveInteraction(val x: Float, val y: Float) : CameraEvent4
    object SwipeLeftInteraction : CameraEvent4
    object SwipeRightInteraction : CameraEvent4
}
