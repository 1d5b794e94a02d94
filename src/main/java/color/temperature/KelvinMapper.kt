package color.temperature

import kotlin.math.roundToInt

/**
 * A Kelvin Mapper.
 * Can be used to map user interface intensities between [0, 1] and [2000, 10000] temperatures.
 */
object KelvinMapper {

    /**
     * Converts a raw intensity to a temperature in Kelvin.
     * The intensity must be in the [0, 1] range
     */
    fun toKelvin(intensity: Float): Int {
        return progressToKelvin(intensity)
    }

    /**
     * Converts an intensity to a formatted string representing Kelvins.
     * The intensity must be in the [0, 1] range
     */
    fun formatKelvin(intensity: Float): String {
        val kelvins: Int = toKelvin(intensity)
        return kelvins.toString() + "K"
    }

    /**
     * Reverses an intensity and maps it through the curve to a progress.
     */
    fun intensityToProgress(intensity: Float): Float {
        // The intensity is flipped first, so intensity 0 is read as curve position 1.
        return curveToProgress(1.0f - intensity)
    }

    /**
     * Remaps a value from a source range to a destination range.
     */
    fun remap(srcValue: Float, srcLower: Float, srcUpper: Float, dstLower: Float, dstUpper: Float): Float {
        val t = inverseLerp(srcLower, srcUpper, srcValue)
        return lerp(dstLower, dstUpper, t)
    }

    /**
     * Linear interpolates from lower to upper based on value t, a number between 0 and 1.
     */
    fun lerp(lower: Float, upper: Float, t: Float): Float {
        // A t outside [0, 1] extrapolates beyond lower and upper instead of clamping.
        return lower * (1 - t) + upper * t
    }

    /**
     * Calculates where value lies between lower and upper in terms of [0, 1].
     */
    fun inverseLerp(lower: Float, upper: Float, value: Float): Float {
        // When upper equals lower the Float division gives NaN or Infinity rather than throwing.
        return (value - lower) / (upper - lower)
    }

    /**
     * Maps the curve breakpoints 0.25, 0.375, ... 1 onto equal sevenths of progress;
     * progressToCurve is its inverse.
     */
    fun curveToProgress(progress: Float): Float {
        if (progress < 0.375f) {
            return remap(progress, 0.25f, 0.375f, 0.0f, 0.14285715f)
        }
        if (progress < 0.4375f) {
            return remap(progress, 0.375f, 0.4375f, 0.14285715f, 0.2857143f)
        }
        if (progress < 0.5245f) {
            return remap(progress, 0.4375f, 0.5245f, 0.2857143f, 0.42857143f)
        }
        if (progress < 0.651f) {
            return remap(progress, 0.5245f, 0.651f, 0.42857143f, 0.5714286f)
        }
        if (progress < 0.75f) {
            return remap(progress, 0.651f, 0.75f, 0.5714286f, 0.71428573f)
        }
        return if (progress < 0.85f) {
            remap(progress, 0.75f, 0.85f, 0.71428573f, 0.85714287f)
        } else remap(progress, 0.85f, 1.0f, 0.85714287f, 1.0f)
    }

    /**
     * Progress is reversed, then mapped piecewise between the anchors 10000, 8000, 6500, 4800,
     * 4000, 3200, 2500 and 2000 K. For example, progress 0.5 gives entry 0.5, which lies in
     * [0.4375, 0.5245). That gives t ≈ 0.718 and about 5279 K.
     */
    fun progressToKelvin(progress: Float): Int {
        // Progress above 0.75 gives an entry below 0.25; it is held at 0.25, so the result stops
        // at 10000 instead of extrapolating to 14000 at progress 1.
        val entry = (1.0f - progress).coerceAtLeast(0.25f)
        return when {
            entry < 0.375f -> {
                // This return leaves the function directly, with the same value the branch would
                // yield.
                return remap(entry, 0.25f, 0.375f, 10000.0f, 8000.0f).roundToInt()
            }
            entry < 0.4375f -> {
                remap(entry, 0.375f, 0.4375f, 8000.0f, 6500.0f).roundToInt()
            }
            entry < 0.5245f -> {
                remap(entry, 0.4375f, 0.5245f, 6500.0f, 4800.0f).roundToInt()
            }
            entry < 0.651f -> {
                remap(entry, 0.5245f, 0.651f, 4800.0f, 4000.0f).roundToInt()
            }
            entry < 0.75f -> {
                remap(entry, 0.651f, 0.75f, 4000.0f, 3200.0f).roundToInt()
            }
            entry < 0.85f -> {
                remap(entry, 0.75f, 0.85f, 3200.0f, 2500.0f).roundToInt()
            }
            else -> {
                // Progress 0 gives entry 1, which is exactly 2000.
                remap(entry, 0.85f, 1.0f, 2500.0f, 2000.0f).roundToInt()
            }
        }
    }

    /**
     * Inverse of curveToProgress: each seventh of progress maps back onto its curve segment.
     */
    fun progressToCurve(progress: Float): Float {
        if (progress < 0.14285715f) {
            return remap(progress, 0.0f, 0.14285715f, 0.25f, 0.375f)
        }
        if (progress < 0.2857143f) {
            return remap(progress, 0.14285715f, 0.2857143f, 0.375f, 0.4375f)
        }
        if (progress < 0.42857143f) {
            return remap(progress, 0.2857143f, 0.42857143f, 0.4375f, 0.5245f)
        }
        if (progress < 0.5714286f) {
            return remap(progress, 0.42857143f, 0.5714286f, 0.5245f, 0.651f)
        }
        if (progress < 0.71428573f) {
            return remap(progress, 0.5714286f, 0.71428573f, 0.651f, 0.75f)
        }
        return if (progress < 0.85714287f) {
            remap(progress, 0.71428573f, 0.85714287f, 0.75f, 0.85f)
        } else remap(progress, 0.85714287f, 1.0f, 0.85f, 1.0f)
    }
}
