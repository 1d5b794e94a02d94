package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Color
import app.page.panel.BasePanelState

/**
 * The makeup pen's palette: an HSV picker opened from the pen panel's palette button on the
 * current tool's colour. Done hands the picked colour to the pen as a recent colour of that tool
 * (which also selects it); cancel keeps the old one.
 */
class MakeupPaletteMenu(private val pen: MakeupPenPanel2) : BasePanelState(pen.fileModel) {

    /** Android HSV: hue 0..360, saturation and value 0..1. */
    val hsv = FloatArray(3)

    /** Set when the colour changes from outside the picker, so the view moves its pointers. */
    private var pointersStale = true

    fun open() {
        val current = pen.getTabColor() ?: "#FFFFFF"
        val color = try {
            Color.parseColor(current)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
        Color.colorToHSV(color, hsv)
        pointersStale = true
        activate()
        dispatchRefresh()
    }

    /** The hue as a fraction of the hue bar (0..1). */
    fun getHueFraction(): Float = hsv[0] / 360f

    fun setHueFraction(fraction: Float) {
        hsv[0] = fraction.coerceIn(0f, 1f) * 360f
        pointersStale = true
        dispatchRefresh()
    }

    fun setSaturationValue(saturation: Float, value: Float) {
        hsv[1] = saturation.coerceIn(0f, 1f)
        hsv[2] = value.coerceIn(0f, 1f)
        dispatchRefresh()
    }

    fun consumePointersStale(): Boolean {
        val stale = pointersStale
        pointersStale = false
        return stale
    }

    fun getColorInt(): Int = Color.HSVToColor(hsv)

    fun getColorHex(): String = String.format("#%06X", 0xFFFFFF and getColorInt())

    fun done() {
        pen.addRecentColor(getColorHex())
        deactivate()
        dispatchRefresh()
    }

    fun cancel() {
        deactivate()
        dispatchRefresh()
    }
}
