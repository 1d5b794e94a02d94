/*
 * Holds the current values of a fixed set of tune parameters and answers range and default queries
 * for them, each addressed by a string key from the companion object. Current values live in a
 * caller-supplied map keyed by Long slots, so setValues must run before getValue or setValue,
 * which read and write that shared map directly. Minimum, maximum and default lookups use only
 * constants and need no map. Each lookup walks a chain of TextUtils.equals comparisons, and a key
 * outside the chain goes to SimpleErrors.throwMessage and then yields null.
 */
package app.tune6

import android.text.TextUtils
import app.render4.SimpleErrors
import app.util3.MathUtils

class AdjustValues {
    /**
     * Null until setValues is called. It is the same map object the caller passed in, so writes
     * made through setValue are visible to that caller and the other way round.
     */
    private var values: MutableMap<Long, Double>? = null

    /**
     * Translates the key to its Long slot and reads the map. The slot numbers here must match
     * those in setValue, or a written value would not be read back. KEY_RANGE has no slot here, so
     * it takes the final branch like an unknown key. Throws NullPointerException when setValues
     * has not supplied a map.
     */
    fun <V> getValue(clz: Class<V>, paramKey: String?): V? {
        var value: Double? = null
        if (TextUtils.equals(paramKey, KEY_BRIGHTNESS)) {
            value = values!![0L]
        } else if (TextUtils.equals(paramKey, KEY_EXPOSURE)) {
            value = values!![5L]
        } else if (TextUtils.equals(paramKey, KEY_CONTRAST)) {
            value = values!![1L]
        } else if (TextUtils.equals(paramKey, KEY_HIGHLIGHTS)) {
            value = values!![9L]
        } else if (TextUtils.equals(paramKey, KEY_SHADOWS)) {
            value = values!![8L]
        } else if (TextUtils.equals(paramKey, KEY_STRUCTURE)) {
            value = values!![18L]
        } else if (TextUtils.equals(paramKey, KEY_VIBRANCE)) {
            value = values!![19L]
        } else if (TextUtils.equals(paramKey, KEY_TEMP)) {
            value = values!![10L]
        } else if (TextUtils.equals(paramKey, KEY_TINT)) {
            value = values!![2L]
        } else {
            SimpleErrors.throwMessage("should not reach here.")
            return null
        }
        // An entry missing from the map reads as 50.0
        return (if (value == null) 50.0 else value) as V
    }


    /**
     * Reads only companion constants, so it works before setValues, and unlike getValue it also
     * accepts KEY_RANGE. Every known key yields 0.0. The Double is returned through an unchecked
     * cast, so V must be Double or a supertype for the caller's use to succeed.
     */
    fun <V> getMinValue(clz: Class<V>, paramKey: String?): V? {
        var value = 0.0
        if (TextUtils.equals(paramKey, KEY_BRIGHTNESS)) {
            value = minBrightness
        } else if (TextUtils.equals(paramKey, KEY_EXPOSURE)) {
            value = minExposure
        } else if (TextUtils.equals(paramKey, KEY_CONTRAST)) {
            value = minContrast
        } else if (TextUtils.equals(paramKey, KEY_HIGHLIGHTS)) {
            value = minHighlights
        } else if (TextUtils.equals(paramKey, KEY_SHADOWS)) {
            value = minShadows
        } else if (TextUtils.equals(paramKey, KEY_STRUCTURE)) {
            value = minStructure
        } else if (TextUtils.equals(paramKey, KEY_VIBRANCE)) {
            value = minVibrance
        } else if (TextUtils.equals(paramKey, KEY_TEMP)) {
            value = minTemp
        } else if (TextUtils.equals(paramKey, KEY_TINT)) {
            value = minTint
        } else if (TextUtils.equals(paramKey, KEY_RANGE)) {
            value = minRange
        } else {
            SimpleErrors.throwMessage("should not reach here.")
            return null
        }
        return value as V
    }

    /**
     * Mirrors getMinValue with the upper bounds; every known key, KEY_RANGE included, yields
     * 100.0.
     */
    fun <V> getMaxValue(clz: Class<V>, paramKey: String?): V? {
        var value = 0.0
        if (TextUtils.equals(paramKey, KEY_BRIGHTNESS)) {
            value = maxBrightness
        } else if (TextUtils.equals(paramKey, KEY_EXPOSURE)) {
            value = maxExposure
        } else if (TextUtils.equals(paramKey, KEY_CONTRAST)) {
            value = maxContrast
        } else if (TextUtils.equals(paramKey, KEY_HIGHLIGHTS)) {
            value = maxHighlights
        } else if (TextUtils.equals(paramKey, KEY_SHADOWS)) {
            value = maxShadows
        } else if (TextUtils.equals(paramKey, KEY_STRUCTURE)) {
            value = maxStructure
        } else if (TextUtils.equals(paramKey, KEY_VIBRANCE)) {
            value = maxVibrance
        } else if (TextUtils.equals(paramKey, KEY_TEMP)) {
            value = maxTemp
        } else if (TextUtils.equals(paramKey, KEY_TINT)) {
            value = maxTint
        } else if (TextUtils.equals(paramKey, KEY_RANGE)) {
            value = maxRange
        } else {
            SimpleErrors.throwMessage("should not reach here.")
            return null
        }
        return value as V
    }

