/*
 * Holds the glow values of a flash: a strength, a color, a scattering and a threshold range from
 * thresholdMin to thresholdMax. Its copy constructor, copyValueFrom and isTheSameAsAno are the
 * helpers that FlashModel calls for its glow.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

import android.graphics.Color

data class MNGlowModel(
    var strength: Float = 0f,
    var color: Int = Color.WHITE,
    var scattering: Float = 0f,
    var thresholdMin: Float = 0.1f,
    var thresholdMax: Float = 0.5f
) {
    constructor(ano: MNGlowModel) : this(
        ano.strength, ano.color, ano.scattering, ano.thresholdMin, ano.thresholdMax
    )

    fun copyValueFrom(ano: MNGlowModel) {
        this.strength = ano.strength
        this.color = ano.color
        this.scattering = ano.scattering
        this.thresholdMin = ano.thresholdMin
        this.thresholdMax = ano.thresholdMax
    }

    /**
     * All five fields must match exactly, because floats are compared with != and no tolerance, so
     * values that differ only by rounding count as different.
     */
    fun isTheSameAsAno(ano: MNGlowModel): Boolean {
        return if (this.strength != ano.strength) {
            false
        } else if (this.color != ano.color) {
            false
        } else if (this.scattering != ano.scattering
                || this.thresholdMin != ano.thresholdMin
                || this.thresholdMax != ano.thresholdMax
        ) {
            false
        } else true
    }
}
