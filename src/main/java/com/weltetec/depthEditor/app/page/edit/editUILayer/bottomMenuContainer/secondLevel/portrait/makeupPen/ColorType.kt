/*
 * Closed set of three singleton categories; each one picks the cached thumbnail bitmap a swatch
 * draws.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

sealed interface ColorType {
    object ColorTypeFirst : ColorType

    object ColorTypeSecond : ColorType

    object ColorTypeThird : ColorType
}
