/*
 * Menu actions: a payload-free placeholder and an OK click carrying a name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraMenuAction {

    object EmptyMenuAction: CameraMenuAction

    data class ClickOkBtnAction(val name: String) : CameraMenuAction
}
