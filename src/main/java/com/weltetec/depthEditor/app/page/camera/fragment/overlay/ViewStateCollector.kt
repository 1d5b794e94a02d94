/*
 * Passes each CameraEvent3 from the view model's eventFlow straight to
 * beautyPanelView.onLiveEvent; unlike the other collectors, no container view is supplied.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<CameraEvent3> 提供收集分支
 */
internal class ViewStateCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3> {
    
    suspend fun handleViewState(event: com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3) {
        // beautyPanelView is read from the fragment at each event.
        fragment.beautyPanelView.onLiveEvent(event)
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3) {
        handleViewState(value)
    }
}
