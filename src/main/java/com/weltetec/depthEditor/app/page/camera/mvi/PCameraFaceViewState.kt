/*
 * Beauty panel state keeping one selected parameter id and one preset list per tab, with the tab
 * choosing which pair the getters use. Slider values come from currentFaceArgs.paramValues, are
 * scaled to integers by a per-id multiplier, then mapped to a display ratio whose range depends on
 * whether the id is in the bipolar set. reloadParams refills the three lists in place, so any
 * state made by copy() shares those lists and sees the new presets.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.tune.beauty.BeautyParamConfigModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.beauty.tune.TuneItemPresets
import app.shader.DensityUtil
import kotlin.math.roundToInt

data class PCameraFaceViewState(
    val show: Boolean = false,
    val tab: CameraTab = CameraTab.FACE,
    val faceParamId: Int = -1,
    val shapeParamId: Int = -1,
    val facialParamId: Int = -1,
    val isShowCompareIcon: Boolean = true,

    val cameraFaceParamsList: ArrayList<BeautyParamConfigModel> = arrayListOf(),
    val cameraShapeParamsList: ArrayList<BeautyParamConfigModel> = arrayListOf(),
    val cameraFacialParamsList: ArrayList<BeautyParamConfigModel> = arrayListOf(),

    var currentFaceArgs: FaceBeautyArgs = FaceBeautyArgs(),

    val isRecordingLive: Boolean = false,

    val isShowShutterStyle: Boolean = false
) {


    /**
     * Desc:相机美白参数处理
     */
    fun getParamRatio(beautyParamId: Int): Float {
        // The value goes through a string to a float; e.g. a non-bipolar id storing 0.3 gives 30,
        // then (30+100)/200-0.5 = 0.15, while a bipolar id gives 30/100 = 0.3.
        val value = getParamValueString(beautyParamId).toFloat()
        val min = getMinParamValue(beautyParamId).toFloat()
        val max = getMaxParamValue().toFloat()
        val defaultValue = 0f

        return if (isParamBipolar(beautyParamId)) {
            0f + (value - min) / (max - min)
        } else {
            defaultValue + (value - min) / (max - min) - 0.5f
        }
    }

    /**
     * Flags are set on it.copy(), not on the list items, and VIP is cleared on every item when
     * subscribed.
     */
    fun buildParamList(): ArrayList<BeautyParamConfigModel> =
        ArrayList<BeautyParamConfigModel>().apply {
            getCurrentParamsList().forEach {
                val item = it.copy()
                item.isSelected = item.paramId == getCurrentParamId()
                item.progress = getParamRatio(it.paramId)
                item.isVip =
                    if (BillingManager.getInstance().isSubscribed()) false else item.isVip
                add(item)
            }
        }

    fun getCurrentParamId(): Int = when (tab) {
        CameraTab.FACE -> faceParamId
        CameraTab.SHAPE -> shapeParamId
        CameraTab.FACIAL -> facialParamId
    }

    fun getCurrentParamsList(): MutableList<BeautyParamConfigModel> = when (tab) {
        CameraTab.FACE -> cameraFaceParamsList
        CameraTab.SHAPE -> cameraShapeParamsList
        CameraTab.FACIAL -> cameraFacialParamsList
    }

    /**
     * More than four items get a fixed 20dp; otherwise screen width less 15dp padding on each side
     * and 48dp per item is split into size+1 equal gaps, so an empty list gets the whole
     * remainder.
     */
    fun getItemWidth(): Int {
        val size = getCurrentParamsList().size
        if (size > 4) return DensityUtil.dp2px(20f)
        val w2 = DensityUtil.getScreenWidth() - DensityUtil.dp2px(15f) * 2 - DensityUtil.dp2px(48f) * size
        val count = size + 1
        return w2 / count
    }

    fun getParamValueString(beautyParamId: Int): String {
        return getParamIntValue(beautyParamId).toString()
    }

    fun getMaxParamValue(): Int {
        return 100
    }

    /**
     * Bipolar ids range 0..100 and others -100..100, against a fixed max of 100.
     */
    fun getMinParamValue(beautyParamId: Int): Int {
        return if (isParamBipolar(beautyParamId)) {
            0
        } else {
            -100
        }
    }

    /**
     * A missing id reads as 0; id 400 scales by 500, ids 401, 407 and 412 by 200, others by 100,
     * e.g. 0.1 on id 400 gives 50.
     */
    fun getParamIntValue(beautyParamId: Int = getCurrentParamId()): Int {
        val value = currentFaceArgs.paramValues[beautyParamId] ?: 0f
        val times = when (beautyParamId) {
            400 -> 500f
            401, 407, 412 -> 200f
            else -> 100f
        }
        return (value * times).roundToInt()
    }

    fun reloadParams() {
        cameraFaceParamsList.clear()
        cameraFaceParamsList.addAll(TuneItemPresets.whitecamSkinItems)

        cameraShapeParamsList.clear()
        cameraShapeParamsList.addAll(TuneItemPresets.whitecamFaceItems)

        cameraFacialParamsList.clear()
        cameraFacialParamsList.addAll(TuneItemPresets.whitecamNoseEyeLipItems)
    }

    fun isFaceArgsReset(): Boolean {
        return currentFaceArgs.isReset()
    }

    /**
     * Uses exact float equality, and an empty map counts as all zero.
     */
    fun isAllParamsZero(): Boolean {
        return currentFaceArgs.paramValues.values.all { value ->
            value == 0f
        }
    }

    /**
     * A missing id counts as zero; the value is scaled by 100 whatever the id, so 0.004 rounds to
     * 0.
     */
    fun isParamZero(paramId: Int): Boolean {
        val sliderPos = currentFaceArgs.paramValues[paramId] ?: return true
        return (sliderPos * 100).roundToInt() == 0
    }

    fun isParamNonZero(paramId: Int): Boolean {
        return !isParamZero(paramId)
    }

    fun isParamBipolar(beautyParamId: Int): Boolean {
        return beautyParamId == 0 ||
                beautyParamId == 5 ||
                beautyParamId == 3 ||
                beautyParamId == 900 ||
                beautyParamId == 700 ||
                beautyParamId == 11 ||
                beautyParamId == 18 ||
                beautyParamId == 412 ||
                beautyParamId == 23 ||
                beautyParamId == 7 ||
                beautyParamId == 22 ||
                beautyParamId == 2 ||
                beautyParamId == 9 ||
                beautyParamId == 1
    }

    /**
     * Integer math on the current tab's id: for a non-bipolar id, progress 50 maps to
     * 50*200/100-100 = 0.
     */
    fun progressToValue(progress: Int): Int {
        // 0-100 转 min-max
        return progress * (getMaxParamValue() - getMinParamValue(getCurrentParamId())) / 100 + getMinParamValue(
            getCurrentParamId()
        )
    }

    /**
     * Inverse of progressToValue with truncating integer division; value 0 on a non-bipolar id
     * gives 100*100/200 = 50.
     */
    fun valueToProgress(ruleValue: Int): Int {
        // min-max 转 0-100
        return (ruleValue - getMinParamValue(getCurrentParamId())) * 100 / (getMaxParamValue() - getMinParamValue(
            getCurrentParamId()
        ))
    }
}
