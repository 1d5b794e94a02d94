/*
 * Feeds the view model's status flow into a StatusCollector, suspending while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class StatusCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.statusFlow().collect(StatusCollector(fragment))
    }
}
