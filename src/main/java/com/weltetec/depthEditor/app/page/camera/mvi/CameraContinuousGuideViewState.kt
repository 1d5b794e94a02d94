/*
 * Holds the continuous-shooting guide's visibility, position, countdown, speed and count.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousGuideViewState(
    val show: Boolean = false,
    val position: Int = 0,
    val timer: Float = 3.0f, //倒计时时间，秒
    val speed: Long = 1000L,
    val number: Int = 10
)
