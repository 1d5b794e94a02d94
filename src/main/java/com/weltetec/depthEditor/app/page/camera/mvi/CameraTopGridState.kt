/*
 * Grid overlay state whose CameraFeatureGate check passes only while show is true, ignoring the
 * mode and line flags.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopGridState(
    val show: Boolean = false,
    val useStraightenLine: Boolean = false,
    val unfoldFibonacciView: Boolean = false,
    val selectMode: Int = 0,
) : CameraFeatureGate {
    override fun isAllowed(): Boolean {
        return show
    }
}
