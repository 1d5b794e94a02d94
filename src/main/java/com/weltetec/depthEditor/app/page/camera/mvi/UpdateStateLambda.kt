/*
 * Focus peaking and zebra are disabled only when resolution is 3 and shoot mode is 1. Otherwise
 * the flag is set back to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

suspend fun UpdateStateLambda(
    s: AreaState,
    resolutionState: CameraTopResolutionViewState,
    m: CameraBottomMenuViewState
): AreaState {
    val shouldDisable = resolutionState.resolution == 3 && m.cameraShootMode == 1
    return s.copy(
        disableFocusPeakingAndZebra = shouldDisable
    )
}
