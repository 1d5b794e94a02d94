package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sealed, so a when over tool actions needs no else branch.
 */
sealed interface CameraToolAction {
    object FirstAction : CameraToolAction

    object SecondAction : CameraToolAction

    // Sent by the camera's overlays, panels and menus (the members their callers name).
    object OverlayTouchAction : CameraToolAction
    object ResultThumbnailClickAction : CameraToolAction
}
