/*
 * Pairs a color Int with a mutable selection flag that defaults to unselected.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class MoodLightColorModel(

    val color: Int,
    var isSelected: Boolean = false

)
