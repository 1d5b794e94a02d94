/*
 * Immutable tab description: id, label string resource, selection flag.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

data class CameraCategoryBean(
    val tabId: Int,
    val tabStrRes: Int,
    val isSelected: Boolean
)
