/*
 * Pairs a preset id with the RenderModel it carries, as one immutable value with data-class
 * equality and copy.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

data class OnClickPresetModel(
    val presetId: String,
    val renderModel: RenderModel,
)
