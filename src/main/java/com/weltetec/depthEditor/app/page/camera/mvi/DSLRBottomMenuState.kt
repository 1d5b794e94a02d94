/*
 * Bottom menu state for the pro camera screen: shoot mode, album loading, live photo recording,
 * the camera icon by path or drawable, full display, remaining free tries and shutter style.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R

data class DSLRBottomMenuState(
    var cameraShootMode: Int = 0, // 当前的拍摄模式
    val showAlbumLoading: Boolean = false, // 是否显示加载拍摄的加载动画
    val recordingLivePhoto: Boolean = false,
    val cameraIconPath: String = "", // 专业相机的icon
    val cameraRes: Int = R.drawable.cam_icon_shot02, // 相机icon

    // 在展示最大的展开区域
    val showFullDisplay: Boolean = false,
    // 剩余将要尝试的次数
    val freeTryCounts: Int = 0,

    val useShutterStyle: Boolean = false
)
