/*
 * Sealed navigation intents; every case except JumpToAlbumPageAction is a parameterless singleton
 * object, so a when can match each by identity or type.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface DSLRNavigationAction {
    object OpenCameraPageAction : DSLRNavigationAction

    data class JumpToAlbumPageAction(
            val showFirstMediaBean: Boolean
    ) : DSLRNavigationAction

    object NavigateBackAction : DSLRNavigationAction

    object NavigateHomeAction : DSLRNavigationAction

    object OpenSettingsAction : DSLRNavigationAction

    object OpenStoreAction : DSLRNavigationAction

    object OpenHelpAction : DSLRNavigationAction

    object CloseAlbumAction : DSLRNavigationAction
}
