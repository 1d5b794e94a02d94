/*
 * Rescales slider values from [-100, 100]. adjustForKey maps the listed keys to [0, 100], so -100
 * gives 0 and 0 gives 50, and it passes other keys through unchanged.
 */
package util

/**
 * 原值范围[-100, 100]: 0,1,5,8,9,11,42,43,19,3,7,10,2,18,6,28,29
 */
object ParamScaler {
    val instance: ParamScaler = this


    fun adjustForKey(key: Long, value: Double): Double {
        return when (key) {
            0L, 1L, 5L, 8L, 9L, 11L, 42L, 43L, 19L, 3L, 7L, 10L, 2L, 18L, 6L, 28L, 29L -> toHalfRange(value)
            else -> value
        }
    }

    private fun toHalfRange(value: Double): Double {
        return (value + 100) / 2.0
    }

    /**
     * Maps [-100, 100] onto [0, 1], so 0 gives 0.5.
     */
    fun toUnitRange(value: Double): Double {
        return (value + 100) / 200.0
    }

    /**
     * A plain percentage: 50 gives 0.5.
     */
    fun toRatio(value: Double): Double {
        return value / 100.0
    }
    
}
