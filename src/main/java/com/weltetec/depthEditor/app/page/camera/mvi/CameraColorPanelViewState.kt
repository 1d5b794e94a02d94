/*
 * Color panel state holding preset-group and filter substates, plus support flags for presets and
 * filters that are both enabled by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraColorPanelViewState(
    val braviNorPanelViewState: PresetGroupState = PresetGroupState(),
    val cameraFilterPanelViewState: CameraFilterPanelViewState = CameraFilterPanelViewState(),

    val supportPreset: Boolean = true, // 支持预设方案
    val supportFilter: Boolean = true, // 支持滤镜
)
