/*
 * Collects the flow returned by getVipResourcePreviewFlow, sending each state to a
 * VipResourcePreviewCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class VipResourcePreviewCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        fragment.fragmentViewModel.getVipResourcePreviewFlow().collect(VipResourcePreviewCollector(fragment))
    }
}
