/*
 * Draws each front-flash overlay state from the flow by binding it to the fragment's camera
 * overlay view, rooted in the normal overlay container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import kotlinx.coroutines.flow.FlowCollector

class FrontFlashEmitter(private val fragment: DslrOverlayFragment) : FlowCollector<CameraFlashOverlayViewState> {

    override suspend fun emit(value: CameraFlashOverlayViewState) {
        renderFrontFlash(value)
    }

    /**
     * The overlay view and root container are looked up on the fragment on each emission, so the
     * latest binding is used.
     */
    private fun renderFrontFlash(state: CameraFlashOverlayViewState) = with(fragment) {
        cameraOverlayView.bind(
            rootView = overlayBinding.clNormalView,
            viewState = state
        )
    }
}
