package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

/**
 * 预设模版示例VIewState
 * Camera Preset Template Sample ViewState
 *
 */
data class BraviNorSampleViewState constructor(

    // 控制可见性
    val show: Boolean = false,

    // 模板示例数据源
    val presetList: ArrayList<BraviNorListBean2> = ArrayList(),

    // 当前展示的模板示例位置
    val currentPosition: Int = 0,

    // 是否处于实况模式
    val liveMode: Boolean = false,

    // 正在录制实况照片
    val recordingLivePhoto: Boolean = false

)
