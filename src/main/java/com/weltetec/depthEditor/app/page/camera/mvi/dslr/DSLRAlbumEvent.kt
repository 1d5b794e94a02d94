/*
 * Album-thumbnail events; the interface is sealed so handlers can match exhaustively, and cases
 * without data are singleton objects.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.ccd.model.CameraMediaBean

sealed interface DSLRAlbumEvent {
    object ResetAlbumThumbEvent : DSLRAlbumEvent

    object HideAlbumThumbEvent : DSLRAlbumEvent

    data class RefreshProjectAlbumThumbEvent(
            val cameraMediaBean: CameraMediaBean,
            val showZoomAnimation: Boolean = true
    ) : DSLRAlbumEvent

    /**
     * Unlike RefreshProjectAlbumThumbEvent, the bean here is nullable and there is no animation
     * flag.
     */
    data class RefreshProjectAlbumThumbWithoutAnimationEvent(
            val cameraMediaBean: CameraMediaBean?
    ) : DSLRAlbumEvent

    data class RefreshVipProjectAlbumRemainTimeEvent(
            val remainTime: Long,
            val isShow: Boolean
    ) : DSLRAlbumEvent

    object ClearProjectAlbumEvent : DSLRAlbumEvent
}
