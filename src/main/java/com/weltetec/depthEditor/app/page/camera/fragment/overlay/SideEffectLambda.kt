/*
 * Collects the view model's color introduce flow into a new SideEffectCollector each time it runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 viewModel.colorIntroduceStateFlow() 并交给 SideEffectCollector 处理的协程 lambda
 */
internal class SideEffectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = SideEffectCollector(fragment)
        // Returns only when the flow completes.
        fragment.viewModel.colorIntroduceStateFlow().collect(collector)
    }
}
