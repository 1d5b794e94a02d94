package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region

import android.content.res.Resources

/**
 * The magnifier shown while painting a mask: which corner it sits in (0 left, 1 right), how much
 * it magnifies, the edge it keeps clear, and the point it watches as ratios of the canvas.
 */
class LanvaVoMagnifierModel() {
    /** Whether the magnifier is on screen (the AI erase frames show it while one is drawn). */
    var show: Boolean = false
    var showPosType: Int = 0
    var magnificationTimes: Float = 2f
    var showEdgeSize: Float = getDp(140f)
    private var observeXRatio: Float = 0.5f
    private var observeYRatio: Float = 0.5f

    fun setObserveXRatioInCanvas(ratio: Float) {
        observeXRatio = ratio
    }

    fun setObserveYRatioInCanvas(ratio: Float) {
        observeYRatio = ratio
    }

    fun getObserveXRatioInCanvas(): Float = observeXRatio

    fun getObserveYRatioInCanvas(): Float = observeYRatio

    fun copyValueFromAno(ano: LanvaVoMagnifierModel) {
        showPosType = ano.showPosType
        magnificationTimes = ano.magnificationTimes
        showEdgeSize = ano.showEdgeSize
        observeXRatio = ano.observeXRatio
        observeYRatio = ano.observeYRatio
    }

    companion object {
        @JvmStatic
        fun getDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
    }
}
