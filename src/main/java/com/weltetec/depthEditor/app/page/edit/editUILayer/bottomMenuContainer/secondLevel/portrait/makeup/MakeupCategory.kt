/*
 * Immutable value for one category: its name, name map and whether it is selected.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

data class MakeupCategory(
    val name: String,
    val nameMap: Map<String, String>,
    val isSelected: Boolean
)
