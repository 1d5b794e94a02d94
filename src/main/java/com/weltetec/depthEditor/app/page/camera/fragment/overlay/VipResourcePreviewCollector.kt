/*
 * Binds each VIP resource preview state to its preview view within the overlay's normal-view
 * container.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import kotlinx.coroutines.flow.FlowCollector

internal class VipResourcePreviewCollector(
    private val fragment: DslrOverlayFragment
) : FlowCollector<CameraVipResourcePreviewState> {

    override suspend fun emit(value: CameraVipResourcePreviewState) {
        // A slow bind delays the next emission, since collection is sequential.
        fragment.vipResourcePreviewView.bind(fragment.overlayBinding.clNormalView, value)
    }
}
