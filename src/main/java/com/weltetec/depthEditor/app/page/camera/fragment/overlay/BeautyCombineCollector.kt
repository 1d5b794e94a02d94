package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 由 FlowCollector 为 beautyCombineFlow 的结果（[BeautyState, CameraConfigState] 数组）提供收集分支
 */
internal class BeautyCombineCollector(
    private val fragment: CameraOverlayFragment
) : kotlinx.coroutines.flow.FlowCollector<Array<Any?>> {
    
    suspend fun handleBeautyCombined(values: Array<Any?>) {
        // Position 0 must be the BeautyState and position 1 the CameraBottomMenuViewState, the order
        // PairCombineLambda builds. An array with fewer than two elements throws here.
        val (beautyState, cameraConfig) = values
        // An unchecked cast, so a swapped order or a wrong type throws ClassCastException instead
        // of being skipped.
        val beauty = beautyState as com.weltetec.depthEditor.app.page.camera.mvi.BeautyState
        val config = cameraConfig as com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
        
        // Each combined emission shows the panel again, using the latest beauty and config pair.
        fragment.beautyPanelView.show(
            fragment.binding.flContainer,
            beauty,
            config
        )
    }
    
    /**
     * Each emitted value goes straight to handleBeautyCombined.
     */
    override suspend fun emit(value: Array<Any?>) {
        handleBeautyCombined(value)
    }
}
