/*
 * Suspends the calling coroutine, feeding each resolution state into a ResolutionStateSink.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

class ResolutionStateCollector(private val fragment: CameraTopMenuFragment) {
    suspend fun collect() {
        fragment.getViewModelOf().resolutionStateFlow().collect(ResolutionStateSink(fragment))
    }
}
