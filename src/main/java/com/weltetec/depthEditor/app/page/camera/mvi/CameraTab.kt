package com.weltetec.depthEditor.app.page.camera.mvi

/** The tabs of the portrait camera's face panel: skin, face shape, and nose/eyes/lips. */
enum class CameraTab {
    FACE,
    SHAPE,
    FACIAL,
}
