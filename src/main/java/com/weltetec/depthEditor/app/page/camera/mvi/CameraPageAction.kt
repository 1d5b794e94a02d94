/*
 * Page-level back, reset, confirm, cancel and dismiss requests, each a singleton object with no
 * payload.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraPageAction {
    object BackAction : CameraPageAction
    object ResetAction : CameraPageAction
    object ConfirmAction: CameraPageAction
    object CancelAction: CameraPageAction
    object DismissAction: CameraPageAction
}
