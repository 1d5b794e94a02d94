package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 相机页去相机水印引导ViewState
 * Camera Remove Watermark ViewState
 *
 */
data class CameraRemoveWatermarkViewState constructor(

    // 控制可见性
    val show: Boolean = false
)
