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

    // Sent by the camera's overlays, panels and menus (the members their callers name).
    object BeautyShootAction : CameraOverlayAction
    object DalnoTorAction : CameraOverlayAction
    object HideBeautyAction : CameraOverlayAction
    object PortraitAction : CameraOverlayAction
    object VideoShotAction : CameraOverlayAction
}
