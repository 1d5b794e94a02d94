package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/** One-off clicks on the overlay that the fragment answers (tracking, clearing the preset selection). */
sealed interface CameraClickEffect {
    object PromotionIconClicked : CameraClickEffect
    object ClearClicked : CameraClickEffect
}
