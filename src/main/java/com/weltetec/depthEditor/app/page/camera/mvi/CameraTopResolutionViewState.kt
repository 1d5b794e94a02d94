/*
 * Immutable state for the resolution bar: selected fps and resolution codes, plus disable and hide
 * flags for the 1080P, 2K and 4K options.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopResolutionViewState(
    val show: Boolean = false,
    val videoFps: Int = 30,
    val resolution: Int = 1,
    val disableFps30: Boolean = false,

    val disable1080P: Boolean = false,
    val disable2K: Boolean = false,
    val disable4K: Boolean = false,

    val hide1080P: Boolean = false,
    val hide2K: Boolean = false,
    val hide4K: Boolean = false,
) : CameraFeatureGate {
    /**
     * The gate follows show alone; none of the disable or hide flags affect it.
     */
    override fun isAllowed(): Boolean = show
}
