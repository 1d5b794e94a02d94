/*
 * Immutable view state; by default it is hidden, at position zero, with no preview.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraBeautyIntroduceViewState(
    val show: Boolean = false,
    val position: Int = 0,
    val showPreviewImage: Boolean = false,
)
