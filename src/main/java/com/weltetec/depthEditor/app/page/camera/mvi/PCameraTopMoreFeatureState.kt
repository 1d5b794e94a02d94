/*
 * Gate state whose isAllowed mirrors show; gridSelectMode is carried alongside, defaulting to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PCameraTopMoreFeatureState(
    val show: Boolean = false,
    val gridSelectMode: Int = 0,
) : CameraFeatureGate {
    override fun isAllowed(): Boolean = show
}
