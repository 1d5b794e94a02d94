/*
 * Binds each confirm dialog state from the status flow to the fragment's commonConfirmDialogView
 * in flContainer. The collector keeps no state, so every emission is bound again, even an
 * unchanged one.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(
    private val fragment: CameraOverlayFragment
) : FlowCollector<CommonConfirmDialogViewState> {
    override suspend fun emit(value: CommonConfirmDialogViewState) {
        handleStatus(value)
    }

    private suspend fun handleStatus(state: CommonConfirmDialogViewState) {
        fragment.commonConfirmDialogView.bindState(fragment.binding.flContainer, state)
    }
}
