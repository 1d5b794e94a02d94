/*
 * Forwards each PromotionServiceState from a flow to the fragment's cameraItemState, which
 * refreshes it inside the flContainer view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<PromotionServiceState> 提供收集分支
 * 交给 cameraItemState.refreshState 处理
 */
internal class ClickEffectCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState> {
    
    suspend fun handleClickEffect(selection: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        // The binding and cameraItemState are read anew at each emission rather than captured when
        // the collector is built.
        fragment.cameraItemState.refreshState(
            fragment.binding.flContainer,
            selection
        )
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        handleClickEffect(value)
    }
}
