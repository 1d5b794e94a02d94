/*
 * Sealed set of camera album events: idle and empty markers, thumbnail refreshes with or without
 * zoom animation, and a VIP remaining-time update with a visibility flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

/**
 * Events for the camera album
 */
sealed interface CameraAlbumEvent {
    object IdleCameraAlbumEvent : CameraAlbumEvent
    object EmptyCameraAlbumEvent : CameraAlbumEvent
    data class RefreshProjectAlbumThumbWithoutAnimationEvent(
        val cameraMediaBean: CameraMediaBean?
    ) : CameraAlbumEvent

    /**
     * showZoomAnimation defaults to true, so callers must pass false to suppress the zoom.
     */
    data class RefreshProjectAlbumThumbEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showZoomAnimation: Boolean = true
    ) : CameraAlbumEvent

    data class RefreshVipProjectAlbumRemainTimeEvent(
        val remainTime: Long,
        val isShow: Boolean
    ) : CameraAlbumEvent
}
