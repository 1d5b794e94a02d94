/*
 * Declares camera view events: a histogram bitmap update, an assistant volume refresh, and an
 * empty event carrying no data.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap

/**
 * Note: 事件
 */
sealed interface CameraViewEvent {
    data class UpdateHistogramBitmap(val bitmap: Bitmap) : CameraViewEvent

    data class RefreshTopAssistantVolumeEvent(val volume: Float) : CameraViewEvent

    object EmptyEvent : CameraViewEvent
}
