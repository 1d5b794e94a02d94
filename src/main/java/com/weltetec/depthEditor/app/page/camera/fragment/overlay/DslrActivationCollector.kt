package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or hides the DSLR activation view on the overlay root.
 */
internal class DslrActivationCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<BaseShowViewState> {

    override suspend fun emit(value: BaseShowViewState) {
        // Each emission passes the overlay root, so visibility is applied against the whole
        // overlay rather than clNormalView.
        fragment.dslrActivationView.setVisible(fragment.overlayBinding.root, value.show)
    }
}
