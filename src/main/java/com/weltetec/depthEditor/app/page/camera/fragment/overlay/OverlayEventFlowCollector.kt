package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.CoroutineScope

class OverlayEventFlowCollector(
    private val fragment: CameraOverlayFragment
) {

    /**
     * Suspends while the promotion state emits, handing every promotion state to one OverlayContainerEmitter.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment.getViewModelOf().presetState().collect(OverlayContainerEmitter(fragment))
    }
}
