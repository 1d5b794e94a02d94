/*
 * Holds whether this dialog shows and its filterId, which defaults to -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraImportedElreVanViewState(
    val show: Boolean = false,
    val filterId: Int = -1
)
