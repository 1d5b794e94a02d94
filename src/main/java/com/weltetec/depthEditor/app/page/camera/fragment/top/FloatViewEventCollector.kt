/*
 * Suspends the calling coroutine, routing each view event into a FloatViewEventSink.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

class FloatViewEventCollector(private val fragment: CameraTopMenuFragment) {
    suspend fun collect() {
        fragment.getViewModelOf().viewEventFlow().collect(FloatViewEventSink(fragment))
    }
}
