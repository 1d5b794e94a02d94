/*
 * Collects the view model's album purchase flow into a fresh ViewEventCollector each time it is
 * invoked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 viewModel.albumPurchaseStateFlow() 并交给 ViewEventCollector 处理的协程 lambda
 */
internal class ViewEventLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = ViewEventCollector(fragment)
        // Suspends until the flow completes.
        fragment.viewModel.albumPurchaseStateFlow().collect(collector)
    }
}
