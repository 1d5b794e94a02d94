/*
 * Holds error overlay visibility and message string resource, defaulting to hidden unknown-error
 * text.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R

data class CameraErrorOverlayViewState(
    val show: Boolean = false,
    val textResId: Int = R.string.page_camera_shoot_unknown_error
)
