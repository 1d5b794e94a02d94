/*
 * Actions passed to the view model's onSettingsAction; the portrait CameraViewModel returns
 * without acting on either kind.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraMviAction {
    object PlainCameraAction : CameraMviAction
    data class ChooseShootModeAction(
        val shootMode: String,
        val byContinuousPanelClick: Boolean = true
    ) : CameraMviAction
}
