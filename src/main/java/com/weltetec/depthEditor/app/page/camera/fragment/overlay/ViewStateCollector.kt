package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<CameraViewEvent2> 提供收集分支
 */
internal class ViewStateCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent2> {
    
    /**
     * Each event goes to the beauty panel exactly as it was received, with no filtering or
     * reordering.
     */
    suspend fun handleViewState(event: com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent2) {
        fragment.beautyPanelView.onLiveEvent(event)
    }
    
    /**
     * A slow onLiveEvent delays every later event on this flow.
     */
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent2) {
        handleViewState(value)
    }
}
