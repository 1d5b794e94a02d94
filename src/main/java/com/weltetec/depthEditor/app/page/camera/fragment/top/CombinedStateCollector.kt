/*
 * Suspends the calling coroutine, feeding each combined live state into a CombinedStateSink.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

class CombinedStateCollector(private val fragment: CameraTopMenuFragment) {
    suspend fun collect() {
        fragment.getViewModelOf().combinedLiveStateFlow().collect(CombinedStateSink(fragment))
    }
}
