/*
 * Starts collecting the view model's overlay effect flow into a new OverlayEffectCollector each
 * time it is invoked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 viewModel.overlayEffectStateFlow() 并交给 OverlayEffectCollector 处理的协程 lambda
 */
internal class OverlayEffectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = OverlayEffectCollector(fragment)
        // Suspends until the flow ends.
        fragment.viewModel.overlayEffectStateFlow().collect(collector)
    }
}
