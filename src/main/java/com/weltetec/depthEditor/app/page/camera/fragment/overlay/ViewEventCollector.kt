/*
 * Renders each CameraAlbumPurchaseViewState from albumPurchaseStateFlow through the fragment's
 * album purchase controller into the flContainer view; ViewEventLambda creates and drives it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<CameraAlbumPurchaseViewState> 提供收集分支
 * 交给 CameraAlbumPurchaseController.render 处理
 */
internal class ViewEventCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumPurchaseViewState> {
    
    suspend fun handleViewEvent(state: com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumPurchaseViewState) {
        // The controller comes from getCameraAlbumPurchaseController at each value, not from a
        // stored reference.
        fragment.getCameraAlbumPurchaseController().render(
            fragment.binding.flContainer,
            state
        )
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumPurchaseViewState) {
        handleViewEvent(value)
    }
}
