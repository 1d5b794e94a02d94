package com.weltetec.depthEditor.app.page.camera.mvi

suspend fun UpdateCaptureStateLambda(
    m: CameraTopMenuViewState,
    b: CameraBottomMenuViewState,
    c: CameraSettingsState
): CameraTopMenuViewState {
    // Mirrors the bottom-menu and settings flags into the top-menu state; other fields are kept.
    return m.copy(
        cameraShootMode = b.cameraShootMode,
        isFrontCamera = c.isFrontCamera,
        isRecording = b.isRecording,
        isContinuousShooting = b.continuousShooting,
        showPresetPanel = b.showPresetPanel,
        showFilterPanel = b.showFilterPanel,
    )
}
