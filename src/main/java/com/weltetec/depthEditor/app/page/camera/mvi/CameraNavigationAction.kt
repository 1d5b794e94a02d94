/*
 * Navigation and panel-opening requests from the camera page; unlike CameraModeAction, these are
 * not CameraAction values. Most are payload-free singletons, and only two carry a flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraNavigationAction {
    object CloseAction : CameraNavigationAction
    object OpenSettingsAction : CameraNavigationAction
    object OpenStickerAction : CameraNavigationAction
    object OpenFilterAction : CameraNavigationAction
    object OpenMusicAction : CameraNavigationAction
    data class JumpToAlbumPageAction(
        val showFirstMediaBean: Boolean,
    ) : CameraNavigationAction
    object OpenHistoryAction : CameraNavigationAction
    object TakePhotoAction : CameraNavigationAction
    /**
     * isFromLongClick mirrors the field of the same name in PCameraBeautyPaletteViewState.
     */
    data class OpenBeautyPalettePanelAction(
        val isFromLongClick: Boolean,
    ) : CameraNavigationAction
    object ShowGuideAction : CameraNavigationAction
    object DismissGuideAction : CameraNavigationAction
}
