/*
 * Groups an id, a name map, a nullable list of PresetParams and a version code into one immutable
 * value. Code that reads presetList must handle null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

data class EditPresetModel(
    val id: String,
    val name: Map<String, String>,
    val presetList: ArrayList<PresetParams>?,
    val versionCode: Int,
)
