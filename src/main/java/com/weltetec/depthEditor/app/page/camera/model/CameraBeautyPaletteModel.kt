/*
 * Describes one camera beauty palette as immutable settings plus a mutable selection flag, and
 * derives its display values on each read. The mode string drives both the label resource and the
 * tracking name. The thumbnail and LUT fields are turned into asset URIs, or into a path via
 * BeautyLutManager. The intensity defaults and the argument maps keyed by parameter id are plain
 * values for callers to apply.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.shader.RegionLocale

/**
 * 相机美颜调色板
 */
data class CameraBeautyPaletteModel(
    val mode: String = "original",

    /**
     * Lut图片名称
     */
    val pribeNo: String? = "default.png",

    val startColor: String = "#5F87EC",
    val endColor: String = "#05EDC661",

    val lutIntensityMid: Float = 0.5f,
    val lutIntensityMax: Float = 1f,

    /**
     * Palette缩略图名称
     */
    val cameraThumbnail: String = "",
    val thumbnail: String = "",
    var isSelected: Boolean = false,

    /**
     * 默认的磨皮和美型强度
     */
    val defaultFaceIntensity: Float = 0.7333f,
    val defaultShapeIntensity: Float = 0.3333f,
    val defaultLutIntensity: Int = 0,

    /**
     * 包含的参数，格式为：{参数id:参数默认值}
     */
    val faceArgs: Map<Int, Float> = HashMap(),
    val shapeArgs: Map<Int, Float> = HashMap(),
    val makeupArgs: Map<String, Float> = HashMap(),
    val adjustArgs: Map<Long, Float> = HashMap(),

    ) {

    /**
     * Only a prefix is added, so the empty default cameraThumbnail yields the bare thumb directory
     * URI.
     */
    val cameraThumbPath: String
        get() =
            "file:///android_asset/camera_res/thumb/${cameraThumbnail}"

    val thumbnailPath: String
        get() {
            // Either check alone picks the CN asset; for example, thumbnail "ks" gives
            // .../thumb/ks_cn.webp, and otherwise .../thumb/ks_en.webp.
            return if (FeatureFlags.isCnBuild() || RegionLocale.isCn()) {
                "file:///android_asset/camera_res/thumb/${thumbnail}_cn.webp"
            } else {
                "file:///android_asset/camera_res/thumb/${thumbnail}_en.webp"
            }
        }


    /**
     * Any mode not listed, including the default "original", falls through to the original palette
     * string.
     */
    val name: Int
        get() = when (mode) {
            "cn" -> R.string.camera_portrait_mode_palette_cn
            "ks" -> R.string.camera_portrait_mode_palette_ks
            "rl" -> R.string.camera_portrait_mode_rl
            "sn" -> R.string.camera_portrait_mode_palette_sn
            "xr" -> R.string.camera_portrait_mode_palette_xr
            "dji" -> R.string.camera_portrait_mode_palette_dji
            else -> R.string.camera_portrait_mode_palette_original
        }

    fun getGAName(): String {
        // Uses the same mode keys as name, so a new mode must be added to both when blocks, or it
        // reports the original-camera value.
        return when (mode) {
            "cn" -> "清透"
            "ks" -> "粉调"
            "rl" -> "奶油"
            "sn" -> "质感"
            "xr" -> "柔光"
            "dji" -> "蓝调"
            else -> "原相机"
        }
    }

    /**
     * Null when pribeNo is null, so callers must handle a palette without a LUT.
     */
    val lutPath: String?
        get() = pribeNo?.let {
            // The getter runs on every read, so the manager is asked again each time rather than
            // the path being cached.
            BeautyLutManager.getLutPath(it, true)
        }
}
