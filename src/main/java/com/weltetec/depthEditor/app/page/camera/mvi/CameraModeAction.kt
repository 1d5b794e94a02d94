/*
 * Photo and video mode choices, each of which is also a CameraAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraModeAction : CameraAction {
    object PhotoModeAction : CameraModeAction
    object VideoModeAction : CameraModeAction
}
