/*
 * Holds the body-retouch state of an edit: detected body keypoints and confidences, per-person
 * slider values, manual slim strokes and the manual boob setting. The copy constructor and
 * copyValueFrom run the same field-by-field copy. isDefaultValue tells whether any adjustment is
 * in effect, and isTheSameAs compares two states. On copy, per-person maps are rebuilt, while
 * keypoint arrays and manual slim entries are shared between source and copy.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.prilaren.beautycam.entity.ManualBoob
import com.prilaren.beautycam.entity.ManualSlim
import app.bezier.GeometryUtils
import kotlin.math.roundToInt

data class TuneBodyModel(
    var bodyCount: Int = 0,
    var bodyPoint: MutableList<FloatArray> = mutableListOf(),
    var bodyConfidences: MutableList<FloatArray> = mutableListOf(),
    var hasBodyDetected: Boolean = false,

    //单个人像的数据
    var bodyArgs: MutableList<TuneSinglePersonBodyArg> = mutableListOf(),
    var manualSlims: MutableList<ManualSlim> = mutableListOf(),
    var currentManualSlim: ManualSlim? = null,
    var manualBoob: ManualBoob = ManualBoob(),
) {

    /**
     * Rebuilds each per-person map as a fresh HashMap, so changing a copy's slider values leaves
     * the source unchanged. The lists take the source's FloatArray and ManualSlim objects by
     * reference.
     */
    constructor(ano: TuneBodyModel) : this(
        bodyCount = ano.bodyCount,
    ) {
        for (it in ano.bodyArgs) {
            this.bodyArgs.add(TuneSinglePersonBodyArg(HashMap(it.customArgs)))
        }
        this.bodyCount = ano.bodyCount
        this.bodyPoint.clear()
        this.bodyPoint.addAll(ano.bodyPoint)
        this.bodyConfidences.clear()
        this.bodyConfidences.addAll(ano.bodyConfidences)
        this.hasBodyDetected = ano.hasBodyDetected

        this.manualSlims.clear()
        this.manualSlims.addAll(ano.manualSlims)
        this.currentManualSlim = ano.currentManualSlim?.copy()
        this.manualBoob = ano.manualBoob.instanceCopy()
    }

    /**
     * Runs the constructor's copy in place on an existing instance, replacing the contents of
     * every list.
     */
    fun copyValueFrom(ano: TuneBodyModel) {
        bodyArgs.clear()
        for (it in ano.bodyArgs) {
            this.bodyArgs.add(TuneSinglePersonBodyArg(HashMap(it.customArgs)))
        }
        this.bodyCount = ano.bodyCount
        this.bodyPoint.clear()
        this.bodyPoint.addAll(ano.bodyPoint)
        this.bodyConfidences.clear()
        this.bodyConfidences.addAll(ano.bodyConfidences)
        this.hasBodyDetected = ano.hasBodyDetected

        this.manualSlims.clear()
        this.manualSlims.addAll(ano.manualSlims)
        this.currentManualSlim = ano.currentManualSlim?.copy()
        this.manualBoob = ano.manualBoob.instanceCopy()
    }


    /**
     * True when there are no per-person entries or when every entry rounds to zero.
     */
    fun isCustomDefaultValue(): Boolean {
        if (bodyArgs.isNotEmpty()) {
            bodyArgs.forEach {
                if (it.isDefaultValue().not()) {
                    return false
                }
            }
        }
        return true
    }

    fun isDefaultValue(): Boolean {
        return isCustomDefaultValue() && isManualSlimDefaultValue() && isManualBoobDefaultValue()
    }

    fun isManualBoobDefaultValue(): Boolean {
        return !manualBoob.isSelfUse()
    }

    /**
     * Any committed manual slim counts as an edit. With none committed, the result is false only
     * if a pending stroke has an intensity that GeometryUtils.isZero rejects.
     */
    fun isManualSlimDefaultValue(): Boolean {
        return if (manualSlims.isEmpty()) {
            val currentManualSlim = this.currentManualSlim
            if (currentManualSlim != null) {
                GeometryUtils.isZero(currentManualSlim.intensity)
            } else {
                true
            }
        } else {
            false
        }
    }


    /**
     * Keypoints and confidences are not compared here. bodyArgs match through data-class equality
     * of their maps.
     */
    fun isTheSameAs(ano: TuneBodyModel): Boolean {
        if (this.hasBodyDetected != ano.hasBodyDetected) {
            return false
        }
        if (this.bodyArgs != ano.bodyArgs) {
            return false
        }
        if (this.bodyCount != ano.bodyCount) {
            return false
        }
        if (this.manualSlims != ano.manualSlims) {
            return false
        }
        if (this.currentManualSlim != ano.currentManualSlim) {
            return false
        }
        if (this.manualBoob != ano.manualBoob) {
            return false
        }
        return true
    }

    data class TuneSinglePersonBodyArg(
        var customArgs: MutableMap<Int, Float> = HashMap(),
    ) {
        /**
         * Scales each value to percent and rounds it, so 0.004 gives 0 and still counts as
         * default, while 0.006 gives 1 and does not.
         */
        fun isDefaultValue(): Boolean {
            customArgs.forEach { (_, value) ->
                if ((value * 100).roundToInt() != 0) {
                    return false
                }
            }
            return true
        }
    }

}
