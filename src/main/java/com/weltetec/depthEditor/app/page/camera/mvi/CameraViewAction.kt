/*
 * Defines the closed set of camera view actions as object singletons, except
 * JumpToAlbumPageAction, which carries a flag. Because the interface is sealed, a when used as an
 * expression over CameraViewAction can cover every member without an else branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraViewAction {

    /**
     * Object actions have one instance each and carry no data, so handlers match them by identity
     * alone.
     */
    object CameraAction01 : CameraViewAction

    object CameraAction02 : CameraViewAction

    object CameraAction03 : CameraViewAction

    object CameraAction04 : CameraViewAction

    object CameraAction05 : CameraViewAction

    object CameraAction06 : CameraViewAction

    object CameraAction07 : CameraViewAction

    object CameraAction08 : CameraViewAction

    object CameraAction09 : CameraViewAction

    object CameraAction10 : CameraViewAction

    object CameraAction11 : CameraViewAction

    object CameraAction12 : CameraViewAction

    object CameraAction13 : CameraViewAction

    // 动作 跳转到相册页
    data class JumpToAlbumPageAction(val showFirstMediaBean: Boolean) : CameraViewAction

    object CameraAction15 : CameraViewAction

    object CameraAction16 : CameraViewAction

    // Sent by the camera's overlays, panels and menus (the members their callers name).
    object BackClickAction : CameraViewAction
    /**
     * BackPressedAction is a separate object from BackClickAction above, so a when must match each
     * of them on its own.
     */
    object BackPressedAction : CameraViewAction
    object BeautyClickAction : CameraViewAction
    object CameraModeClickAction : CameraViewAction
    /**
     * CameraModeClicked is distinct from CameraModeClickAction, and matching one never matches the
     * other.
     */
    object CameraModeClicked : CameraViewAction
    object ColorClickAction : CameraViewAction
    object ContinueAction : CameraViewAction
    object DalnoTorClickAction : CameraViewAction
    object DslrModeClickAction : CameraViewAction
    object FullDisplayClickAction : CameraViewAction
    object PhotoModeClickAction : CameraViewAction
    object PresetClicked : CameraViewAction
    object ShootClick : CameraViewAction
    object ShootPhotoClickAction : CameraViewAction
    object ShootVideoClickAction : CameraViewAction
    object VideoCaptureClickAction : CameraViewAction
    object VideoModeClickAction : CameraViewAction
    object VipIconClickAction : CameraViewAction
}
