/*
 * Checks, group by group, whether the edit values held in an AdjustRenderArgs or a TuneModel are
 * still at their defaults, and whether motion blur would have a visible effect. Most checks read
 * adjustValuesMap, which is keyed by Long ids. Each id that is present is passed, together with a
 * named key, to a parameter helper's default test. An id that is absent counts as default. The
 * object keeps no state, so its methods can be called in any order.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import app.tune.color.TuneColorValues
import com.weltetec.adjustfilter.colorgrading.bean.ColorEditBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslParamHelper
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.lowlevel.FeatureConfig
import app.edit.tune2.TuneAdjustValues
import app.dispersion.DispersionParams
import qq.GlowParams
import app.tune.grain.TuneGrainValues
import app.tune5.TuneLightParams
import app.util3.MathUtils
import app.motion.tune.MotionParamStore
import app.tune.vignette.VignetteParams
import app.tune.WhiteBalanceValues

object TuneModelHelper {
    /**
     * 调节参数是否全部为默认值
     */
    fun isDefaultAdjustRenderArgs(adjustRenderArgs: AdjustRenderArgs): Boolean {
        // The groups are ANDed left to right, so the first group that is off its default ends the
        // check. Vignette, dispersion, legacy HSL and the TuneModel checks for color grading,
        // filter and overlay are not part of this result.
        return isNewHSLAllParamsDefaultValue(adjustRenderArgs)
                && isLightDefaultValue(adjustRenderArgs)
                && isColorDefaultValue(adjustRenderArgs)
                && isWhiteBalanceDefaultValue(adjustRenderArgs)
                && isGlowDefaultValue(adjustRenderArgs)
                && isDetailDefaultValue(adjustRenderArgs)
                && isGrainDefaultValue(adjustRenderArgs)
                && isCurveDafaultValue(adjustRenderArgs)
                && isMotionBlurDefaultValue(adjustRenderArgs)
    }

    /**
     * Both HSL parts must be default: the eight fixed color channels and every picked color.
     */
    fun isNewHSLAllParamsDefaultValue(adjustRenderArgs: AdjustRenderArgs) =
        isNewHSLDefaultColorDefaultValue(adjustRenderArgs) && isNewHSLPickColorDefaultValue(adjustRenderArgs)

    fun isNewHSLDefaultColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        // Only these eight keys are checked. Any other entry in defaultColors has no effect on the
        // result.
        arrayOf(
            HslParamHelper.keyBlue,
            HslParamHelper.keyCyan,
            HslParamHelper.keyGreen,
            HslParamHelper.keyRed,
            HslParamHelper.keyMagenta,
            HslParamHelper.keyPurple,
            HslParamHelper.keyYellow,
            HslParamHelper.keyOrange
        ).forEach {
            // A color without a model counts as default.
            if (adjustRenderArgs.hslUIModel.defaultColors[it]?.isDefaultValue() == false) {
                return false
            }
        }
        return true
    }

    fun isNewHSLPickColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        // An empty pickColors list counts as default. Otherwise every picked color must report its
        // own default.
        adjustRenderArgs.hslUIModel.pickColors.forEach {
            if (!it.isDefaultValue()) {
                return false
            }
        }
        return true
    }

    /**
     * Reads a flag stored on the args instead of inspecting hslUIModel. isDefaultAdjustRenderArgs
     * does not call it and uses the new HSL checks instead.
     */
    fun isHSLDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        return adjustRenderArgs.isHslDefaultValue
    }

    /**
     * Each value-map check below follows the same pattern. An id missing from the map passes. A
     * present id is compared with the default for its paired named key, and the first differing
     * value returns false. For example, a map holding only 42L with a value other than the blacks
     * default returns false at the first test, while an empty map returns true.
     */
    fun isLightDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(42L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.blacksKey,
                    map[42L]
                )
            ) {
                return false
            }
            if (map.containsKey(43L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.whitesKey,
                    map[43L]
                )
            ) {
                return false
            }
            if (map.containsKey(8L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.shadowsKey,
                    map[8L]
                )
            ) {
                return false
            }
            if (map.containsKey(11L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.ambienceKey,
                    map[11L]
                )
            ) {
                return false
            }
            if (map.containsKey(1L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.contrastKey,
                    map[1L]
                )
            ) {
                return false
            }

            if (map.containsKey(9L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.highlightsKey,
                    map[9L]
                )
            ) {
                return false
            }

            if (map.containsKey(0L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.brightnessKey,
                    map[0L]
                )
            ) {
                return false
            }

            if (map.containsKey(5L) && !TuneLightParams.isDefaultValue(
                    TuneLightParams.exposureKey,
                    map[5L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks four ids (7, 15, 3, 19) with TuneColorValues.isDefault, pairing them with the fade,
     * hue, saturation and vibrance keys.
     */
    fun isColorDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(7L) && !TuneColorValues.isDefault(
                    TuneColorValues.fadeKey,
                    map[7L]
                )
            ) {
                return false
            }
            if (map.containsKey(15L) && !TuneColorValues.isDefault(
                    TuneColorValues.hueKey,
                    map[15L]
                )
            ) {
                return false
            }
            if (map.containsKey(3L) && !TuneColorValues.isDefault(
                    TuneColorValues.saturationKey,
                    map[3L]
                )
            ) {
                return false
            }
            if (map.containsKey(19L) && !TuneColorValues.isDefault(
                    TuneColorValues.vibranceKey,
                    map[19L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks only two ids, 10 and 2, paired with the temperature and tint keys.
     */
    fun isWhiteBalanceDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(10L) && !WhiteBalanceValues.isDefaultValue(
                    WhiteBalanceValues.tempKey,
                    map[10L]
                )
            ) {
                return false
            }
            if (map.containsKey(2L) && !WhiteBalanceValues.isDefaultValue(
                    WhiteBalanceValues.tintKey,
                    map[2L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks a single id, 16. A map without it counts as default.
     */
    fun isGlowDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(16L) && !GlowParams.isDefault(
                    GlowParams.key,
                    map[16L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks four ids (4, 36, 22, 18) through TuneAdjustValues.equalsDefault, pairing them with
     * the sharpen, clarity, blur and structure keys.
     */
    fun isDetailDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(4L) && !TuneAdjustValues.equalsDefault(
                    TuneAdjustValues.sharpenKey,
                    map[4L]
                )
            ) {
                return false
            }
            if (map.containsKey(36L) && !TuneAdjustValues.equalsDefault(
                    TuneAdjustValues.clarityKey,
                    map[36L]
                )
            ) {
                return false
            }
            if (map.containsKey(22L) && !TuneAdjustValues.equalsDefault(
                    TuneAdjustValues.blurKey,
                    map[22L]
                )
            ) {
                return false
            }
            if (map.containsKey(18L) && !TuneAdjustValues.equalsDefault(
                    TuneAdjustValues.structureKey,
                    map[18L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks id 12 for the grain amount and 1201–1203 for highlight, size and roughness. All four
     * must be at default, or be absent, for this to return true.
     */
    fun isGrainDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(12L) && !TuneGrainValues.isEqualToDefault(
                    TuneGrainValues.amountKey,
                    map[12L]
                )
            ) {
                return false
            }
            if (map.containsKey(1201L) && !TuneGrainValues.isEqualToDefault(
                    TuneGrainValues.highlightKey,
                    map[1201L]
                )
            ) {
                return false
            }
            if (map.containsKey(1202L) && !TuneGrainValues.isEqualToDefault(
                    TuneGrainValues.sizeKey,
                    map[1202L]
                )
            ) {
                return false
            }
            if (map.containsKey(1203L) && !TuneGrainValues.isEqualToDefault(
                    TuneGrainValues.roughnessKey,
                    map[1203L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true when a freshly built ColorEditBean matches the model's bean. It also returns
     * true whenever FeatureConfig reports color grading as default, in which case the bean
     * comparison no longer decides the result.
     */
    fun isColorGradingDefaultValue(tuneModel: TuneModel): Boolean {
        return ColorEditBean().isTheSameAsAno(tuneModel.colorEditBean) || FeatureConfig.getInstance().isColorGradingDefault()
    }

    fun isFilterDefaultValue(tuneModel: TuneModel): Boolean {
        // A filter id of -1 is the only value treated as "no filter".
        return tuneModel.velvoZoModel.filterId == -1
    }

    fun isOverlayDefaultValue(tuneModel: TuneModel): Boolean {
        // An overlay id of -1L is the only value treated as "no overlay".
        return tuneModel.tuneOverlayModel.overlayId == -1L
    }

    /**
     * Checks a single id, 6, through VignetteParams.isEqualTo. It is not part of
     * isDefaultAdjustRenderArgs.
     */
    fun isVignetteDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(6L) && !VignetteParams.isEqualTo(
                    VignetteParams.key,
                    map[6L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Checks ids 26–29 against the radius, strength, X and Y dispersion keys. It is not part of
     * isDefaultAdjustRenderArgs.
     */
    fun isDispersionDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap?.let { adjustValuesMap ->
            if (adjustValuesMap.containsKey(26L) && !DispersionParams.isDefault(
                    DispersionParams.radiusKey,
                    adjustValuesMap[26L]
                )
            ) {
                return false
            }

            if (adjustValuesMap.containsKey(27L) && !DispersionParams.isDefault(
                    DispersionParams.strengthKey,
                    adjustValuesMap[27L]
                )
            ) {
                return false
            }

            if (adjustValuesMap.containsKey(28L) && !DispersionParams.isDefault(
                    DispersionParams.dispersionXKey,
                    adjustValuesMap[28L]
                )
            ) {
                return false
            }

            if (adjustValuesMap.containsKey(29L) && !DispersionParams.isDefault(
                    DispersionParams.dispersionYKey,
                    adjustValuesMap[29L]
                )
            ) {
                return false
            }
        }
        return true
    }

    fun isCurveDafaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        // The decision is left entirely to the curve point data's own default test.
        return adjustRenderArgs.curvePointData.isDefaultValue()
    }

    /**
     * Checks ids 23–25 against the angle, distance and enhance keys. A missing id counts as
     * default, as in the other groups.
     */
    fun isMotionBlurDefaultValue(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap?.let { adjustValuesMap ->
            if (adjustValuesMap.containsKey(23L) && !MotionParamStore.isEqualToDefault(
                    MotionParamStore.angleKey,
                    adjustValuesMap[23L]
                )
            ) {
                return false
            }

            if (adjustValuesMap.containsKey(24L) && !MotionParamStore.isEqualToDefault(
                    MotionParamStore.distanceKey,
                    adjustValuesMap[24L]
                )
            ) {
                return false
            }

            if (adjustValuesMap.containsKey(25L) && !MotionParamStore.isEqualToDefault(
                    MotionParamStore.enhanceKey,
                    adjustValuesMap[25L]
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Unlike the default checks, this method needs ids 24 and 25 to be present, and a missing one
     * means no effect. Id 23, paired with the angle key above, is ignored.
     */
    fun isMotionBlurHasEffect(adjustRenderArgs: AdjustRenderArgs): Boolean {
        adjustRenderArgs.adjustValuesMap.let { map ->
            if (map.containsKey(24L).not()) return false
            if (map.containsKey(25L).not()) return false

            // Both values are compared with 0.0 using FloatCompare's equality. If either one
            // equals zero, the result is false. For example, 24→0.5 and 25→0 gives false, while
            // 24→0.5 and 25→1 gives true.
            if (!MathUtils.FloatCompare.isEqual(0.0, map[24L]!!)) {
                if (!MathUtils.FloatCompare.isEqual(0.0, map[25L]!!)) {
                    return true
                }
            }
        }

        return false
    }

}
