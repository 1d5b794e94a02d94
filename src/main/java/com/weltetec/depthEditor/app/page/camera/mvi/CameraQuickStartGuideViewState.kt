package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 相机页一步式引导ViewState
 * Camera Quick Start Guide ViewState
 *
 */
data class CameraQuickStartGuideViewState constructor(

    // 控制可见性
    val show: Boolean = false
)
