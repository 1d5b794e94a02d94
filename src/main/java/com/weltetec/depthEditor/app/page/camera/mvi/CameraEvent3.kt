/*
 * Defines the closed set of camera events: parameterless ones are object singletons, and ones that
 * need values are data classes carrying them. Because the interface is sealed, a when used as an
 * expression over CameraEvent3 can cover every member without an else branch. Adding a member then
 * makes each such when fail to compile until it handles the new case.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

sealed interface CameraEvent3 {

    /**
     * Each object member has exactly one instance, so a handler matches it by identity and it
     * carries no payload.
     */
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

    // Bottom menu and manual parameter dials (the members their handlers read).
    object ResetUiStateEvent : CameraEvent3
    object StopDalnoTorAnimationEvent : CameraEvent3
    object ShowLiveLoadingEvent : CameraEvent3
    object HideLiveLoadingEvent : CameraEvent3
    object ShowSaveRecipeTipsEvent : CameraEvent3
    /**
     * The Show and Refresh variants of a dial carry the same fields, while its Hide variant
     * carries none.
     */
    data class ShowAWBSemiCircleEvent(val intensity: Float) : CameraEvent3
    object HideAWBSemiCircleEvent : CameraEvent3
    data class RefreshAWBSemiCircleEvent(val intensity: Float) : CameraEvent3
    data class ShowExposureSemiCircleEvent(val exposure: Float) : CameraEvent3
    object HideExposureSemiCircleEvent : CameraEvent3
    data class RefreshExposureSemiCircleEvent(val exposure: Float) : CameraEvent3
    data class ShowFocusSemiCircleEvent(val intensity: Float) : CameraEvent3
    data class RefreshFocusSemiCircleEvent(val intensity: Float) : CameraEvent3
    /**
     * ISO bounds are Int and listed min then max, whereas the shutter and zoom events list max
     * before min, so positional arguments must follow each declaration's own order.
     */
    data class ShowISOSemiCircleEvent(val iso: Float, val supportAE: Boolean, val minIso: Int, val maxIso: Int) : CameraEvent3
    object HideISOSemiCircleEvent : CameraEvent3
    data class RefreshISOSemiCircleEvent(val iso: Float, val supportAE: Boolean, val minIso: Int, val maxIso: Int) : CameraEvent3
    /**
     * Shutter bounds are Long, unlike the Int ISO bounds and the Float zoom bounds.
     */
    data class ShowSpeedShutterSemiCircleEvent(val ssIntensity: Float, val supportAE: Boolean, val maxSS: Long, val minSS: Long) : CameraEvent3
    data class RefreshSpeedShutterSemiCircleEvent(val ssIntensity: Float, val supportAE: Boolean, val maxSS: Long, val minSS: Long) : CameraEvent3
    data class ShowZoomSemiCircleEvent(val intensity: Float, val maxZoom: Float, val minZoom: Float) : CameraEvent3
    data class RefreshZoomSemiCircleEvent(val intensity: Float, val maxZoom: Float, val minZoom: Float) : CameraEvent3
    data class UpdateSolvoVexViewEvent(val useSolvoVex: Boolean) : CameraEvent3
}
