/*
 * Suspends the calling coroutine, feeding each flash state emission into a FlashStateSink.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

class FlashStateCollector(private val fragment: CameraTopMenuFragment) {
    suspend fun collect() {
        fragment.getViewModelOf().flashStateFlow().collect(FlashStateSink(fragment))
    }
}
