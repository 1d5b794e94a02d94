/*
 * Converts between exposure times and a 0..1 slider intensity, formats exposure times as 1/N
 * shutter text, and builds an ascending list of exposure stops. The object shares one state:
 * minExposure and maxExposure bound the list and, while customRangeEnabled is true, the linear
 * mapping as well; otherwise the mapping uses a fixed 8..2000 range. Set the bounds before reading
 * exposureList, because the list is built from whatever bounds are set at that moment.
 */
package app.camera.exposure2

object RulerDataManager {
    /**
     * Changed only through setMaxExposure and setMinExposure, and each of these clears listCached
     * so the next read rebuilds the list.
     */
    private var maxExposure: Long = 0
    private var minExposure: Long = 0

    private val exposureLabels: Map<Int, String>
    private var customRangeEnabled = false
    /**
     * Becomes true only after a build made with the custom range on, so with the range off the
     * list is rebuilt on every read.
     */
    private var listCached = false

    init {
        val labels = HashMap<Int, String>()
        labels[23] = "1/2000"
        labels[0] = "1/8"
        exposureLabels = labels
    }

    private var cachedExposures: ArrayList<Long> = ArrayList()
    /**
     * Gives the linear position within the active range; with the default range, 1004 gives (1004
     * - 8) / 1992 = 0.5. Inputs outside the range give values below 0 or above 1, and a custom
     * range with max equal to min divides by zero in Float.
     */
    fun toIntensity(exposureTimeNs: Long): Float {
        val progress: Float
        val range: Long
        if (customRangeEnabled) {
            progress = (exposureTimeNs - minExposure) * 1.0f
            range = maxExposure - minExposure
        } else {
            progress = (exposureTimeNs - 8L) * 1.0f
            range = 2000L - 8L
        }
        return progress / range
    }

    /**
     * Works as the inverse of toIntensity, rounded to a whole unit; with the default range, 0.5
     * gives 8 + round(0.5 * 1992) = 1004.
     */
    fun toExposure(intensity: Float): Long {
        val base: Long
        val range: Long
        if (customRangeEnabled) {
            base = this.minExposure
            range = Math.round(intensity * (this.maxExposure - this.minExposure)).toLong()
        } else {
            base = 8L
            range = Math.round(intensity * (2000L - 8L)).toLong()
        }
        return base + range
    }

    fun formatShutter(exposureTimeNs: Long): String {
        return "1/${toShutterDenominator(exposureTimeNs)}"
    }

    /**
     * Converts nanoseconds to seconds and rounds 1/seconds to the nearest integer. For example,
     * 2_000_000 ns is 0.002 s, and 500 + 0.5 truncates to 500. Exposures longer than 2 s give 0,
     * and zero gives infinity, which toInt clamps to Int.MAX_VALUE.
     */
    fun toShutterDenominator(exposureTimeNs: Long): String {
        return "" + (1.0 / (exposureTimeNs * 1f / 1000000000) + 0.5).toInt()
    }

    val exposureList: List<Long>
        get() {
            if (cachedExposures.isNotEmpty() && listCached) return cachedExposures
            cachedExposures = ArrayList()
            cachedExposures.add(minExposure)
            // Each loop stops before the value that the next loop starts at, so no denominator is
            // added twice; this first loop adds 5000, 4000, 3000 and 2000.
            var i = 5000
            while (i > 1000) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 1000
            }
            i = 1000
            while (i > 400) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 200
            }
            i = 400
            while (i > 200) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 100
            }
            i = 200
            while (i > 100) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 30
            }
            i = 100
            while (i > 50) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 5
            }
            i = 50
            while (i > 30) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 4
            }
            i = 30
            while (i > 10) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 3
            }
            i = 10
            while (i > 1) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1f / i * 1000000000L).toLong())
                i -= 2
            }
            var j = 1.0f
            while (j < 2.0f) {
                addIfInRange(cachedExposures, minExposure, maxExposure, (1000000000L * j).toLong())
                j += 0.5f
            }
            i = 2
            while (i < 40) {
                addIfInRange(cachedExposures, minExposure, maxExposure, i * 1000000000L)
                i += 7
            }
            cachedExposures.add(maxExposure)
            if (customRangeEnabled) listCached = true
            return cachedExposures
        }

    /**
     * Returns the index of the entry equal to toExposure(intensity), or else the last entry below
     * it. With the list [100, 200, 300], 250 returns 1, anything below 200 returns 0, and anything
     * above 300 returns 2. An exact match at index 0 is treated as no match and goes through the
     * scan.
     */
    fun indexOfIntensity(intensity: Float): Int {
        val keyExposure = toExposure(intensity)
        var index = 0
        for (i in exposureList.indices) {
            if (keyExposure == exposureList[i]) {
                index = i
                break
            }
        }
        if (index == 0) {
            val exception = exposureList.size - 1
            for (i in 1 until exposureList.size) {
                if (keyExposure < exposureList[i]) {
                    return i - 1
                }
            }
            return exception
        }
        return index
    }

    val labels: Map<Int, String>
        get() = exposureLabels

    /**
     * The bounds are strict (min < value < max) because min and max are already added as the first
     * and last entries. A null list is ignored.
     */
    private fun addIfInRange(exposures: ArrayList<Long>?, min: Long, max: Long, value: Long) {
        if (exposures == null) return
        if (min + 1 <= value && value < max) {
            exposures.add(value)
        }
    }

    fun setMaxExposure(maxExposure: Long) {
        this.maxExposure = maxExposure
        listCached = false
    }

    fun setMinExposure(minExposure: Long) {
        this.minExposure = minExposure
        listCached = false
    }

    fun setCustomRangeEnabled(customRangeEnabled: Boolean) {
        this.customRangeEnabled = customRangeEnabled
    }
}
