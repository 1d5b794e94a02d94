package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sealed overlay actions with no payload, so each can be matched in an exhaustive when.
 */
sealed interface CameraOverlayAction {
    object FirstAction : CameraOverlayAction

    object SecondAction : CameraOverlayAction

    object ThirdAction : CameraOverlayAction

    object FourthAction : CameraOverlayAction

    object FifthAction : CameraOverlayAction

    object SixthAction : CameraOverlayAction

}
