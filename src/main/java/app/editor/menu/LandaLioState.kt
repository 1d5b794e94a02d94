/*
 * Maps the frame's LandaLioModel type to colours: type 0 is black and type 1 is white. The readers
 * return false for both colours when the model is missing. The setters do nothing when the colour
 * is unchanged, and otherwise notify the frame change.
 */
package app.editor.menu

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.LandaLioModel

class LandaLioState(parentState: WatermarkPageState) :
    BaseFrameState(parentState) {
    val isBlack: Boolean
        get() {
            val model: LandaLioModel? = frameModel.getLandaLioModel()
            return if (model != null && model.getType() == 0) true else false
        }

    fun isWhite(): Boolean {
        val model: LandaLioModel? = frameModel.getLandaLioModel()
        return if (model != null && model.getType() == 1) true else false
    }

    fun setBlack() {
        // Unlike the readers, the setters assume the model is present.
        val landaLioModel: LandaLioModel = frameModel.getLandaLioModel()
        if (landaLioModel.getType() == 0) return;
        landaLioModel.setType(0)
        notifyFrameChanged()
    }

    fun setWhite() {
        val landaLioModel: LandaLioModel = frameModel.getLandaLioModel()
        if (landaLioModel.getType() == 1) return;
        landaLioModel.setType(1)
        notifyFrameChanged()
    }
}
