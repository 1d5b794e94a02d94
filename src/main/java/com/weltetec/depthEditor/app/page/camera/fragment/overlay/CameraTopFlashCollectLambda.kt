/*
 * Collects the top flash adjust flow from the fragment ViewModel, sending each state to a
 * CameraTopFlashCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CameraTopFlashCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        fragment.fragmentViewModel.topFlashAdjustFlow.collect(CameraTopFlashCollector(fragment))
    }
}
