/*
 * Holds one detected item: a mask string, an optional float box, a name and a thumbnail path.
 * @Keep protects the class from removal or renaming during code shrinking. equals and hashCode are
 * written by hand, because a data class compares arrays by reference, and the two must agree for
 * use in sets or as map keys.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import androidx.annotation.Keep

@Keep
data class DetectResult(
    var mask: String = "",
    var box: FloatArray? = null,
    var name: String = "",
    var thumbnailPath: String = "",
) {
    // The box array is compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetectResult

        if (mask != other.mask) return false
        val currentBox = this.box
        // A null box equals only another null box, and a non-null box needs an array with the same
        // contents.
        if (currentBox != null) {
            val otherBox = other.box ?: return false
            if (!currentBox.contentEquals(otherBox)) return false
        } else if (other.box != null) return false
        if (name != other.name) return false
        if (thumbnailPath != other.thumbnailPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mask.hashCode()
        // Hashing the array's contents means equal results hash alike even when their boxes are
        // separate arrays; a null box adds 0.
        result = 31 * result + (box?.contentHashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        return result
    }
}
