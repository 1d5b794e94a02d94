/*
 * Holds whether the flash introduction shows, and which flash mode it displays.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraFlashIntroduceViewState(
    val show:Boolean=false, //是否展示
    val showFlashMode:Int=0, //展示的闪光灯模式
)
