/*
 * Keeps three global, mutable lists of beauty configurations that callers fill and read. Each
 * finder scans one list and returns the first entry whose mode and level both match, or null when
 * the list is empty or nothing matches.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyConfiguration

object CameraBeautyConfigStore {
    @JvmField
    val defaultConfigs: MutableList<CameraBeautyConfiguration> = ArrayList()

    @JvmField
    val presetConfigs: MutableList<CameraBeautyConfiguration> = ArrayList()

    val customConfigs: MutableList<CameraBeautyConfiguration> = ArrayList()

    fun findPresetConfig(mode: Int, level: Int): CameraBeautyConfiguration? {
        if (presetConfigs.isEmpty()) return null

        return presetConfigs.firstOrNull { it.mode == mode && it.level == level }
    }

    fun findDefaultConfig(mode: Int, level: Int): CameraBeautyConfiguration? {
        if (defaultConfigs.isEmpty()) return null

        return defaultConfigs.firstOrNull { it.mode == mode && it.level == level }
    }

    fun findCustomConfig(mode: Int, level: Int): CameraBeautyConfiguration? {
        if (customConfigs.isEmpty()) return null

        return customConfigs.firstOrNull { it.mode == mode && it.level == level }
    }
}
