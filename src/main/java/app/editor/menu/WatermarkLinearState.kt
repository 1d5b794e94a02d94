package app.editor.menu

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper

/**
 * The watermark page's liner tab: edits the editing frame's "watermark_liner" value, the value
 * WatermarkLinerPresenter edits on the frame edit page. Cancel on the page restores the saved frame.
 */
class WatermarkLinearState(parentState: WatermarkPageState) : BaseFrameState(parentState) {

    /** The stored value as an int; a fraction is truncated toward zero. */
    val watermarkLiner: Int
        get() = (frameModel.getValue("watermark_liner") as Number).toInt()

    val defaultWatermarkLiner: Int
        get() = (FrameModelHelper.getDefValue(frameModel.frameId, "watermark_liner") as Number).toInt()

    /** A drag starts: nothing is written until the first value arrives. */
    fun onHide() {
    }

    /** While dragging: the value is written and the page redrawn. */
    fun setWatermarkLinerAndNotify(watermarkLiner: Int) {
        frameModel.setValue("watermark_liner", watermarkLiner)
        notifyFrameChanged()
    }

    /** At the end of a drag the final value is stored once more. */
    fun setWatermarkLiner(watermarkLiner: Int) {
        frameModel.setValue("watermark_liner", watermarkLiner)
        notifyFrameChanged()
    }
}
