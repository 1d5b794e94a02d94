/*
 * Loads the beauty presets from JSON assets into this singleton on a background thread. It then
 * turns one adjust configuration and two 0–100 sliders into a render configuration using
 * piecewise-linear interpolation. The five adjust configurations are plain fields that stay null
 * until loading assigns them. The mode list is guarded by synchronizing on the list itself, and
 * findModeConfiguration returns null until loadConfigsAsync has run to completion.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import app.util.JsonUtil as JsonUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraAdjustConfiguration
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyRenderConfiguration
import com.weltetec.depthEditor.app.page.camera.model.CameraModeConfiguration
import app.util2.FileUtils2 as FileUtils
import app.util.ThreadUtils

object CameraBeautyManager {

    /**
     * Written only inside synchronized(modeConfigs) in loadConfigs and read only under the same
     * lock, so a reader never sees a half-filled list.
     */
    private val modeConfigs = mutableListOf<CameraModeConfiguration>()
    var preConfig: CameraAdjustConfiguration? = null
        private set
    var lowPreConfig: CameraAdjustConfiguration? = null
        private set
    var postConfig: CameraAdjustConfiguration? = null
        private set
    var videoConfig: CameraAdjustConfiguration? = null
        private set
    var lowVideoConfig: CameraAdjustConfiguration? = null
        private set

    /**
     * Returns at once with no callback, so callers reading the config fields right after may still
     * get null.
     */
    fun loadConfigsAsync() {
        ThreadUtils.runInBackground("") {
            loadConfigs()
        }
    }

    /**
     * All six asset strings are read before any parsing, so a missing file leaves every field
     * untouched. A parse failure partway through keeps the fields already assigned and skips the
     * rest. Every exception is only printed.
     */
    private fun loadConfigs() {
        try {
            val postConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_post_configuration_config.json")
            val preConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_pre_configuration_config.json")
            val lowPreConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_low_pre_configuration_config.json")
            val videoConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_video_configuration_config.json")
            val lowVideoConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_low_video_configuration_config.json")
            preConfig = JsonUtils.fromJsonType(preConfigJson, object : TypeReference<CameraAdjustConfiguration>() {})
            lowPreConfig = JsonUtils.fromJsonType(lowPreConfigJson, object : TypeReference<CameraAdjustConfiguration>() {})
            postConfig = JsonUtils.fromJsonType(postConfigJson, object : TypeReference<CameraAdjustConfiguration>() {})
            videoConfig = JsonUtils.fromJsonType(videoConfigJson, object : TypeReference<CameraAdjustConfiguration>() {})
            lowVideoConfig = JsonUtils.fromJsonType(lowVideoConfigJson, object : TypeReference<CameraAdjustConfiguration>() {})

            val modeConfigJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_mode_configuration_config.json")
            // The list is cleared before the mode JSON is parsed, so if that parse throws, the
            // list is left empty rather than holding the previous entries.
            synchronized(modeConfigs) {
                modeConfigs.clear()
                modeConfigs.addAll(JsonUtils.fromJsonType(modeConfigJson, object : TypeReference<ArrayList<CameraModeConfiguration>>() {}))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 强度使用百分比 0-100
    fun buildRenderConfiguration(
        configuration: CameraAdjustConfiguration,
        skinIntensity: Int,
        shapeIntensity: Int
    ): CameraBeautyRenderConfiguration {
        // A new object is built on each call, so callers can change it without affecting other
        // results.
        val config = CameraBeautyRenderConfiguration()

        // skin
        for ((key, skinInterpolation) in configuration.skinMap) {
            // Slider values 0–50 map start→middle and values above 50 map middle→end. For example,
            // 75 with start 0, middle 40, end 80 gives progress 0.5 and intensity 60, stored as
            // 0.6. Inputs outside 0–100 extrapolate past the ends.
            val intensity = if (skinIntensity <= 50) {
                val progress = skinIntensity / 50.0f
                interpolate(progress, skinInterpolation.start, skinInterpolation.middle)
            } else {
                val progress = (skinIntensity - 50) / 50.0f
                interpolate(progress, skinInterpolation.middle, skinInterpolation.end)
            }
            // Keys not listed here are skipped silently, and each value is scaled from percent to
            // a fraction.
            when(key) {
                "smooth" -> config.beautyInfo.smoothIntensity = intensity / 100.0f
                "highlight" -> config.beautyInfo.highlightIntensity = intensity / 100.0f
                "stereo_brow" -> config.stereoInfo.browIntensity = intensity / 100.0f
                "lut" -> config.lutIntensity = intensity / 100.0f
                "acne" -> config.beautyInfo.acneIntensity = intensity / 100.0f
                "skin" -> config.beautyInfo.skinIntensity = intensity / 100.0f
                "face_plump" -> config.facePlumpInfo.updateIntensity(intensity / 100.0f)
            }
        }

        // shape
        for ((key, skinInterpolation) in configuration.shapeMap) {
            val intensity: Int = if (shapeIntensity <= 50) {
                val progress = shapeIntensity / 50.0f
                interpolate(progress, skinInterpolation.start, skinInterpolation.middle)
            } else {
                val progress = (shapeIntensity - 50) / 50.0f
                interpolate(progress, skinInterpolation.middle, skinInterpolation.end)
            }

            // The curve below maps a fraction r to 0.5·(1+r), so r = 0 becomes 0.5 and r = −0.2
            // (intensity −20) becomes 0.4.
            val realIntensity = (intensity / 100.0f)
            when(key) {
                "face_slim" -> config.shapeInfo.updateIntensity(102, 0.5f * (1 + realIntensity))
                "nose_narrow" -> config.shapeInfo.updateIntensity(203, 0.5f * (1 + realIntensity))
                "head_shrink" -> config.shapeInfo.updateIntensity(600, 0.5f * (1 + realIntensity))
                "face_lower" -> config.shapeInfo.updateIntensity(114, 0.5f * (1 + realIntensity))
            }
        }

        return config
    }

    /**
     * Math.round on a Float returns Int with halves rounded up. For example, start 0, end 15,
     * progress 0.5 gives 7.5, which becomes 8.
     */
    private fun interpolate(progress: Float, start: Int, end: Int): Int {
        return Math.round(start + (end - start) * progress)
    }

    /**
     * A linear scan under the list lock returns the first entry whose mode matches, so with
     * duplicates the earlier one wins. The result is null when the list is empty or nothing
     * matches.
     */
    fun findModeConfiguration(mode: Int): CameraModeConfiguration? = synchronized(modeConfigs) {
        if (modeConfigs.isEmpty()) {
            return null
        }
        var findModeConfig: CameraModeConfiguration? = null
        for (modeConfiguration in modeConfigs) {
            if (modeConfiguration.mode == mode) {
                findModeConfig = modeConfiguration
                break
            }
        }
        return findModeConfig
    }
}
