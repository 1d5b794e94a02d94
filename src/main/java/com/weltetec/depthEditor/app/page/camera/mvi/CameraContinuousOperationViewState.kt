/*
 * Immutable view state, hidden by default; since every field is val, updates go through copy().
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousOperationViewState(
        val show: Boolean = false,

        val position: Int = 0,

        val timer: Float = 3F,
        val speed: Long = 1000L,
        val number: Int = 10
)
