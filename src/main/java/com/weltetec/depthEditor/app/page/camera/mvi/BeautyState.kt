/*
 * Immutable camera beauty-panel state that acts as a CameraFeatureGate, allowing the feature
 * exactly when show is true. currentValue uses usesVideoOrDefaultAdjust to pick which slider value
 * is live, and toString is written by hand.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.topbar2.BeautyParamsData

/**
 * 相机 美颜
 */
data class BeautyState(
    val show: Boolean = false,
    val teldeFen: Int = 0,
    val isVideoMode: Boolean = false,
    val beautySkin: Int = 30,
    val beautyShape: Int = 0,
    val adjustMode: Int = 0,
    val beautyParamsList: ArrayList<BeautyParamsData> = ArrayList(),
    val canDalnoTor: Boolean = true,
    val beautySkinMap: Map<Int, Int> = hashMapOf(),
    val beautyShapeMap: Map<Int, Int> = hashMapOf(),

    val hideBeautyIcon: Boolean = false,
): CameraFeatureGate {
    override fun isAllowed(): Boolean { return show }

    /**
     * 当前调节的美颜值：beautySkin 或 beautyShape
     */
    fun currentValue(): Int {
        // Example: isVideoMode false and adjustMode 1 gives beautyShape (default 0); with
        // adjustMode 0 it gives beautySkin (default 30).
        return if (usesVideoOrDefaultAdjust()) beautySkin else beautyShape
    }

    /**
     * 是视频模式，或 adjustMode 为 0
     */
    fun usesVideoOrDefaultAdjust(): Boolean {
        return isVideoMode || adjustMode == 0
    }

    override fun toString(): String {
        // The log label is CameraBottomBeautyState, not the class name, and every field is listed
        // by hand, so a new field must be added here to show in logs.
        return "CameraBottomBeautyState(show=$show, teldeFen=$teldeFen, isVideoMode=$isVideoMode, beautySkin=$beautySkin, beautyShape=$beautyShape, adjustMode=$adjustMode, beautyParamsList=$beautyParamsList, canDalnoTor=$canDalnoTor, beautySkinMap=$beautySkinMap, beautyShapeMap=$beautyShapeMap, hideBeautyIcon=$hideBeautyIcon)"
    }
}
