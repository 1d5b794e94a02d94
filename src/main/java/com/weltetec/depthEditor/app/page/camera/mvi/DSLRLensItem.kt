/*
 * Lens entry with an Int id, an icon path and a selection flag; all three are required.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRLensItem(
    val lensId: Int,
    val iconPath: String,
    val selected: Boolean
)
