/*
 * Collects the view model's promotion icon flow into a fresh ProcessStateCollector whenever
 * invoked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 viewModel.promotionIconStateFlow() 并交给 ProcessStateCollector 处理的协程 lambda
 */
internal class ProcessStateLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = ProcessStateCollector(fragment)
        // Suspends the caller until this flow completes.
        fragment.viewModel.promotionIconStateFlow().collect(collector)
    }
}
