package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sealed, so a when over tool actions needs no else branch.
 */
sealed interface CameraToolAction {
    object FirstAction : CameraToolAction

    object SecondAction : CameraToolAction

}
