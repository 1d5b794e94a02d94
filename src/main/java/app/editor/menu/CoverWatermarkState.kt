/*
 * Switches the frame model's "cover" value between 0 (cover) and 1 (joint), and notifies listeners
 * only when the value actually changes.
 */
package app.editor.menu

class CoverWatermarkState(parentState: WatermarkPageState) : BaseFrameState(parentState) {

    fun isCoverFrame() = frameModel.frameCoverType == 0
    fun isJointFrame() = frameModel.frameCoverType == 1

    fun setCoverFrame(){
        if(frameModel.frameCoverType == 0) return
        frameModel.setValue("cover",0)
        notifyFrameChanged()
    }
    fun setJointFrame(){
        if(frameModel.frameCoverType == 1) return
        frameModel.setValue("cover",1)
        notifyFrameChanged()
    }
}
