/*
 * Holds a mode and four beauty levels, with defaults of 80 for lut and 50 for shape, makeup and
 * skin. The reset and default-check methods each repeat these numbers, so a changed default must
 * be edited in every one.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

data class BeautyPresetModel(
    var mode: Int = 0,
    var lut: Int = 80,
    var shape: Int = 50,
    var makeup: Int = 50,
    var skin: Int = 50
) {

    fun copyValueFrom(ano: BeautyPresetModel) {
        mode = ano.mode
        lut = ano.lut
        shape = ano.shape
        skin = ano.skin
        makeup = ano.makeup
    }

    /**
     * Mode is ignored, so mode 3 with default levels still counts as default.
     */
    fun isAdjustDefault(): Boolean {
        return lut == 80 && shape == 50 && skin == 50 && makeup == 50
    }

    fun reset() {
        mode = 0
        lut = 80
        shape = 50
        skin = 50
        makeup = 50
    }

    /**
     * Unlike reset, this keeps mode.
     */
    fun resetAdjust() {
        lut = 80
        shape = 50
        skin = 50
        makeup = 50
    }

    /**
     * Resets lut, shape and skin to their defaults; makeup and mode are left unchanged.
     */
    fun updateValueFromLevel() {
        lut = 80
        shape = 50
        skin = 50
    }

}
