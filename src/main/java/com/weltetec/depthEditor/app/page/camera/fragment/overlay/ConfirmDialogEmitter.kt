/*
 * Draws each confirm-dialog state from the flow by binding it to the fragment's two-button dialog
 * view inside the normal overlay container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import kotlinx.coroutines.flow.FlowCollector

class ConfirmDialogEmitter(private val fragment: DslrOverlayFragment) : FlowCollector<ConfirmDialogUiState> {

    override suspend fun emit(value: ConfirmDialogUiState) {
        renderConfirmDialog(value)
    }

    /**
     * The dialog view and binding are looked up on the fragment each time a state arrives, not
     * when the emitter is built.
     */
    private fun renderConfirmDialog(state: ConfirmDialogUiState) = with(fragment) {
        commonTwoBtnConfirmDialogView.bindState(
            parent = overlayBinding.clNormalView,
            state = state
        )
    }
}
