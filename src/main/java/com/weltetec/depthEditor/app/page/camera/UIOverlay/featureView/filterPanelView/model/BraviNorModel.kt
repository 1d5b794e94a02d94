/*
 * Holds one filter preset: a key, a map of names, an image URL, four adjustment intensities and a
 * selection flag that Jackson skips, so only the preset data is serialized. The no-argument
 * constructor gives empty strings, an empty map and zero intensities. The copy constructor
 * duplicates every field into a new object. copyValue changes an existing object in place, and
 * isSamePresetParams compares only the four intensities.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorModel(
        var paramsKey: String,
        val paramsName: Map<String, String>,
        val imageAssetUrl: String,
        var contrastIntensity: Float,
        var sharpenIntensity: Float,
        var saturationIntensity: Float,
        var tintIntensity: Float,
        // 以下字段是给UI显示用的，可以传进来，也可以内部赋值
        // 显示选中状态
        @JsonIgnore
        var selected: Boolean = false,
) {
    constructor() : this(
            "",
            mapOf(),
            "",
            0f,
            0f,
            0f,
            0f,
    )

    constructor(oldModel: BraviNorModel) : this(
            oldModel.paramsKey,
            oldModel.paramsName,
            oldModel.imageAssetUrl,
            oldModel.contrastIntensity,
            oldModel.sharpenIntensity,
            oldModel.saturationIntensity,
            oldModel.tintIntensity,
            oldModel.selected,
    )

    /**
     * Overwrites the intensities and selection in place, so every holder of this reference sees
     * them; paramsKey, paramsName and imageAssetUrl stay as they were.
     */
    fun copyValue(oldModel: BraviNorModel) {
        contrastIntensity = oldModel.contrastIntensity
        sharpenIntensity = oldModel.sharpenIntensity
        saturationIntensity = oldModel.saturationIntensity
        tintIntensity = oldModel.tintIntensity
        selected = oldModel.selected
    }

    /**
     * Uses exact float equality and ignores selected and the identifying fields, so two presets
     * with different keys but equal intensities count as the same.
     */
    fun isSamePresetParams(ano: BraviNorModel): Boolean {
        return contrastIntensity == ano.contrastIntensity
                && saturationIntensity == ano.saturationIntensity
                && sharpenIntensity == ano.sharpenIntensity
                && tintIntensity == ano.tintIntensity
    }

}
