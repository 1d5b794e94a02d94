/*
 * Holds a star image path and five float settings, which can be overwritten in place from another
 * instance or cleared.
 */
package app.camera.effect

import android.text.TextUtils

data class DSLRStarModel(
        var starImgPath : String = "",
        var opacity: Float = 1.0f,
        var threshold: Float = 0.0f,
        var quantity: Float = 0.0f,
        var scale: Float = 0.0f,
        var angle: Float = 0.0f) {

    fun copyFrom(model :DSLRStarModel) {
        starImgPath = model.starImgPath
        threshold = model.threshold
        quantity  = model.quantity
        scale     = model.scale
        angle     = model.angle
        opacity   = model.opacity
    }

    fun isStarImgEmpty() : Boolean {
        return TextUtils.isEmpty(starImgPath)
    }

    /**
     * Opacity also becomes 0, so a reset model differs from a default-constructed one, whose
     * opacity is 1.
     */
    fun reset() {
        starImgPath=""
        threshold=0.0f
        quantity =0.0f
        scale=0.0f
        angle=0.0f
        opacity=0.0f
    }
}
