/*
 * Feeds each combined beauty array to a BeautyCombineCollector, which shows the beauty panel.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

/**
 * 收集 beautyCombineFlow 并交给 BeautyCombineCollector 处理的协程 lambda
 */
internal class BeautyCombineLambda(
    private val beautyCombineFlow: kotlinx.coroutines.flow.Flow<Array<Any?>>,
    private val fragment: CameraOverlayFragment
) {
    
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = BeautyCombineCollector(fragment)
        // Suspends until the flow completes or the calling coroutine is cancelled.
        beautyCombineFlow.collect(collector)
    }
}
