/*
 * Connects a hex colour input to the shadow colour of the edit page's service manager. Activation
 * saves the current colour, so that resetColorOp can restore it, and each parsed colour is written
 * back straight away as a six-digit hex string.
 */
package color

import app.colorpick.HexColorInput
import di.Provider
import app.undo.FrameUndoOp
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

class ColorPanelController(
    modelProvider: Provider<PrjFileModel>,
    private val editContext: BaseEditPageContext
) : HexColorInput(modelProvider) {

    private var savedColor = 0

    override fun onActivate() {
        resetHexBuffer()
        savedColor = editContext.serviceManager.shadowController.colorValue
    }

    override fun onDeactivate() {
        // Runs a pending callback at most once, then clears it.
        pendingCallback?.let {
            it.run()
            pendingCallback = null
        }
    }

    override fun showColorSelectTip() {
        deactivate()
    }

    override fun resetColorOp() {
        onColorParsed(savedColor)
        deactivate()
    }

    override fun onColorParsed(color: Int) {
        editContext.serviceManager.shadowController.setColorHex(formatHex(color))
        resetHexBuffer()
    }

    /**
     * Alpha is dropped: 0x80FF0000 becomes "#FF0000".
     */
    private fun formatHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    override fun onColorComplete() = Unit

    override fun getColorValue(): Int = editContext.serviceManager.shadowController.colorValue

    /**
     * Returns null, so no undo builder is supplied for these colour changes.
     */
    override fun getColorCallback(): FrameUndoOp.FrameUndoBuilder? = null
}
