package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

/**
 * color must be a string Color.parseColor accepts; selected drives swatch size and frame.
 */
data class MakeupColorBean(
    val color: String, val colorType: ColorType,
    val selected: Boolean
)
