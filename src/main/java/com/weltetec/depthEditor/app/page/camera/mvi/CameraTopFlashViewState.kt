/*
 * Flash button state whose CameraFeatureGate check passes exactly when show is true, whatever the
 * other fields hold.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopFlashViewState(
    val show: Boolean = false,
    val frontCamera: Boolean = false,
    val flashMode: Int = 0,
    val cameraShootMode: Int = 0,
) : CameraFeatureGate {
    override fun isAllowed(): Boolean {
        return show
    }
}
