/*
 * Immutable snapshot of the rating prompt: whether it is shown, the chosen star count, and whether
 * the intro animation is showing.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

data class CameraRateViewState(
    val isShow: Boolean,
    val stars: Int,
    val showAnimate: Boolean,
)
