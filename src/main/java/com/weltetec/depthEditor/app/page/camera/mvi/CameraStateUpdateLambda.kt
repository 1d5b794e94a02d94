package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Builds the face view state from the menu state.
 */
private fun cameraStateUpdateLambda(faceState: PCameraFaceViewState, liveState: CameraTopLiveViewState, menuState: PCameraBottomMenuViewState): PCameraFaceViewState {
    return faceState.copy(
        isRecordingLive = menuState.recordingLivePhoto,
        isShowShutterStyle = menuState.useShutterStyle,
    )
}
