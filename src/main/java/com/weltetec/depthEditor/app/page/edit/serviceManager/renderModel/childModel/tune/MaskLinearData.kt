/*
 * Holds the adjustable state of a linear mask: a center point, spacing, rotation, a mirror flag
 * and an initial center point. The copy constructor and copyValueFrom clone both arrays, so a copy
 * never shares an array with its source. equals and hashCode compare arrays by content, which a
 * data class's generated versions do not do. The default check and resetMaskData use the
 * constructor's default values.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskLinearData(
    var centerPoint: FloatArray = floatArrayOf(0.0f, 0.0f),
    var spacing: Float = 0.15f,
    var rotation: Float = 0.0f,
    var mirror: Boolean = false,
    var initCenterPoint: FloatArray = floatArrayOf(0.0f, 0.0f)
) {
    /**
     * Clones both arrays, so later edits to either object's points do not show up in the other.
     */
    constructor(ano: MaskLinearData) : this(
        ano.centerPoint.clone(),
        ano.spacing,
        ano.rotation,
        ano.mirror,
        ano.initCenterPoint.clone()
    )

    @JsonIgnore
    fun copyValueFrom(ano: MaskLinearData) {
        centerPoint = ano.centerPoint.clone()
        initCenterPoint = ano.initCenterPoint.clone()
        spacing = ano.spacing
        rotation = ano.rotation
        mirror = ano.mirror
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (other?.javaClass != MaskLinearData::class.java) return false
        other as MaskLinearData
        // Compares element by element, so a separate [0.5, 0.5] array counts as equal.
        if (!centerPoint.contentEquals(other.centerPoint)) return false
        if (!initCenterPoint.contentEquals(other.initCenterPoint)) return false

        if (spacing != other.spacing) return false
        if (rotation != other.rotation) return false
        if (mirror != other.mirror) return false

        return true
    }


    override fun hashCode(): Int {
        // Uses content hashes so that objects that are equal under equals also get equal hashes.
        var result = centerPoint.contentHashCode()
        result = 31 * result + initCenterPoint.contentHashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + mirror.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData(): Boolean {
        // Default means the center matches initCenterPoint, not (0, 0). For example, center (0.3,
        // 0.2) with the same initCenterPoint, spacing 0.15, rotation 0 and no mirror counts as
        // default.
        return centerPoint.contentEquals(initCenterPoint) && spacing == 0.15f && rotation == 0.0f && mirror == false
    }

    @JsonIgnore
    fun resetMaskData() {
        // Assigns new arrays rather than writing into the old ones, so any holder of the previous
        // array keeps its values.
        centerPoint = floatArrayOf(0.0f, 0.0f)
        initCenterPoint = floatArrayOf(0.0f, 0.0f)
        spacing = 0.15f
        rotation = 0.0f
        mirror = false
    }
}
