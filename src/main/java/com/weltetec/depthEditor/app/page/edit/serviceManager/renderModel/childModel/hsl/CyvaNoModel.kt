/*
 * Describes a square overlay: which top corner it sits in, the canvas point it observes given as
 * ratios, and whether it is shown. The companion computes the fixed sizes once.
 * calcMagnifierShowLeft turns the corner choice into a left x coordinate, while the copy
 * constructor, copyValueFromAno and isTheSameAsAno carry over and compare the same four fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl

import com.fasterxml.jackson.annotation.JsonIgnore

import app.render4.SimpleErrors
import app.shader.DensityUtil as DensityUtils
import app.util3.MathUtils

class CyvaNoModel() {
    companion object {
        val SHOW_POS_TYPE_LEFT_TOP = 0
        val SHOW_POS_TYPE_RIGHT_TOP = 1

        val SHOW_POS_MARGIN_HOR = DensityUtils.dpToPx(15f)
        val SHOW_POS_MARGIN_TOP = DensityUtils.dpToPx(19f)
        val SHOW_EDGE_SIZE = DensityUtils.dpToPx(110f).toFloat()
        val FRAME_RECT_LINE_WIDTH = DensityUtils.dpToPx(1f).toFloat()
        val MAGNIFICATION_TIMES = 2f
    }

    var showPosType = SHOW_POS_TYPE_LEFT_TOP

    // observe position in preview canvas
    var observeXRatioInCanvas = 0.5f//0-1
    var observeYRatioInCanvas = 0.5f//0-1

    /**
     * Jackson skips this field, so a deserialized model starts hidden, yet the copy helpers and
     * isTheSameAsAno still include it.
     */
    @JsonIgnore
    var show = false

    /**
     * Gives the left edge of a box SHOW_EDGE_SIZE wide. For example, with an edge of 330, a margin
     * of 45 and canvasW 1080, RIGHT_TOP gives 1080 - 330 - 45 = 705 and LEFT_TOP gives 45.
     */
    fun calcMagnifierShowLeft(canvasW: Float) = when (showPosType) {
        SHOW_POS_TYPE_LEFT_TOP -> SHOW_POS_MARGIN_HOR.toFloat()
        SHOW_POS_TYPE_RIGHT_TOP -> canvasW - SHOW_EDGE_SIZE - SHOW_POS_MARGIN_HOR
        else -> {
            // The 0f keeps this branch a Float if throwMessage returns.
            SimpleErrors.throwMessage("should not reach here.")
            0f
        }
    }

    constructor(ano: CyvaNoModel) : this() {
        this.show = ano.show
        this.showPosType = ano.showPosType
        this.observeXRatioInCanvas = ano.observeXRatioInCanvas
        this.observeYRatioInCanvas = ano.observeYRatioInCanvas
    }

    fun copyValueFromAno(ano: CyvaNoModel) {
        this.show = ano.show
        this.showPosType = ano.showPosType
        this.observeXRatioInCanvas = ano.observeXRatioInCanvas
        this.observeYRatioInCanvas = ano.observeYRatioInCanvas
    }

    fun isTheSameAsAno(ano: CyvaNoModel): Boolean {
        if (this.show != ano.show) {
            return false
        }

        if (this.showPosType != ano.showPosType) {
            return false
        }

        // The ratios are compared through MathUtils.FloatCompare.floatEquals, while show and
        // showPosType are compared directly.
        if (!MathUtils.FloatCompare.floatEquals(this.observeXRatioInCanvas, ano.observeXRatioInCanvas)) {
            return false
        }

        if (!MathUtils.FloatCompare.floatEquals(this.observeYRatioInCanvas, ano.observeYRatioInCanvas)) {
            return false
        }

        return true
    }
}
