/*
 * Concrete shared camera state that gives CameraBaseViewState's members defaults. uiType and
 * imageRatio are read-only, while the permission, facing and prepared flags are vars.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PCameraSharedViewState(
    // 相机页面的类型
    override val uiType: Int = 0,
    // 是否获取了相机权限
    override var haveCameraPermission: Boolean = false,
    // 是否是前置摄像头
    override var isFrontCamera: Boolean = false,
    //相机页面是否已经初始化显示了
    override var cameraViewPrepared: Boolean = false,
    //图片比例
    override val imageRatio: Int = 1101
) : CameraBaseViewState()
