/*
 * Camera UI state holding zoom range and type, flash, aspect ratio, permission and front-camera
 * flags, with several overrides of CameraBaseViewState. Many properties are var, so they can
 * change in place as well as through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Data-class equals covers all twelve constructor properties, including the var ones, so changing
 * flashMode or zoomValue in place makes an instance unequal to an earlier copy.
 */
data class CameraUiState(
    /**
     * 相机数值
     */
    val zoomMax: Float = 1f,
    val zoomMin: Float = 1f,
    val zoomType: Int = ModeConstants.firstValue,
    /**
     * 免费体验次数
     */
    val freeTryCounts: Int = 0,
    /**
     * 闪光灯类型
     */
    var flashMode: Int = 1003,
    /**
     * 全面屏适配
     */
    val showFullDisplay: Boolean = false, // 展示全面屏适配的机型
    /**
     * 拍摄快门类型
     */
    val useShutterStyle: Boolean = false,
    override var haveCameraPermission: Boolean = false,
    override var isFrontCamera: Boolean = false, // 前后置摄像头
    override var cameraViewPrepared: Boolean = false, // 相机View是否已经准备好了
    /**
     * 图片比例
     */
    override val imageRatio: Int = 1101,
    /**
     * 相机倍数
     */
    override var zoomValue: Float = 0f,
) : CameraBaseViewState() {
    override fun toString(): String {
        // Logged under the DSLRSharedViewState label; all twelve fields are listed by hand.
        return "DSLRSharedViewState(zoomMax=$zoomMax, zoomMin=$zoomMin, zoomType=$zoomType, freeTryCounts=$freeTryCounts, flashMode=$flashMode, showFullDisplay=$showFullDisplay, useShutterStyle=$useShutterStyle, haveCameraPermission=$haveCameraPermission, isFrontCamera=$isFrontCamera, cameraViewPrepared=$cameraViewPrepared, imageRatio=$imageRatio, zoomValue=$zoomValue)"
    }
}
