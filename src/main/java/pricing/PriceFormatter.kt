package pricing

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds a shown number to at most two decimals: per-day prices (3.99 / 30 -> 0.13) and zoom
 * labels (2.5).
 */
object PriceFormatter {

    @JvmStatic
    fun format(value: Float): Float {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()
    }
}
