package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Settings intents sent from the camera's menus and panels to the view model through
 * handleSettingsActionFlow (or handleIntentAction). Plain objects carry no value; the others carry
 * the chosen mode, index or value.
 */
sealed interface CameraIntent {

    object BackIntent : CameraIntent
    object ClickEvent : CameraIntent
    object CameraPageEvent : CameraIntent

    // Flash
    object FlashClick : CameraIntent
    object ToggleFlash : CameraIntent
    data class FlashModeReselected(val mode: Int) : CameraIntent
    data class SelectFlashMode(val mode: Int) : CameraIntent
    data class SetFlashMode(val mode: Int) : CameraIntent
    data class ToggleFlashMode(val mode: Int) : CameraIntent
    data class ValueChangedEvent(val effect: Float, val scattering: Float) : CameraIntent

    // Lens facing
    object FrontRearClick : CameraIntent
    object SwitchCamera : CameraIntent
    object SwitchFrontRear : CameraIntent

    // Size, ratio, resolution and frame rate
    object ChangeSize : CameraIntent
    object SizeClick : CameraIntent
    object ToggleSize : CameraIntent
    data class SizeSelect(val ratio: Int) : CameraIntent
    object ResolutionClick : CameraIntent
    data class SetResolution(val level: Int) : CameraIntent
    data class AbilityValue(val fps: Int) : CameraIntent

    // More panel
    object MoreClick : CameraIntent
    object OpenMore : CameraIntent
    object ToggleMore : CameraIntent
    object SetAutoMode : CameraIntent
    data class SetTimerIntent(val timer: Int) : CameraIntent
    data class LiveModeChanged(val mode: Int) : CameraIntent
    object ToggleHistogram : CameraIntent
    object ToggleZebra : CameraIntent
    object ToggleFocusPeaking : CameraIntent

    // Auxiliary lines
    data class SelectAuxiliaryAction(val mode: Int) : CameraIntent
    object AuxiliaryLineBack : CameraIntent
    object LineBackAction : CameraIntent
    object FibonacciAction : CameraIntent
    object StraightenAction : CameraIntent

    // Beauty
    data class SelectBeautyCategory(val category: Int) : CameraIntent
    data class SelectBeautyItem(val mode: Int) : CameraIntent
    data class SetSkinLevel(val level: Int) : CameraIntent
    data class SetShapeLevel(val level: Int) : CameraIntent

    // Video recording time
    data class RecordingProgress(val seconds: Int) : CameraIntent
    data class UpdateRecordTimeIntent(val seconds: Int) : CameraIntent
}
