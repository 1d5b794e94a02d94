package com.weltetec.depthEditor.app.page.camera.model

/**
 * 相机美颜预设
 */
data class CameraBeautyPresetModel(
    /**
     * Preset的ID
     */
    val mode: Int = 0,

    val lutPath: String? = null,

    val lutIntensityMid: Float = 0.5f,
    val lutIntensityMax: Float = 1f,

    /**
     * Preset的名称
     */
    val name: Int = 0,

    /**
     * Preset的缩略图
     */
    val thumbnail: Int = 0,

    /**
     * 相机使用的缩略图
     */
    val cameraThumbnail: Int = 0,

    /**
     * Preset选中态
     */
    var isSelected: Boolean = false,

    /**
     * New
     */
    var isNew: Boolean = false,

    /**
     * Vip
     */
    var isVip: Boolean = false,

    /**
     * asset中的缩略图路径
     */
    val assetThumbnailPath: String = "",
)
