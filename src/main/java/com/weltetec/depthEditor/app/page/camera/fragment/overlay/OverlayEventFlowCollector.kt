package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayEventFlowCollector(
    private val fragment: CameraOverlayFragment
) {

    /**
     * Suspends while t1 emits, handing every promotion state to one OverlayContainerEmitter.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment.getViewModelOf().t1().collect(OverlayContainerEmitter(fragment))
    }
}
