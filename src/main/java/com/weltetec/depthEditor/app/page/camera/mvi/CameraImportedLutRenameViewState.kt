package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * filterId -1 and an empty pribeNo are the defaults while the rename dialog is hidden.
 */
data class CameraImportedLutRenameViewState(
    val show: Boolean = false,
    val filterId: Int = -1,
    val pribeNo: String = ""
)
