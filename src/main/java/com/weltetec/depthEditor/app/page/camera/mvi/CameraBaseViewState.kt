package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Note: 状态
 */
sealed class CameraBaseViewState {
    /**
     * Private and never read inside this class.
     */
    private val stateId = 1101
}
