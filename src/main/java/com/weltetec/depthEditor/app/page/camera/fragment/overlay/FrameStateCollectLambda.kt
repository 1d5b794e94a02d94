/*
 * Feeds the view model's frame state flow into a FrameStateCollector, suspending while collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

class FrameStateCollectLambda(
    private val fragment: CameraOverlayFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.frameStateFlow().collect(FrameStateCollector(fragment))
    }
}
