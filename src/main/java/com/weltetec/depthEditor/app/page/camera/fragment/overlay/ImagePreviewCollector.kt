/*
 * Renders each CameraImagePreviewViewState by calling dslrImagePreviewPanel.render with
 * overlayBinding.clNormalView; both are looked up on the fragment at every emission rather than
 * captured once.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import kotlinx.coroutines.flow.FlowCollector

class ImagePreviewCollector(private val fragment: DslrOverlayFragment) : FlowCollector<CameraImagePreviewViewState> {
    override suspend fun emit(value: CameraImagePreviewViewState) {
        fragment.dslrImagePreviewPanel.render(fragment.overlayBinding.clNormalView,value)
    }
}
