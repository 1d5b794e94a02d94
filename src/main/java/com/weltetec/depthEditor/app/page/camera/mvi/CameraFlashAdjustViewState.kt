package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * The flash adjust panel: hidden by default; flashModel is the flash it edits.
 */
data class CameraFlashAdjustViewState(
    val show: Boolean = false,
    val flashModel: FlashModel = FlashModel(),
)
