package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The normal camera's filter panel inside the colour panel (CameraColorPanelViewState): shown or
 * not, as the preset panel's BraviNorPanelViewState.
 */
data class CameraFilterPanelViewState(
    val show: Boolean = false,
)
