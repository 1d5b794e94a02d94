package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 相机页底部曝光
 * Camera Exposure View State
 *
 */
data class CameraBottomExposureViewState constructor(

    // 当前的选项
    val selectItemId: Int = -1, // 默认-1：都不是

    // ISO级别
    val isoText: String = "1600",

    val speedShutterText: String = "1/100"

)
