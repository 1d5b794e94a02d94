/*
 * Passes each float view state to the float view, skipping emissions while none exists.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

class ViewModelStateCollector(private val fragment: CameraTopMenuFragment) {
    suspend fun collect() {
        fragment.getViewModelOf().floatViewStateFlow().collect { fragment.getFloatView()?.updateViewState(it) }
    }
}
