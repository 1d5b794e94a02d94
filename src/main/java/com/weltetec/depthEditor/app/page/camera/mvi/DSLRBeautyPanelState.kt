/*
 * Holds DSLR beauty panel state, where customArgs stores each parameter as a fraction that the
 * getters scale by 100 and round. items rebuilds the preset list on every read with selection, VIP
 * lock and slider progress. Zero-based parameters span 0..100 and all others span -100..100.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R
import app.beauty8.BeautyPresets
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * DSLR 美颜面板的UI状态
 */
data class DSLRBeautyPanelState(
    val show: Boolean = false,
    val categoryId: Int = BeautyPresets.TYPE_NONE,
    val paramId: Int = -1,
    val presetId: Int = BeautyPresets.LEVEL_NONE,
    var customArgs: MutableMap<Int, Float> = HashMap(),
    val cameraRes: Int = R.drawable.cam_icon_shot02,
    val freeTryCounts: Int = 0,
    var recordingLivePhoto: Boolean = false,
    var useShutterStyle: Boolean = false,
) {
    /**
     * Recomputed on each access, so flags always follow the current paramId, presetId and
     * customArgs.
     */
    val items: List<DSLRBeautyParamsState>
        get() = BeautyPresets.presetList.map {
            val item = DSLRBeautyParamsState(it.type, it.model.copy())
            when (it.type) {
                BeautyPresets.TYPE_NONE -> {
                    // The VIP lock shows only when the preset is VIP and the user isn't
                    // subscribed.
                    item.model.isVip = it.model.isVip && !BillingManager.getInstance().isSubscribed
                    item.model.isSelected = it.model.paramId == this.paramId
                    item.model.progress = getNormalizedValue(item.model.paramId)
                }

                BeautyPresets.TYPE_SINGLE -> {
                    item.model.isSelected = it.model.paramId == this.presetId
                }
            }
            item
        }

    val step: Float
        get() = 5f

    fun getMaxValue(): Int {
        return 100
    }

    fun getMinValue(paramId: Int = this.paramId): Int {
        return if (isZeroBasedParam(paramId)) {
            0
        } else {
            -100
        }
    }

    fun getIntValue(paramId: Int = this.paramId): Int {
        return ((customArgs[paramId] ?: 0f) * 100).roundToInt()
    }

    fun isValueZero(paramId: Int): Boolean {
        // A missing entry counts as zero, and so does any value that rounds to 0 at percent scale:
        // 0.004 becomes 0.4, which rounds to 0.
        return customArgs[paramId]?.let { (it * 100).roundToInt() == 0 } ?: true // 初始值是0的，如果没赋值也算作0
    }

    fun hasValue(paramId: Int): Boolean {
        return !isValueZero(paramId)
    }

    fun getValueText(paramId: Int): String {
        return ((customArgs[paramId] ?: 0f) * 100).roundToInt().toString()
    }

    /**
     * For a zero-based id, 0.3 becomes 30 over 0..100 and returns 0.3. For any other id,
     * (30+100)/200-0.5 gives 0.15, so results span -0.5..0.5.
     */
    fun getNormalizedValue(paramId: Int): Float {
        val value = getValueText(paramId).toFloat()
        val min = getMinValue(paramId).toFloat()
        val max = getMaxValue().toFloat()
        return if (isZeroBasedParam(paramId)) {
            (value - min) / (max - min)
        } else {
            (value - min) / (max - min) - 0.5f
        }
    }

    /**
     * Only these ids use the 0..100 range; every other id is centered on 0.
     */
    fun isZeroBasedParam(paramId: Int): Boolean {
        return paramId == 0
                || paramId == 5
                || paramId == 3
                || paramId == 900
                || paramId == 700
                || paramId == 11
                || paramId == 18
                || paramId == 412
    }
}
