package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Mirrors the menu flags into the palette state; switchSaveMode is true only while liveMode is 0.
 */
private fun cameraUiStateUpdateLambda(
    state: CameraBeautyPaletteViewState,
    liveState: CameraTopLiveViewState,
    menuState: CameraBottomMenuViewState2
): CameraBeautyPaletteViewState {
    return state.copy(
        showLock = menuState.recordingLivePhoto,
        showShutterStyle = menuState.useShutterStyle,
        switchSaveMode = liveState.liveMode == 0
    )
}
