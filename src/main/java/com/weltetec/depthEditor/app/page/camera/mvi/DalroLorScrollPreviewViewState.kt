/*
 * Mutable preview state for a single camera entry: visibility, id, thumbnail path and name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DalroLorScrollPreviewViewState(
    var show: Boolean = false,
    var cameraId: Int = 0,
    var thumbPath: String = "",
    var name: String = "",
)
