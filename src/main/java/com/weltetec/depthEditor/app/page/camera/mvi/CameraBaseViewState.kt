package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Note: 状态
 */
sealed class CameraBaseViewState {
    /**
     * Private and never read inside this class.
     */
    private val stateId = 1101

    abstract var haveCameraPermission: Boolean
    abstract var isFrontCamera: Boolean
    abstract var cameraViewPrepared: Boolean
    abstract val imageRatio: Int

    /** Camera zoom; the portrait shared state does not carry one. */
    open var zoomValue: Float = 0f

    /** Camera page type; only the portrait shared state sets it. */
    open val uiType: Int = 0
}
