/*
 * Renders each histogram guide state from the update flow through the fragment's
 * dalleViaTipOverlay into flContainer. Earlier states are not remembered, so every emission is
 * rendered.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraHistogramGuideViewState
import kotlinx.coroutines.flow.FlowCollector

class UpdateCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<CameraHistogramGuideViewState> {
    override suspend fun emit(value: CameraHistogramGuideViewState) {
        handleUpdate(value)
    }

    private suspend fun handleUpdate(state: CameraHistogramGuideViewState) {
        fragment.dalleViaTipOverlay.render(fragment.binding.flContainer, state)
    }
}
