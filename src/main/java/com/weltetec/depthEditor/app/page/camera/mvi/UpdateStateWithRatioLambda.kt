/*
 * Copies the shoot mode and front-camera flag from the bottom menu and shared state into the flash
 * state and keeps its other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

suspend fun UpdateStateWithRatioLambda(
    s: CameraTopFlashViewState,
    m: CameraBottomMenuViewState,
    c: CameraSharedViewState
): CameraTopFlashViewState {
    return s.copy(
        cameraShootMode = m.cameraShootMode,
        frontCamera = c.isFrontCamera,
    )
}
