/*
 * Feeds the view model's effect flow into an EffectCollector, suspending while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class EffectCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.effectFlow().collect(EffectCollector(fragment))
    }
}
