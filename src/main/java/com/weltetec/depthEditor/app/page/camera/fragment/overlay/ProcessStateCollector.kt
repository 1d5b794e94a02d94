/*
 * Passes each PromotionServiceState from promotionIconStateFlow to
 * newYearPromotionIconController.bindState with the flContainer view; ProcessStateLambda creates
 * one collector per collection.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<PromotionServiceState> 提供收集分支
 */
internal class ProcessStateCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState> {
    
    suspend fun handleProcessState(selection: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        // The controller and binding are looked up on the fragment at each value, not stored in
        // the collector.
        fragment.newYearPromotionIconController.bindState(
            fragment.binding.flContainer,
            selection
        )
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        handleProcessState(value)
    }
}
