/*
 * Renders each continuous finish tips state through the fragment's continuousFinishTipsView into
 * flContainer, not flContainer1. Each emission is rendered as it arrives, with no comparison to
 * the previous one.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousFinishTipsViewState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<CameraContinuousFinishTipsViewState> {
    override suspend fun emit(value: CameraContinuousFinishTipsViewState) {
        handleState(value)
    }

    private suspend fun handleState(state: CameraContinuousFinishTipsViewState) {
        fragment.continuousFinishTipsView.render(fragment.binding.flContainer, state)
    }
}
