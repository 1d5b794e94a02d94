/*
 * Holds the radial blur settings (intensity, blur center and protect) and reads or writes each one
 * through a string key. The companion object maps the same keys to their default, minimum and
 * maximum values. The center is always passed as a two-element FloatArray of x then y. Integer
 * values are passed boxed as java.lang.Integer. v2progress combines the instance getter with the
 * companion bounds. For an unknown key, every key-based method calls SimpleErrors.throwMessage,
 * and a getter that still returns yields null.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens

import android.text.TextUtils
import app.render4.SimpleErrors
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean

data class RadiusBlurModel(
    var intensity: Int,
    var centerX: Float,
    var centerY: Float,
    var protect: Int = PARAMS_RADIAL_BLUR_PROTECT_DEF,
) {

    companion object {
        val PARAMS_RADIAL_BLUR_INTENSITY = "PARAMS_RADIAL_BLUR_INTENSITY"
        private const val PARAMS_RADIAL_BLUR_INTENSITY_MAX = 100
        private const val PARAMS_RADIAL_BLUR_INTENSITY_MIN = 0
        private const val PARAMS_RADIAL_BLUR_INTENSITY_DEF = 50

        val PARAMS_RADIAL_BLUR_CENTER = "PARAMS_RADIAL_BLUR_CENTER"
        private const val PARAMS_RADIAL_BLUR_CENTER_MAX = 1f
        private const val PARAMS_RADIAL_BLUR_CENTER_MIN = 0f
        private const val PARAMS_RADIAL_BLUR_CENTER_DEF = 0.5f

        val PARAMS_RADIAL_BLUR_PROTECT = "PARAMS_RADIAL_BLUR_PROTECT"
        private const val PARAMS_RADIAL_BLUR_PROTECT_MAX = 100
        private const val PARAMS_RADIAL_BLUR_PROTECT_MIN = 0
        private const val PARAMS_RADIAL_BLUR_PROTECT_DEF = 30

        /**
         * The caller picks the result type through clz, and Class.cast throws ClassCastException
         * if it does not match the stored value. Intensity and protect need
         * java.lang.Integer::class.java, and center needs FloatArray::class.java. A null value
         * casts to null.
         */
        fun <V> getDefVByKeyAs(clz: Class<V>, paramKey: String?): V? {
            val value: Any? = when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                    PARAMS_RADIAL_BLUR_INTENSITY_DEF
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                    // Both axes share one range, so the default center [0.5, 0.5] is the middle of
                    // a normalized 0–1 area.
                    floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_DEF, PARAMS_RADIAL_BLUR_CENTER_DEF)
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                    PARAMS_RADIAL_BLUR_PROTECT_DEF
                }

                else -> {
                    SimpleErrors.throwMessage("should not reach here.")
                    null
                }
            }
            return clz.cast(value)
        }

        /**
         * Same key dispatch and cast rules as getDefVByKeyAs, returning the upper bound: 100 for
         * intensity and protect, and [1, 1] for center.
         */
        fun <V> getMaxVByKeyAs(clz: Class<V>, paramKey: String?): V? {
            val value: Any? = when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                    PARAMS_RADIAL_BLUR_INTENSITY_MAX
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                    floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_MAX, PARAMS_RADIAL_BLUR_CENTER_MAX)
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                    PARAMS_RADIAL_BLUR_PROTECT_MAX
                }

                else -> {
                    SimpleErrors.throwMessage("should not reach here.")
                    null
                }
            }
            return clz.cast(value)
        }

        /**
         * Returns the lower bound by the same rules: 0 for intensity and protect, and [0, 0] for
         * center.
         */
        fun <V> getMinVByKeyAs(clz: Class<V>, paramKey: String?): V? {
            val value: Any? = when {
                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                    PARAMS_RADIAL_BLUR_INTENSITY_MIN
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                    floatArrayOf(PARAMS_RADIAL_BLUR_CENTER_MIN, PARAMS_RADIAL_BLUR_CENTER_MIN)
                }

                TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                    PARAMS_RADIAL_BLUR_PROTECT_MIN
                }

                else -> {
                    SimpleErrors.throwMessage("should not reach here.")
                    null
                }
            }
            return clz.cast(value)
        }

    }

    /**
     * Starts with intensity 75 (getDefVByKeyAs reports 50 for that key), the center at 0.5, 0.5
     * and protect at its default of 30.
     */
    constructor() : this(75, PARAMS_RADIAL_BLUR_CENTER_DEF, PARAMS_RADIAL_BLUR_CENTER_DEF)

    constructor(ano: RadiusBlurModel) : this(ano.intensity, ano.centerX, ano.centerY, ano.protect)

    /**
     * Overwrites the fields in place, so holders of this instance keep their reference and see the
     * new values.
     */
    fun copyValueFrom(ano: RadiusBlurModel) {
        intensity = ano.intensity
        centerX = ano.centerX
        centerY = ano.centerY
        protect = ano.protect
    }

    fun copyValueFromPresetBean(bean: LensParamsPresetValueBean) {
        intensity = bean.radiusBlurIntensity
        centerX = bean.radiusBlurCenterX
        centerY = bean.radiusBlurCenterY
        protect = bean.radiusBlurProtect
    }

    /**
     * The center branch builds a new array on each call, so writing into it does not change the
     * model; use setVByKey instead.
     */
    fun <V> getVByKeyAs(clz: Class<V>, paramKey: String): V? {
        val value: Any? = when {
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                intensity
            }

            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                floatArrayOf(centerX, centerY)
            }

            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                protect
            }

            else -> {
                SimpleErrors.throwMessage("should not reach here.")
                null
            }
        }
        return clz.cast(value)
    }

    /**
     * Only fits intensity and protect: for the center key, casting the FloatArray to Integer
     * throws. For example, intensity 75 becomes progressOf(75f, 0f, 100f).
     */
    fun v2progress(paramKey: String): Float {
        val v = getVByKeyAs(java.lang.Integer::class.java, paramKey)
        val start = getMinVByKeyAs(java.lang.Integer::class.java, paramKey)
        val end = getMaxVByKeyAs(java.lang.Integer::class.java, paramKey)
        return MathUtils.progressOf(v!!.toFloat(), start!!.toFloat(), end!!.toFloat())
    }

    /**
     * Intensity and protect must receive a boxed Int, and a null or other type fails the cast.
     */
    fun setVByKey(paramKey: String?, v: Any?) {
        when {
            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_INTENSITY) -> {
                intensity = v as Int
            }

            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_CENTER) -> {
                // A null center is ignored and leaves the old values. Otherwise the array needs at
                // least two elements: index 0 is x, index 1 is y, and any extras are ignored.
                v ?: return
                v as FloatArray
                centerX = v[0]
                centerY = v[1]
            }

            TextUtils.equals(paramKey, PARAMS_RADIAL_BLUR_PROTECT) -> {
                protect = v as Int
            }

            else -> {
                SimpleErrors.throwMessage("should not reach here.")
            }
        }
    }

    /**
     * Compares the integers exactly but the center through MathUtils.FloatCompare.isEqual, rather
     * than the exact comparison of the generated equals.
     */
    fun isTheSameAsAno(ano: RadiusBlurModel): Boolean {
        if (intensity != ano.intensity) {
            return false
        }
        if (!MathUtils.FloatCompare.isEqual(centerX, ano.centerX)) {
            return false
        }
        if (!MathUtils.FloatCompare.isEqual(centerY, ano.centerY)) {
            return false
        }
        if (protect != ano.protect) {
            return false
        }
        return true
    }

}
