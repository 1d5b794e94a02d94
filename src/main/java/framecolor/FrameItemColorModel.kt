/*
 * Drives an HSV color menu for a frame item, writing each pick into the render model's frame
 * "color" value. onActivate loads the color and any pending hue, then saves the frame color, hue
 * and hex in effect so that commitOp can restore them. Hue and saturation/value changes are
 * ignored unless active. Otherwise they rebuild a color with Color.HSVToColor, store its hex
 * string here and in the frame, and preview it. commitCustomColorOp instead keeps the current hex
 * as the frame color.
 */
package framecolor

import android.graphics.Color

import analytics.BeautyEventTracker

import app.colormenu2.BaseHsvColorMenu
import di.Provider
import app.undo.FrameUndoOp

import color.ColorPanelController

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

class FrameItemColorModel(
    supplier: Provider<PrjFileModel>,
    private val pageContext: BaseEditPageContext,
) : BaseHsvColorMenu(supplier) {
    private var colorHex = "#ffffff"
    private var originalColorHex: String = "#ffffff"
    private var initialHue = 0f
    /**
     * Snapshot taken in onActivate: originalColorHex is the frame value, initialHue and
     * initialColorHex are this menu's state.
     */
    private var initialColorHex = "#ffffff"

    override fun setColorHex(colorHexStr: String?) {
        // A null string falls back to white.
        colorHex = colorHexStr ?: "#ffffff"
    }

    /**
     * Drops the alpha byte and prints six upper-case hex digits: 0xFF336699 gives "#336699",
     * 0x80FF0000 gives "#FF0000", 0xFF0000FF gives "#0000FF".
     */
    fun formatHex(color:Int): String {
        var color = color and 0x00FFFFFF
        return "#%06X".format(color)
    }

    override fun readHexColor() = colorHex

    override fun onDragEnd() {
    }

    fun onDragStart() {
    }

    // Restores the frame color and hue captured when the menu was activated.
    override fun commitOp() {
        frameColor = originalColorHex
        hue = initialHue
        // Restoring colorHex as well makes readHexColor report the restored color, not the last
        // pick.
        colorHex = initialColorHex
        refreshPreview()
    }

    override fun commitCustomColorOp() {
        // Unlike commitOp, this keeps the current pick as the frame color.
        frameColor = colorHex
        BeautyEventTracker
            .trackEditMakeupBrushPaletteColorSave()
        refreshPreview()
    }

    override fun applyToFrame() {
    }

    override fun onDeactivate() {
       onChange?.run()
    }

    override fun refreshPreview() {
        super.refreshPreview()
    }

    override fun reset() {
        super.reset()
    }

    override fun onActivate() {
        refreshFromColor()
        // The pending hue is applied after refreshFromColor and before the snapshot, so commitOp
        // restores the state that includes it; clearing pendingHue makes it one-shot.
        pendingHue?.let { setHue(it) }
        originalColorHex = frameColor ?: "#ffffff"
        initialHue = hue
        initialColorHex = colorHex
        pendingHue = null
        frameColor = colorHex
    }

    override fun setupPanel() {
        pageContext.serviceManager.screenController.apply {
            // Whenever the screen controller runs its pending callback, the menu reloads its state
            // from the color.
            setPendingCallback {
                refreshFromColor()
            }
            activate()
        }
    }

    override fun createSlider(): FrameUndoOp.FrameUndoBuilder {
        return FrameUndoOp.FrameUndoBuilder(
            fileModel.get(),
            R.string.op_tip_frame_item_color_select
        ).getAnimDuration()
    }

    /** The frame's "color" value in the render model, as ColorFramePanel edits it. */
    private var frameColor: String?
        get() = fileModel.get().renderModel.frameModel.getValue("color") as String?
        set(value) = fileModel.get().renderModel.frameModel.setValue("color", value)

    /**
     * Set from outside and used only by the next onActivate.
     */
    private var pendingHue: Float? = null
    fun setPendingHue(hue: Float?) {
        pendingHue = hue
    }

    fun setColor(color:Int) {
        // Only updates colorHex; the frame value and hsv stay as they are until another setter
        // writes them.
        setColorHex(formatHex(color))
    }

    override fun setSaturationValue(first: Float, second: Float) {
        if (!active) return
        // first becomes saturation and second value, both in 0..1; unlike setHue this does not set
        // changed.
        hsv[1] = first
        hsv[2] = second
        val c = Color.HSVToColor(hsv)
        setColorHex(FrameModelHelper.colorInt2ColorHexString(c))
        frameColor = colorHex
        applyPreview()
    }

    override fun setHue(hueProgress: Float) {
        if (!active) return
        hue = hueProgress
        // Progress 0..1 is scaled to degrees, e.g. 0.5 gives 180°, which with saturation and value
        // at 1 yields 0xFF00FFFF (cyan).
        hsv[0] = hueProgress * 360f
        val c = Color.HSVToColor(hsv)
        val colorHexStr = FrameModelHelper.colorInt2ColorHexString(c)
        setColorHex(colorHexStr)
        changed = true
        frameColor = colorHex
        applyPreview()
    }

    override fun bindSaturationSlider() {
    }
}
