/*
 * Lists the five user actions on camera and lens choices as a sealed set, so a when can cover
 * every case without an else branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface BraviNorMapState {
    data class OnUserClickCamera(
        val cameraId: Int,
        val byUserClick: Boolean = false,
        val byScroll: Boolean = false,
        val sendGA: Boolean = true
    ) :
        BraviNorMapState

    data class OnUserClickLens(val lensId: Int) : BraviNorMapState
    object OnUserClickDismiss : BraviNorMapState
    object OnUserClickRefresh : BraviNorMapState
    object OnUserClickClose : BraviNorMapState
}
