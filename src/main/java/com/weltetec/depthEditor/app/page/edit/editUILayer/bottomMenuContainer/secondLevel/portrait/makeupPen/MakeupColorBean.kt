package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

/**
 * colorStr must be a string Color.parseColor accepts; selected drives swatch size and frame.
 */
data class MakeupColorBean(
    val colorStr: String, val colorType: ColorType,
    val selected: Boolean
)
