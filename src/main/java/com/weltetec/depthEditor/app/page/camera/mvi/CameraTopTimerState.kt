/*
 * Timer state that doubles as a feature gate, allowed exactly when show is true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopTimerState(
    val show: Boolean = false,
    val timerMode: Int = 0,
) : CameraFeatureGate {
    override fun isAllowed(): Boolean {
        return show
    }
}
