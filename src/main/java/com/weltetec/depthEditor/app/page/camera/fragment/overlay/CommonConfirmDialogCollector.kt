/*
 * Binds each confirm dialog state to the dialog view inside the overlay's normal-view container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import kotlinx.coroutines.flow.FlowCollector

internal class CommonConfirmDialogCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CommonConfirmDialogViewState> {

    override suspend fun emit(value: CommonConfirmDialogViewState) {
        // The container is passed on every call, read afresh from the binding.
        fragment.commonConfirmDialogView.bindState(fragment.overlayBinding.clNormalView, value)
    }
}
