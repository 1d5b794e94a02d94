/*
 * Holds beauty palette panel state, with intensity and makeup maps keyed by a palette's mode
 * string. getPalettes copies the palette list from CameraBeautyPaletteManager and flags the
 * current mode. isModeEnabled and hasModifiedIntensity read the maps for the current mode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteManager
import com.weltetec.depthEditor.app.page.camera.manager.MakeupConfigManager2
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

data class PCameraBeautyPaletteViewState(
    val show: Boolean = false,
    val mapLutIntensity: MutableMap<String, Int> = hashMapOf(),
    val mapFaceIntensity: MutableMap<String, Float> = hashMapOf(),
    val mapShapeIntensity: MutableMap<String, Float> = hashMapOf(),
    val mapMakeUpOpen: MutableMap<String, Boolean> = hashMapOf(),
    val cameraBeautyPaletteModel: CameraBeautyPaletteModel = CameraBeautyPaletteModel(),
    val isFromLongClick: Boolean = false,
    val needToActivation: Boolean = false,
    val isRecordingLive: Boolean = false,
    val isShowShutterStyle: Boolean = false,
    val isShowCompareIcon: Boolean = true,
    val isShowMakeupGuide: Boolean = false,
) {
    fun getPalettes(): ArrayList<CameraBeautyPaletteModel> {
        val models = ArrayList<CameraBeautyPaletteModel>()
        CameraBeautyPaletteManager.palettes.forEach {
            val model = it.copy()
            // Every entry whose mode equals the current mode is flagged; if none match, none are
            // selected.
            model.isSelected = model.mode == cameraBeautyPaletteModel.mode
            models.add(model)
        }
        return models
    }

    fun isModeEnabled(mode: String = cameraBeautyPaletteModel.mode): Boolean {
        // A mode missing from mapMakeUpOpen counts as open, but no mode is enabled until
        // MakeupConfigManager2 reports the download finished.
        return (mapMakeUpOpen[mode] ?: true) && MakeupConfigManager2.isDownloadFinished()
    }

    fun hasModifiedIntensity(): Boolean {
        // 50 is the untouched lut intensity
        val lutIntensity = mapLutIntensity[cameraBeautyPaletteModel.mode] ?: 50
        val makeupIntensity = mapFaceIntensity[cameraBeautyPaletteModel.mode]
        val shapeIntensity = mapShapeIntensity[cameraBeautyPaletteModel.mode]
        // For example, a lut value of 50 with no face or shape entry gives false, while a lut
        // value of 60, or any face or shape entry even at 0f, gives true.
        return lutIntensity != 50 || makeupIntensity != null || shapeIntensity != null
    }

}