    /**
     * Every known key yields 50.0. That is the same value getValue reports for an empty slot, so
     * an unset parameter reads as its default.
     */
    fun <V> getDefaultValue(clz: Class<V>, paramKey: String?): V? {
        var value = 0.0
        if (TextUtils.equals(paramKey, KEY_BRIGHTNESS)) {
            value = defaultBrightness
        } else if (TextUtils.equals(paramKey, KEY_EXPOSURE)) {
            value = defaultExposure
        } else if (TextUtils.equals(paramKey, KEY_CONTRAST)) {
            value = defaultContrast
        } else if (TextUtils.equals(paramKey, KEY_HIGHLIGHTS)) {
            value = defaultHighlights
        } else if (TextUtils.equals(paramKey, KEY_SHADOWS)) {
            value = defaultShadows
        } else if (TextUtils.equals(paramKey, KEY_STRUCTURE)) {
            value = defaultStructure
        } else if (TextUtils.equals(paramKey, KEY_VIBRANCE)) {
            value = defaultVibrance
        } else if (TextUtils.equals(paramKey, KEY_TEMP)) {
            value = defaultTemp
        } else if (TextUtils.equals(paramKey, KEY_TINT)) {
            value = defaultTint
        } else if (TextUtils.equals(paramKey, KEY_RANGE)) {
            value = defaultRange
        } else {
            SimpleErrors.throwMessage("should not reach here.")
            return null
        }
        return value as V
    }

    /**
     * Compares through MathUtils.FloatCompare.isEqual; for example, isDefaultValue("Contrast",
     * 50.0) compares the default 50.0 with 50.0. paramValue must be a Double or the cast throws
     * ClassCastException. An unknown key makes getDefaultValue return null, and the !! then throws
     * if throwMessage returns.
     */
    fun isDefaultValue(paramKey: String?, paramValue: Any): Boolean {
        return MathUtils.FloatCompare.isEqual(
            getDefaultValue(Double::class.java, paramKey)!!, paramValue as Double
        )
    }

    /**
     * Stores the reference without copying. Passing null makes the next getValue or setValue throw
     * NullPointerException.
     */
    fun setValues(adjustValuesMap: MutableMap<Long, Double>?) {
        this.values = adjustValuesMap
    }

    /**
     * Writes into the same slots that getValue reads, and each branch returns right after its put,
     * so only one slot changes. paramValue must be a Double. Nothing here compares it with
     * getMinValue or getMaxValue, so callers must keep it within 0.0 to 100.0 themselves.
     */
    fun setValue(paramKey: String?, paramValue: Any) {
        if (TextUtils.equals(paramKey, KEY_BRIGHTNESS)) {
            values!!.put(0L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_EXPOSURE)) {
            values!!.put(5L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_CONTRAST)) {
            values!!.put(1L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_HIGHLIGHTS)) {
            values!!.put(9L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_SHADOWS)) {
            values!!.put(8L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_STRUCTURE)) {
            values!!.put(18L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_VIBRANCE)) {
            values!!.put(19L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_TEMP)) {
            values!!.put(10L, paramValue as Double)
            return
        }
        if (TextUtils.equals(paramKey, KEY_TINT)) {
            values!!.put(2L, paramValue as Double)
            return
        }
        // Reached for KEY_RANGE and unknown keys, and the map is left unchanged.
        SimpleErrors.throwMessage("should not reach here.")
    }

    /**
     * Bounds and defaults are fixed constants shared by all instances: each parameter runs from
     * 0.0 to 100.0, with its default at the midpoint 50.0.
     */
    companion object {
        /**
         * Keys are compared exactly and case-sensitively by TextUtils.equals in every lookup.
         */
        val KEY_BRIGHTNESS: String = "Brightness"
        val KEY_EXPOSURE: String = "Exposure"
        val KEY_CONTRAST: String = "Contrast"
        val KEY_HIGHLIGHTS: String = "Highlights"
        val KEY_SHADOWS: String = "Shadows"
        val KEY_STRUCTURE: String = "Structure"
        val KEY_VIBRANCE: String = "Vibrance"
        val KEY_TEMP: String = "Temp"
        val KEY_TINT: String = "Tint"
        val KEY_RANGE: String = "Range"


        private val minBrightness: Double = 0.0
        private val maxBrightness: Double = 100.0
        private val minExposure: Double = 0.0

        private val maxExposure: Double = 100.0

        private val minContrast: Double = 0.0
        private val maxContrast: Double = 100.0

        private val minHighlights: Double = 0.0
        private val maxHighlights: Double = 100.0

        private val minShadows: Double = 0.0
        private val maxShadows: Double = 100.0

        private val minStructure: Double = 0.0
        private val maxStructure: Double = 100.0

        private val minVibrance: Double = 0.0
        private val maxVibrance: Double = 100.0

        private val minTemp: Double = 0.0
        private val maxTemp: Double = 100.0

        private val minTint: Double = 0.0
        private val maxTint: Double = 100.0

        /**
         * Public unlike the other bounds, so the Range limits can be read without going through
         * the key lookup.
         */
        val minRange: Double = 0.0
        val maxRange: Double = 100.0


        private val defaultBrightness: Double = 50.0

        private val defaultExposure: Double = 50.0

        private val defaultContrast: Double = 50.0

        private val defaultHighlights: Double = 50.0

        private val defaultShadows: Double = 50.0

        private val defaultStructure: Double = 50.0

        private val defaultVibrance: Double = 50.0

        private val defaultTemp: Double = 50.0

        private val defaultTint: Double = 50.0

        val defaultRange: Double = 50.0

        /**
         * 0.5 of the 0.0 to 100.0 span gives 50.0, the value used for every default.
         */
        val halfRatio: Float = 0.5f

        val quarterRatio: Float = 0.25f

    }
}
