/*
 * Turns a depth value into an opaque ARGB color under one of four schemes: a grayscale ramp, or a
 * piecewise linear ramp with 3 or 6 segments. Each segment computes t, the position within the
 * segment from 0 to 1. It then interpolates every channel from the segment's start value to its
 * end value and truncates with toInt before packing with alpha 255.
 */
package app.depth

import android.graphics.Color
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel
import common.ErrorReporter

/**
 * 深度颜色映射器
 *
 * 职责：
 * - 根据深度值和颜色类型返回对应的颜色
 */
object DepthColorMapper {

    /**
     * 将深度值 [0.0-1.0] 映射为颜色
     *
     * @param depth 归一化深度值
     * @param colorType 颜色类型，对应 DepthVisualizerModel.DepthVisualColorType
     * @return ARGB 格式颜色值
     */
    fun mapDepthColor(depth: Float, @DepthVisualizerModel.DepthVisualColorType colorType: Int): Int {
        // An unknown type is reported and falls back to grayscale, so a caller still gets a color.
        return when (colorType) {
            0 -> mapDepthGrayscale(depth)
            1 -> mapDepthWarm(depth)
            2 -> mapDepthRainbow(depth)
            3 -> mapDepthSpectrum(depth)
            else -> {
                ErrorReporter.report()
                mapDepthGrayscale(depth)
            }
        }
    }

    /**
     * Warm Scheme 颜色映射（3 段渐变）
     */
    fun mapDepthWarm(depth: Float): Int {
        val r: Int
        val g: Int
        val b: Int

        // Example: depth 0.5 falls in the second segment, where t = 0.1667 / 0.3333 ≈ 0.5, giving
        // r = 205, g = 37, b = 77.
        if (depth <= 0.3333f) {
            val t = depth / 0.3333f
            r = (7f + 143f * t).toInt()
            g = 0
            b = (46f + 104f * t).toInt()
        } else if (depth < 0.6666f) {
            val t = (depth - 0.3333f) / 0.3333f
            r = (155f + 100f * t).toInt()
            g = (0f + 74f * t).toInt()
            b = (155f + (-155f * t)).toInt()
        } else {
            // The last divisor is 0.3334, so depth 1.0 gives t = 1 and the ramp ends at r = 255, g
            // = 255, b = 171.
            val t = (depth - 0.6666f) / 0.3334f
            r = 255
            g = (74f + 181f * t).toInt()
            b = (0f + 171f * t).toInt()
        }

        return Color.argb(255, r, g, b)
    }

    /**
     * Rainbow Scheme 颜色映射（6 段渐变）
     */
    fun mapDepthRainbow(depth: Float): Int {
        val r: Int
        val g: Int
        val b: Int

        // The boundaries use strict <, so a depth equal to a boundary takes the upper segment;
        // each segment starts where the previous one ends, so 0.16 gives 30, 74, 255 here and in
        // Spectrum.
        when {
            depth < 0.1600f -> {
                val t = depth / 0.1600f
                r = (0f + 30f * t).toInt()
                // This segment ends at g = 74, where the next one starts, as in Spectrum.
                g = (6f + 68f * t).toInt()
                b = (178f + 77f * t).toInt()
            }
            depth < 0.3200f -> {
                val t = (depth - 0.1600f) / 0.1600f
                r = (30f + (-16f * t)).toInt()
                g = (74f + 173f * t).toInt()
                b = (255f + (-15f * t)).toInt()
            }
            depth < 0.4800f -> {
                val t = (depth - 0.3200f) / 0.1600f
                r = (14f + 112f * t).toInt()
                g = (247f + 8f * t).toInt()
                b = (240f + (-112f * t)).toInt()
            }
            depth < 0.6400f -> {
                val t = (depth - 0.4800f) / 0.1600f
                r = (126f + 123f * t).toInt()
                g = (255f + 0f * t).toInt()
                b = (128f + (-122f * t)).toInt()
            }
            depth < 0.8400f -> {
                // The last two divisors are the float widths 0.84 − 0.64 and 1 − 0.84, so t still
                // runs from 0 to 1.
                val t = (depth - 0.6400f) / 0.19999999f
                r = (249f + 6f * t).toInt()
                g = (255f + (-218f * t)).toInt()
                b = (6f + (-6f * t)).toInt()
            }
            else -> {
                val t = (depth - 0.8400f) / 0.16000003f
                r = 255
                g = (37f + 218f * t).toInt()
                b = (0f + 255f * t).toInt()
            }
        }

        return Color.argb(255, r, g, b)
    }

    /**
     * Spectrum Color Scheme 颜色映射（6 段渐变）
     */
    fun mapDepthSpectrum(depth: Float): Int {
        val r: Int
        val g: Int
        val b: Int

        when {
            // Uses <=, so a boundary depth takes the lower segment; the first two segments match
            // Rainbow, and from 0.32 the third segment runs to r = 255, g = 100, b = 6.
            depth <= 0.1600f -> {
                val t = depth / 0.1600f
                r = (0f + 30f * t).toInt()
                g = (6f + 68f * t).toInt()
                b = (178f + 77f * t).toInt()
            }
            depth <= 0.3200f -> {
                val t = (depth - 0.1600f) / 0.1600f
                r = (30f + (-16f * t)).toInt()
                g = (74f + 173f * t).toInt()
                b = (255f + (-15f * t)).toInt()
            }
            depth <= 0.4800f -> {
                val t = (depth - 0.3200f) / 0.1600f
                r = (14f + 241f * t).toInt()
                g = (247f + (-147f * t)).toInt()
                b = (240f + (-234f * t)).toInt()
            }
            depth <= 0.6400f -> {
                val t = (depth - 0.4800f) / 0.1600f
                r = (255f + (-6f * t)).toInt()
                g = (100f + 155f * t).toInt()
                b = (6f + 0f * t).toInt()
            }
            depth <= 0.8400f -> {
                val t = (depth - 0.6400f) / 0.19999999f
                r = (249f + 6f * t).toInt()
                g = (255f + (-39f * t)).toInt()
                b = (6f + (-6f * t)).toInt()
            }
            else -> {
                val t = (depth - 0.8400f) / 0.16000003f
                r = (255f + 0f * t).toInt()
                g = (216f + 39f * t).toInt()
                b = (0f + 255f * t).toInt()
            }
        }

        return Color.argb(255, r, g, b)
    }

    /**
     * Grayscale Color Scheme 颜色映射
     */
    fun mapDepthGrayscale(depth: Float): Int {
        // Scales by 255 and truncates, so 0.5 gives 127 in every channel; a value outside 0..1 is
        // not clamped.
        val gray = (depth * 255).toInt()
        return Color.argb(255, gray, gray, gray)
    }
}
