/*
 * Forwards each view event to the fragment's float view, matching on the event type.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent
import kotlinx.coroutines.flow.FlowCollector

class FloatViewEventSink(private val fragment: CameraTopMenuFragment) : FlowCollector<CameraViewEvent> {
    override suspend fun emit(value: CameraViewEvent) {
        // Each branch uses ?., so an event that arrives while getFloatView returns null is
        // dropped, not retried.
        when (value) {
            is CameraViewEvent.UpdateHistogramBitmap -> fragment.getFloatView()?.updateHistogram(value.bitmap)
            is CameraViewEvent.RefreshTopAssistantVolumeEvent -> fragment.getFloatView()?.updateVolumeView(value.volume)
            is CameraViewEvent.EmptyEvent -> fragment.getFloatView()?.updateTopAssistView()
        }
    }
}
