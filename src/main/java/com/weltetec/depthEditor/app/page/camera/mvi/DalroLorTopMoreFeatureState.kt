/*
 * Feature-gate state: isAllowed returns show, so a hidden state is never allowed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DalroLorTopMoreFeatureState(
    val show: Boolean = false,
    val gridSelectMode: Int = 0,
) : CameraFeatureGate {
    override fun isAllowed(): Boolean = show
}
