/*
 * Closed set of camera page events, so a `when` over CameraEvent can cover every case without an
 * else branch. Objects carry no data. Data classes carry values such as a flash model, zoom limits
 * or a thumbnail path, and compare by value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

sealed interface CameraEvent {

    object StartEvent : CameraEvent
    object ResetEvent : CameraEvent
    object StopEvent : CameraEvent
    object ExitEvent : CameraEvent

    object ReadyEvent : CameraEvent

    data class RefreshFlashModelEvent(val flashModel: FlashModel) : CameraEvent

    data class LightModelSelectedEvent(val selectedLightModeId: Int, val needShowThumb: Boolean) :
        CameraEvent

    data class BeautyPaletteModeTipEvent(val mode: String) :
        CameraEvent

    /**
     * Carries the zoom limits and the current value together, and nothing here checks that
     * zoomValue lies between minZoom and maxZoom.
     */
    data class RefreshContinuousZoomViewEvent constructor(
        val maxZoom: Float,
        val minZoom: Float,
        val zoomValue: Float
    ) : CameraEvent

    data class RefreshPresetCategoryToCenterEvent constructor(val position: Int) : CameraEvent

    data class RefreshThumbnailInPresetPanelEvent constructor(val resultPath: String, val isShowSampleView: Boolean) :
        CameraEvent

    object ResetPanelEvent : CameraEvent
}
