/*
 * Declares the closed set of actions that the camera page's MVI code dispatches: gestures and
 * button taps, camera and recording callbacks, permission results, and finished photos or frames.
 * Because the interface is sealed, every implementation lives here, and a `when` over
 * CameraAction2 can be exhaustive, so adding a case forces each such `when` without an else branch
 * to handle it. Cases without a payload are singleton objects, matched by identity. Cases that
 * carry data are data classes, compared by their fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.util.Range
import android.util.Size
import com.weltetec.ccd.model.CameraMediaBean
import app.camera.effect.AbstractRenderModel
import app.filter6.VideoQuality

sealed interface CameraAction2 {

    /**
     * EmptyCameraAction and the lettered Empty objects carry no data and are each a distinct
     * singleton, so a `when` must match them one by one or cover them with an else branch.
     */
    object EmptyCameraAction : CameraAction2

    object EmptyCameraActionH : CameraAction2

    object EmptyCameraActionI : CameraAction2

    object EmptyCameraActionJ : CameraAction2

    object EmptyCameraActionK : CameraAction2

    object EmptyCameraActionL : CameraAction2

    /**
     * The semicircle actions carry only a Float, and this type sets no range on intensity, so
     * mapping it to a camera value, and any clamping, is left to whatever handles the action.
     */
    data class ChangeSpeedShutterSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeISOSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeZoomSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ClickZoomQuickBtnAction(
        val position: Int
    ): CameraAction2

    data class ChangeFocusSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeAWBSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    data class ChangeExposureSemiCircleAction(
        val intensity: Float
    ): CameraAction2

    object EmptyCameraActionM : CameraAction2

    object EmptyCameraActionN : CameraAction2

    object EmptyCameraActionO : CameraAction2

    object EmptyCameraActionP : CameraAction2

    object EmptyCameraActionQ : CameraAction2

    object EmptyCameraActionR : CameraAction2

    object EmptyCameraActionS : CameraAction2

    object EmptyCameraActionT : CameraAction2

    data class AfterCameraConfigInitAction(
        val supportOutputSizes: List<Size>,
        val supportVideoQualities: List<VideoQuality>,
    ) : CameraAction2

    /**
     * The zoom bounds are two separate floats, and nothing here requires minZoomValue <=
     * maxZoomValue. The exposure and ISO limits are android.util.Range values, whose constructor
     * rejects a lower bound above the upper one.
     */
    data class CameraDataReadyAction(
        val supportManualAE: Boolean,
        val supportManualAWBMode: Boolean,
        val maxZoomValue: Float,
        val minZoomValue: Float,
        val supportExposureTimeRange: Range<Long>,
        val supportIsoRange: Range<Int>,
        val previewW: Int,
        val previewH: Int,
    ) : CameraAction2

    object OpenCameraAction : CameraAction2

    object CloseCameraAction : CameraAction2

    /**
     * Carries the arguments of Android's permission-result callback, where each grantResults entry
     * belongs to the permissions entry at the same index. Because it is a data class holding
     * arrays, equals and hashCode compare the array references, not their contents.
     */
    data class DealPermissionsResultAction(
        val requestCode: Int,
        val permissions: Array<String>,
        val grantResults: IntArray,
    ) : CameraAction2

    data class ReceiveCurrentFrameBitmapAction(
        val bitmap: Bitmap,
    ) : CameraAction2

    data class AddCaptureVideoFrameIndexAction(
        val index: Int,
    ) : CameraAction2

    object ResumeRecordVideoAction : CameraAction2

    /**
     * cameraMediaBean may be null, so a handler must cope with a finished recording that has no
     * media bean, while cameraRenderModel is always present.
     */
    data class FinishRecordVideoAction(
        val cameraMediaBean: CameraMediaBean?,
        val cameraRenderModel: AbstractRenderModel,
    ) : CameraAction2

    object PauseRecordVideoAction : CameraAction2

    object StartRecordVideoAction : CameraAction2

    object StopRecordVideoAction : CameraAction2

    data class FlagCanStopRecordVideoAction(
        val canStopRecordVideo: Boolean,
    ) : CameraAction2

    object ShowPermissionDialogAction : CameraAction2

    /**
     * oriBitmap and bytes are required but withoutEffecctBitmap is optional. As with the other
     * array-holding actions, equality checks the bytes array by reference.
     */
    data class GeneratePhotoAction(
        val oriBitmap: Bitmap,
        val bytes: ByteArray,
        val withoutEffecctBitmap: Bitmap?,
        val cameraRenderModel: AbstractRenderModel,
    ) : CameraAction2

    object TakePhotoAction : CameraAction2

    object SwitchCameraAction : CameraAction2

    object ToggleFlashAction : CameraAction2

    object ResetExposureAction : CameraAction2

    data class MoveExposureAction(
        val x: Float,
        val y: Float,
    ) : CameraAction2

    data class MoveFocusAction(
        val x: Float,
        val y: Float,
    ) : CameraAction2

    object ResetFocusAction : CameraAction2

    data class OnFocusAction(
        val x: Float,
        val y: Float,
    ) : CameraAction2

    object ReceiveRecordingStartAction : CameraAction2

    object ReceiveRecordingStopAction : CameraAction2

    data class UpdateRecordTimeTipsAction(
        val durationSec: Int,
    ) : CameraAction2

    data class ReceiveLiveSsValueAction(
        val ssValue: Long,
    ) : CameraAction2

    data class ReceiveLiveIsoValueAction(
        val isoValue: Int,
    ) : CameraAction2

    data class ReceiveContinuousResultAction(
        val bitmap: Bitmap,
        val bytes: ByteArray
    ) : CameraAction2

    data class ReceiveRecordingSoundVolumeAction(
        val volume: Float,
    ) : CameraAction2

    data class ReceiveRecipeThumbBitmapAction(
        val bitmap: Bitmap,
    ) : CameraAction2

    /** A still taken for the preview page (not saved yet). */
    data class PreviewPhotoReadyAction(
        val bitmap: Bitmap,
        val bytes: ByteArray,
    ) : CameraAction2

    // The parameter bar's buttons (CameraBottomParamsFragment).
    object ClickExposureAction : CameraAction2
    object ClickIsoAction : CameraAction2
    object ClickWbAction : CameraAction2
    object ClickLensZoomAction : CameraAction2
    object ClickShutterSpeedAction : CameraAction2
    object ClickFocusAction : CameraAction2
    object ClickAutoParamsAction : CameraAction2
    object ClickAutoToneAction : CameraAction2
    object ClickSaveRecipeAction : CameraAction2
    object ClickTimerAction : CameraAction2
    object ClickSpeedAction : CameraAction2
    object ClickNumberAction : CameraAction2
    object ClickWbContinuousAction : CameraAction2

    /** A swipe to the right on the preview. */
    object SwipeRightInteraction : CameraAction2

    /** A swipe to the left on the preview. */
    object SwipeLeftInteraction : CameraAction2
}
