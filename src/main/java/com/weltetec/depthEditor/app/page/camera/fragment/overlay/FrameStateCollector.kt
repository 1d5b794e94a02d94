/*
 * Passes each emitted show state to the fragment's portraitActivationView, targeting flContainer1.
 * No earlier state is kept, so repeated equal states are passed on again.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

class FrameStateCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<BaseShowViewState> {
    override suspend fun emit(value: BaseShowViewState) {
        handleFrameEvent(value)
    }

    private suspend fun handleFrameEvent(state: BaseShowViewState) {
        fragment.portraitActivationView.update(fragment.binding.flContainer1, state)
    }
}
