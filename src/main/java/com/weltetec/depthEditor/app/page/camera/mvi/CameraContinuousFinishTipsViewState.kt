/*
 * Holds whether the continuous-shooting finish tip shows and its count.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousFinishTipsViewState(
    val show: Boolean = false,
    val number: Int = 0,
)
