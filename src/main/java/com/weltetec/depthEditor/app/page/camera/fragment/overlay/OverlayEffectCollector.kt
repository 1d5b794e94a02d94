/*
 * Forwards each PromotionServiceState from overlayEffectStateFlow to
 * overlayEffectHandler.updateVisibility, together with the flContainer view; OverlayEffectLambda
 * creates and drives it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<PromotionServiceState> 提供收集分支
 * 交给 overlayEffectHandler.applyState 处理
 */
internal class OverlayEffectCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState> {
    
    suspend fun handleOverlayEffect(selection: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        fragment.overlayEffectHandler.updateVisibility(
            fragment.binding.flContainer,
            selection
        )
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState) {
        // emit returns only after updateVisibility finishes, so values are applied one at a time
        // in the order received.
        handleOverlayEffect(value)
    }
}
