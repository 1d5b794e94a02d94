/*
 * Holds one preset's id, name map, RenderModel, thumbnail map and version code, plus newTag and
 * disableBokeh, which default to false when omitted.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import text.TextFormatter

data class PresetParams(
    val presetId: String,
    val presetName: Map<String, String>,
    val renderModel: RenderModel,
    val thumbnail: Map<String, String>,
    val versionCode: Int,
    val newTag: Boolean = false,
    val disableBokeh : Boolean = false
) {
    /**
     * Recomputed from thumbnail through TextFormatter.selectLocalized on every read. Being a body
     * property, it takes no part in equals, hashCode, toString or copy.
     */
    val realThumbnail: String get() = TextFormatter.selectLocalized(thumbnail)
}
