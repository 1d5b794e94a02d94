/*
 * Holds one flash setting made of a kind, a power, a color progress and its own MNGlowModel. The
 * copy constructor and copyValueFrom duplicate the glow values instead of sharing the glow object,
 * and isTheSameAsAno compares every field. isEditFree judges the settings by kind, and resetFree
 * rewrites them so that the current kind passes that check or falls back to NONE.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

import android.graphics.Color
import app.bezier.GeometryUtils

data class FlashModel(
        var mnGlowModel:MNGlowModel = MNGlowModel(),
        var type: FLASH_TYPE = FLASH_TYPE.NONE,
        var power: Int = 1,
        var colorProgress: Int = 50,
) {

    /**
     * Builds a new MNGlowModel from the source, so later edits to the glow of either model do not
     * reach the other.
     */
    constructor(ano: FlashModel) : this(
            MNGlowModel(ano.mnGlowModel), ano.type, ano.power, ano.colorProgress
    )

    /**
     * Writes into the existing glow object instead of replacing the reference.
     */
    fun copyValueFrom(model: FlashModel) {
        this.mnGlowModel.copyValueFrom(model.mnGlowModel)
        this.type = model.type
        this.power = model.power
        this.colorProgress = model.colorProgress
    }

    fun isEditFree(): Boolean {
        when (this.type) {
            FLASH_TYPE.NONE -> return true
            FLASH_TYPE.NIGHT, FLASH_TYPE.STANDARD -> {
                return false
            }
            // The digital kinds compare scattering with GeometryUtils.nearlyEqual, while BRIGHT
            // reaches the else branch and needs exactly 4.8f.
            FLASH_TYPE.BRIGHT_DIGITAL, FLASH_TYPE.DARK_DIGITAL -> {
                if (power > 1 || colorProgress != 50 || !GeometryUtils.nearlyEqual(mnGlowModel.scattering, 4.8f)) {
                    return false
                }
            }
            else -> {
                return power <= 1 && mnGlowModel.scattering == 4.8f && colorProgress == 50//亮部和光晕，有一个改变就不能免费
            }
        }
        return true
    }

    fun isTheSameAsAno(ano: FlashModel): Boolean {
        if (!this.mnGlowModel.isTheSameAsAno(ano.mnGlowModel)) {
            return false
        } else return this.type == ano.type && this.power == ano.power && this.colorProgress == ano.colorProgress
    }

    /**
     * For example, BRIGHT with power 3 and colorProgress 80 ends with power 1, progress 50,
     * scattering 4.8f and a white glow color. A power of 0 is left as it is, since only values
     * above 1 are capped. NIGHT or STANDARD become NONE with zero glow strength.
     */
    fun resetFree() {
        when (type) {
            FLASH_TYPE.BRIGHT -> {
                if (power > 1) power = 1
                mnGlowModel.scattering = 4.8f
                mnGlowModel.color = Color.WHITE
                colorProgress = 50
            }
            FLASH_TYPE.BRIGHT_DIGITAL, FLASH_TYPE.DARK_DIGITAL -> {
                if (power > 1) power = 1
                mnGlowModel.scattering = 4.8f
                mnGlowModel.color = Color.WHITE
                colorProgress = 50
            }
            FLASH_TYPE.NIGHT, FLASH_TYPE.STANDARD -> {
                type = FLASH_TYPE.NONE
                power = 1
                mnGlowModel.scattering = 4.8f
                mnGlowModel.strength = 0f
                mnGlowModel.color = Color.WHITE
                colorProgress = 50
            }
            else -> {}
        }
    }

}
