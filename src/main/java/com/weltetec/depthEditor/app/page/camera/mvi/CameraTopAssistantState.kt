/*
 * Immutable state for the top assistant tools that also serves as a CameraFeatureGate.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopAssistantState(
    val show: Boolean = false,
    val useFocusPeaking: Boolean = false,
    val useZebra: Boolean = false,
    val useHistogram: Boolean = false,
    val disableFocusPeakingAndZebra: Boolean = false
) : CameraFeatureGate {
    /**
     * The gate depends only on show; the tool flags never affect it.
     */
    override fun isAllowed(): Boolean = show
}
