/*
 * Renders each camera loading state into the bottom bar view inside the overlay's normal-view
 * container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import kotlinx.coroutines.flow.FlowCollector

internal class CameraLoadingCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraLoadingViewState> {

    override suspend fun emit(value: CameraLoadingViewState) {
        // Called once for each emitted state, in the collecting coroutine's context.
        fragment.cameraBottomBarView.update(
            fragment.overlayBinding.clNormalView,
            value
        )
    }
}
