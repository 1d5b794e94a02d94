package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.preset

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * Which preset and which recipe the edit was last set from; "PRESET_PARAMS_NONE" means none.
 */
class PresetModel() {
    var presetId: String = NONE
    var recipeId: String = NONE

    constructor(ano: PresetModel) : this() {
        copyValueFrom(ano)
    }

    fun copyValueFrom(ano: PresetModel) {
        presetId = ano.presetId
        recipeId = ano.recipeId
    }

    @JsonIgnore
    fun isDefaultPreset(): Boolean = presetId == NONE

    @JsonIgnore
    fun isDefaultRecipe(): Boolean = recipeId == NONE

    fun isTheSameAsAno(ano: PresetModel): Boolean {
        return presetId == ano.presetId && recipeId == ano.recipeId
    }

    companion object {
        const val NONE = "PRESET_PARAMS_NONE"
    }
}
