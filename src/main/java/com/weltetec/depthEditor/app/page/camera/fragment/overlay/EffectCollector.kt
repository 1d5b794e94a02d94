/*
 * Shows or hides the fragment's dslrFirstPopDialog inside flContainer1 according to each state's
 * show flag. No earlier state is kept, so each emission is applied in full.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

class EffectCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<BaseShowViewState> {
    override suspend fun emit(value: BaseShowViewState) {
        handleEffect(value)
    }

    private suspend fun handleEffect(state: BaseShowViewState) {
        fragment.dslrFirstPopDialog.setVisible(fragment.binding.flContainer1, state.show)
    }
}
