package app.bytes

import java.util.Arrays

object ByteArrayUtils {
    /**
     * True when both arrays have equal length and the same bytes in order.
     */
    fun equalBytes(first: ByteArray, second: ByteArray): Boolean = Arrays.equals(first, second)
}
