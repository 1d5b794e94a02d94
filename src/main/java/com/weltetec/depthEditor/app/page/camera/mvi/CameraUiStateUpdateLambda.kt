/*
 * Returns a copy of the palette state whose live-photo recording and shutter-style flags come from
 * the bottom menu state, with every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Mirrors the menu flags into the palette state.
 */
private fun cameraUiStateUpdateLambda(
    state: PCameraBeautyPaletteViewState,
    liveState: CameraTopLiveViewState,
    menuState: PCameraBottomMenuViewState
): PCameraBeautyPaletteViewState {
    return state.copy(
        isRecordingLive = menuState.recordingLivePhoto,
        isShowShutterStyle = menuState.useShutterStyle,
    )
}
