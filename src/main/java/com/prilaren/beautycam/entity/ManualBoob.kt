/*
 * Holds a grid-warp edit: the current vertex grid, the grid it started from, an intensity and a
 * use flag. copyFrom deep-copies every field, and instanceCopy fills a fresh default instance
 * through it.
 */
package com.prilaren.beautycam.entity

import app.render6.FaceWarper
import com.fasterxml.jackson.annotation.JsonIgnore
import kotlin.math.abs

data class ManualBoob(
    var vertices: Array<Array<FloatArray>> = FaceWarper.copyGrid(FaceWarper.uniformGrid),
    var originalVertices: Array<Array<FloatArray>> = FaceWarper.copyGrid(FaceWarper.uniformGrid),
    @field:JsonIgnore var intensity: Float = 0f,
    var haveUse: Boolean = false
) {
    fun copyFrom(ano: ManualBoob) {
        // The grids are copied, so later in-place edits to either object's vertices
        // stay with that object.
        vertices = FaceWarper.copyGrid(ano.vertices)
        originalVertices = FaceWarper.copyGrid(ano.originalVertices)
        intensity = ano.intensity
        haveUse = ano.haveUse
    }

    fun instanceCopy(): ManualBoob {
        val ano = ManualBoob()
        ano.copyFrom(this)
        return ano
    }

    fun isSelfUse(): Boolean {
        // Intensity counts as set only when its magnitude exceeds 1e-5, so float residue such as
        // 0.000001 still reads as unused.
        return haveUse || abs(intensity - 0f) > 1e-5f
    }

    /**
     * The grids are compared by content, since array equality in a data class compares references.
     */
    override fun equals(other: Any?): Boolean {
        return other is ManualBoob && vertices.contentDeepEquals(other.vertices) &&
            originalVertices.contentDeepEquals(other.originalVertices) &&
            intensity == other.intensity && haveUse == other.haveUse
    }

    /**
     * haveUse is left out of the hash, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return (vertices.contentDeepHashCode() * 31 + originalVertices.contentDeepHashCode()) * 31 +
            intensity.hashCode()
    }
}
