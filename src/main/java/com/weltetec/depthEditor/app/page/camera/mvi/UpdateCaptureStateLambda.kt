/*
 * Builds the top menu state from the bottom menu and shared state. It copies shoot mode, camera
 * facing, recording, continuous shooting and panel visibility, and keeps every other field of m.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

suspend fun UpdateCaptureStateLambda(
    m: CameraTopMenuViewState,
    b: CameraBottomMenuViewState,
    c: CameraSharedViewState
): CameraTopMenuViewState {
    return m.copy(
        cameraShootMode = b.cameraShootMode,
        isFrontCamera = c.isFrontCamera,
        isRecording = b.isRecording,
        isContinuousShooting = b.isContinuousShooting,
        showPresetPanel = b.showPresetPanel,
        showFilterPanel = b.showFilterPanel,
    )
}
