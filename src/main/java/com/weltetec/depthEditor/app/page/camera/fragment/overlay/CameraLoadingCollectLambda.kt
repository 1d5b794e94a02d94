/*
 * Collects the camera loading flow of the fragment ViewModel, handing each state to a
 * CameraLoadingCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CameraLoadingCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        fragment.fragmentViewModel.cameraLoadingFlow.collect(CameraLoadingCollector(fragment))
    }
}
