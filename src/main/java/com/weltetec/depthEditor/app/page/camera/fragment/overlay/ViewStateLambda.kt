/*
 * Collects the view model's eventFlow into a new ViewStateCollector whenever invoked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 viewModel.eventFlow() 并交给 ViewStateCollector 处理的协程 lambda
 */
internal class ViewStateLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = ViewStateCollector(fragment)
        // Suspends the caller until the event flow completes.
        fragment.viewModel.eventFlow().collect(collector)
    }
}
