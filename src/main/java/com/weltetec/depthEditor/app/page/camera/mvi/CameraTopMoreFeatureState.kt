/*
 * Top "more" feature state whose gate check passes exactly when show is true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopMoreFeatureState(
    val show: Boolean = false,
    val cameraShootMode: Int = 0
): CameraFeatureGate {
    override fun isAllowed(): Boolean {
        return show
    }
}
