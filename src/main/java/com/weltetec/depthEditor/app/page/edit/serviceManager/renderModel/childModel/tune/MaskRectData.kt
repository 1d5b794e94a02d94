/*
 * Holds a rectangle mask's center, two radii, feather, rotation and aspect ratio, with the same
 * fields and behavior as MaskOvalData. Copies clone the center array so none share it. Equality
 * and hashing compare the center by content and the other values directly. Whether the mask is
 * default depends on radii the caller computes, and aspectRatio plays no part in that test.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskRectData(
    var center: FloatArray = floatArrayOf(0.5f, 0.5f),
    var radiusX: Float = 0.0f,
    var radiusY: Float = 0.0f,
    var feather: Float = 0.8f,
    var rotation: Float = 0.0f,
    var aspectRatio: Float = 1.0f
) {
    /**
     * Clones the center so the new object and the source never share an array.
     */
    constructor(ano: MaskRectData) : this(
        ano.center.clone(),
        ano.radiusX,
        ano.radiusY,
        ano.feather,
        ano.rotation,
        ano.aspectRatio
    )

    @JsonIgnore
    fun copyValueFrom(ano: MaskRectData) {
        center = ano.center.clone()
        radiusY = ano.radiusY
        radiusX = ano.radiusX
        feather = ano.feather
        rotation = ano.rotation
        aspectRatio = ano.aspectRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses are never equal.
        if (other?.javaClass != MaskRectData::class.java) return false
        other as MaskRectData
        if (!center.contentEquals(other.center)) return false
        if (radiusX != other.radiusX) return false
        if (radiusY != other.radiusY) return false
        if (feather != other.feather) return false
        if (rotation != other.rotation) return false
        if (aspectRatio != other.aspectRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the content hash of the center so that hashing agrees with equals on that
        // array.
        var result = center.contentHashCode()
        result = 31 * result + radiusX.hashCode()
        result = 31 * result + radiusY.hashCode()
        result = 31 * result + feather.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData(calcRadiusX: Float, calcRadiusY: Float): Boolean {
        // Returns false as soon as any of center (0.5, 0.5), the passed radii, rotation 0 or
        // feather 0.8 differs. aspectRatio is not checked.
        return center.contentEquals(
            floatArrayOf(
                0.5f,
                0.5f
            )
        ) && radiusX == calcRadiusX && radiusY == calcRadiusY && rotation == 0.0f && feather == 0.8f
    }

    @JsonIgnore
    fun resetMaskData() {
        center = floatArrayOf(0.5f, 0.5f)
        // Zero radii mean a later default check succeeds only when both calculated radii are also
        // 0.
        radiusX = 0.0f
        radiusY = 0.0f
        rotation = 0.0f
        feather = 0.8f
        aspectRatio = 1.0f
    }
}
