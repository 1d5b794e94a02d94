/*
 * Stores a picked color and a matching range for color masking, with a copy constructor and an
 * in-place copy.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskColorData(
    var pickColor: Int = 0,
    var range: Float = 0.3f,
) {

    constructor(ano: MaskColorData) : this(ano.pickColor, ano.range)

    @JsonIgnore
    fun copyValueFrom(ano: MaskColorData) {
        this.pickColor = ano.pickColor
        this.range = ano.range
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, and range is compared by exact float equality.
        if (MaskColorData::class.java != other?.javaClass) return false
        other as MaskColorData
        if (pickColor != other.pickColor) return false
        return range == other.range
    }

    /**
     * Only pickColor decides here: a pickColor of 0 counts as default whatever range holds.
     */
    @JsonIgnore
    fun isDefaultMaskData(): Boolean {
        return pickColor == 0
    }

    @JsonIgnore
    fun resetMaskData() {
        pickColor = 0
        range = 0.3f
    }
}
