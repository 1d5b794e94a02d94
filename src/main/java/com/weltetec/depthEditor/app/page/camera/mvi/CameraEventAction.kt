package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sealed, so a when over these actions can be exhaustive without an else branch.
 */
sealed interface CameraEventAction {

    object FirstAction : CameraEventAction
    object SecondAction : CameraEventAction
    object ThirdAction : CameraEventAction
    object FourthAction : CameraEventAction

    // Sent by the camera's overlays, panels and menus (the members their callers name).
    object ActivationClick : CameraEventAction
}
