package garletia

/**
 * Returns the largest size with the given width-to-height ratio that fits inside the source size.
 */
object AspectRatioFitter {
    fun fitAspectRatio(
        srcW: Int,
        srcH: Int,
        ratio: Float
    ): Pair<Int, Int> {
        val newW: Int
        val newH: Int
        // For example, 4000x3000 at ratio 1.0 gives 1.33 ≥ 1, so the height stays 3000 and the
        // width becomes 3000.
        if (srcW.toFloat() / srcH >= ratio) {
            // 按高度适配
            newH = srcH
            newW = (srcH * ratio).toInt()
        } else {
            // 按宽度适配
            newW = srcW
            newH = (srcW / ratio).toInt()
        }
        return Pair(newW, newH)
    }
}
