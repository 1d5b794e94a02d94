/*
 * Passes each permission tips state to the hint view within the overlay's normal-view container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import kotlinx.coroutines.flow.FlowCollector

internal class CameraPermissionTipsCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraPermissionTipsViewState> {

    override suspend fun emit(value: CameraPermissionTipsViewState) {
        // The container is read from the binding on every emission rather than cached.
        fragment.cameraHintView.update(
            fragment.overlayBinding.clNormalView,
            value
        )
    }
}
