/*
 * Feeds the view model's continuous finish tips flow into a StateCollector, suspending while
 * collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class StateCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.continuousFinishTipsFlow().collect(StateCollector(fragment))
    }
}
