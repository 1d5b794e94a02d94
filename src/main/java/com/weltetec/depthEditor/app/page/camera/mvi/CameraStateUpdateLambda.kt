package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Builds the face view state from the live and menu states; the save-mode switch is shown only
 * while liveMode is 0.
 */
private fun cameraStateUpdateLambda(faceState: PCameraFaceViewState, liveState: CameraTopLiveViewState, menuState: CameraBottomMenuViewState2): PCameraFaceViewState {
    return faceState.copy(
        showSwitchSaveMode = liveState.liveMode == 0,
        recordingLivePhoto = menuState.recordingLivePhoto,
        useShutterStyle = menuState.useShutterStyle,
    )
}
