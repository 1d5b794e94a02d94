/*
 * Wraps HsvColorConverter to turn a color int into a new three-element HSL array and back; an
 * array of the wrong length is logged and yields 0.
 */
package garletia

import color.HsvColorConverter
import logging.Logger

object HslConverter {

    fun colorToHsl(color: Int): FloatArray {
        val hsl = FloatArray(3)
        HsvColorConverter.toHsl(color, hsl)
        return hsl
    }

    fun hslToColor(hsl: FloatArray): Int {
        if (hsl.size != 3) {
            Logger.error("HSL array must have 3 elements (hue, saturation, lightness)")
            return 0
        }
        return HsvColorConverter.toColor(hsl)
    }
}
