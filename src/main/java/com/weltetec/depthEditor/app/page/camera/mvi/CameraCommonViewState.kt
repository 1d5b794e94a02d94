/*
 * Shared camera page state recording the last camera type and the last photo-page state, both
 * defaulting to 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraCommonViewState(
    var cameraType: Int = 0, // 记录上次的相机类型

    // 上次拍照页面状态
    val lastPhotoState: Int = 0,
)
