package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The default ratioType is a plain number with no named constant here; keep it matching whatever
 * readers compare it against.
 */
data class CameraTopRatioViewState(
    val show: Boolean = false,
    val ratioType: Int = 1101,
) : CameraFeatureGate {
    /**
     * The gate opens only while the ratio bar is shown, as for the other top bar states.
     */
    override fun isAllowed(): Boolean = show
}
