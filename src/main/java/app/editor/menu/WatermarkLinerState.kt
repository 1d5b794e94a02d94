/*
 * Exposes the frame's "watermark_liner" value as an Int, along with its default for the current
 * frame id. The property setter writes without notifying; setWatermarkLinerAndNotify also
 * dispatches the frame change.
 */
package app.editor.menu

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper

class WatermarkLinerState (parentState: WatermarkPageState) : BaseFrameState(parentState) {
    val defaultWatermarkLiner: Int
        get() = FrameModelHelper.getDefValue(frameModel.frameId, "watermark_liner") as Int
    var watermarkLiner: Int
        get() = frameModel.getValue("watermark_liner") as Int
        set(ruleValue) {
            frameModel.setValue("watermark_liner", ruleValue)
        }

    fun setWatermarkLinerAndNotify(ruleValue: Int) {
        frameModel.setValue("watermark_liner", ruleValue)
        notifyFrameChanged()
    }

    fun finishWatermarkLinerEdit() {}
}
