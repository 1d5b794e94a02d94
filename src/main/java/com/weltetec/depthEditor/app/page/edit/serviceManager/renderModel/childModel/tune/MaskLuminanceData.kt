/*
 * Holds the luminance mask's two settings. It offers a copy constructor, copyValueFrom for copying
 * in place, and equals and hashCode based on values.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskLuminanceData(
    var luminance: Float = -1.0f,// -1 marks the default, unset value
    var range: Float = 0.3f,
) {
    constructor(ano:MaskLuminanceData) : this(
        ano.luminance,
        ano.range,
    )

    @JsonIgnore
    fun copyValueFrom(ano: MaskLuminanceData) {
        this.luminance = ano.luminance
        this.range = ano.range
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MaskLuminanceData::class.java) return false
        other as MaskLuminanceData
        if (luminance != other.luminance) return false
        if (range != other.range) return false

        return true
    }

    override fun hashCode(): Int {
        var result = luminance.hashCode()
        result = 31 * result + range.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData() : Boolean{
        // Only luminance decides whether the mask is default. A changed range with luminance still
        // at -1 still counts as default.
        return luminance == -1.0f
    }

    @JsonIgnore
    fun resetMaskData() {
        // Restores both constructor defaults, so luminance goes back to its unset value.
        luminance = -1.0f
        range = 0.3f
    }

}
