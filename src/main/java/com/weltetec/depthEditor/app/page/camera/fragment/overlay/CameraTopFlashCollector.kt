/*
 * Renders each flash adjust state through the top flash adjust view inside the overlay's
 * normal-view container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import kotlinx.coroutines.flow.FlowCollector

internal class CameraTopFlashCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraFlashAdjustViewState> {

    override suspend fun emit(value: CameraFlashAdjustViewState) {
        // Emissions are handled one at a time, in order.
        fragment.cameraTopFlashAdjustView.render(
            fragment.overlayBinding.clNormalView,
            value
        )
    }
}
