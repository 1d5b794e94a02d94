package util

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorConverter {
    val instance: ColorConverter = this

    /**
     * 颜色转hsv
     * @param color 例如 Color.RED
     */
    fun colorToHsv(@ColorInt color: Int): Triple<Float, Float, Float> {
        // 1. 将RGB转换为HSV
        val rFloat = Color.red(color) / 255f
        val gFloat = Color.green(color) / 255f
        val bFloat = Color.blue(color) / 255f
        val rgbFloat = floatArrayOf(rFloat, gFloat, bFloat)
        val hsv = rgbToHsv(rgbFloat)
        return Triple(hsv[0], hsv[1], hsv[2])
    }

    /**
     * RGB to HSV
     */
    fun rgbToHsv(rgb: FloatArray): FloatArray {
        val r = rgb[0]
        val g = rgb[1]
        val b = rgb[2]

        // 计算最大值和最小值
        val cMax = maxOf(r, g, b)
        val cMin = minOf(r, g, b)
        // Delta is the chroma, ranging from 0 to 1.
        val delta = cMax - cMin

        // 饱和度（S），即色彩的鲜艳程度
        val s = if (cMax == 0f) {
            0f
        } else {
            delta / cMax
        }

        // 色度（H），范围是0到1
        val h = if (delta == 0f) {
            0f
        } else {
            val hRaw = when (cMax) {
                // Kotlin % keeps the sign, so 6 is added first to keep hRaw non-negative.
                // Example: r=1, g=0, b=0.5 gives hRaw 5.5 and h about 0.917.
                r -> ((g - b) / delta + 6) % 6
                g -> (b - r) / delta + 2
                else -> (r - g) / delta + 4
            }
            // Dividing by 6 maps the sector value onto hue fractions, for example green gives 2/6.
            hRaw / 6f
        }

        // 亮度（V），范围是0到1，即色彩的明亮程度
        val v = cMax
        return floatArrayOf(h, s, v)
    }

}
