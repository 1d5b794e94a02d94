/*
 * Holds one flash option's type, image and text resource ids and selection flag; copyFrom
 * overwrites all four properties of this instance in place, so existing references see the change.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE

data class FlashItem(
    var type: FLASH_TYPE,
    var imageRes: Int,
    var textRes: Int,
    var isSelected: Boolean,
) {
    fun copyFrom(ano: FlashItem) {
        this.type = ano.type
        this.imageRes = ano.imageRes
        this.textRes = ano.textRes
        this.isSelected = ano.isSelected
    }
}
