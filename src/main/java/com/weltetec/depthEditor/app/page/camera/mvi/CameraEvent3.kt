package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

/**
 * Sealed event set; each object is a singleton, so repeated events compare equal.
 */
sealed interface CameraEvent3 {

    object CameraEvent01 : CameraEvent3

    object CameraEvent02 : CameraEvent3

    object CameraEvent03 : CameraEvent3

    // 事件 刷新相册缩略图
    data class RefreshProjectAlbumThumbEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showZoomAnimation: Boolean = true
    ) : CameraEvent3

    // 事件 刷新相册缩略图 无动画
    data class RefreshProjectAlbumThumbWithoutAnimationEvent(val cameraMediaBean: CameraMediaBean?) : CameraEvent3

    // 连续START动画
    data class StartDalnoTorAnimationEvent(
        val continuousNumber: Int,
        val continuousSpeed: Long
    ) : CameraEvent3

    // 连续相册缩略图
    data class RefreshProjectAlbumThumbByContinuousEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showAnimation: Boolean,
        val count: Int,
        val totalCount: Int
    ) : CameraEvent3

    // 事件 刷新专业剩余时间
    data class RefreshVipProjectAlbumRemainTImeEvent(
        val remainTime: Long,
        val isShow: Boolean
    ) : CameraEvent3

    object CameraEvent09 : CameraEvent3
}
