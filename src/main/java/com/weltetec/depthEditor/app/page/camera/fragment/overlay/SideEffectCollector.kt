/*
 * Hands each CameraColorIntroduceViewState emitted by colorIntroduceStateFlow to
 * introduceController.updateState along with the flContainer view; SideEffectLambda builds and
 * drives it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 flow<CameraColorIntroduceViewState> 提供收集分支
 * 交给 introduceController.updateState 处理
 */
internal class SideEffectCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<com.weltetec.depthEditor.app.page.camera.mvi.CameraColorIntroduceViewState> {
    
    suspend fun handleSideEffect(state: com.weltetec.depthEditor.app.page.camera.mvi.CameraColorIntroduceViewState) {
        fragment.introduceController.updateState(
            fragment.binding.flContainer,
            state
        )
    }
    
    override suspend fun emit(value: com.weltetec.depthEditor.app.page.camera.mvi.CameraColorIntroduceViewState) {
        // emit finishes only after updateState returns, so states are applied one at a time in
        // arrival order.
        handleSideEffect(value)
    }
}
