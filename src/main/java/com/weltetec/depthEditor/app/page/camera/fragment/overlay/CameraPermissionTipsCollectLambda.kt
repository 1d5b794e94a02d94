/*
 * Collects the permission tips flow of the fragment ViewModel, handing each state to a
 * CameraPermissionTipsCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal class CameraPermissionTipsCollectLambda(
    private val fragment: DslrOverlayFragment
) {

    suspend fun collect() {
        fragment.fragmentViewModel.cameraPermissionTipsFlow.collect(CameraPermissionTipsCollector(fragment))
    }
}
