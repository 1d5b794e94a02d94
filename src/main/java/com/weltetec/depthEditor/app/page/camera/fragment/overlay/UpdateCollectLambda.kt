/*
 * Feeds the view model's update flow into an UpdateCollector, suspending while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class UpdateCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.updateFlow().collect(UpdateCollector(fragment))
    }
}
