package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The default ratioType is a plain number with no named constant here; keep it matching whatever
 * readers compare it against.
 */
data class CameraTopRatioViewState(
    override val show: Boolean = false,
    val ratioType: Int = 1101,
) : CameraFeatureGate
