package app.editor.menu

/**
 * Maps frameCoverType 0 to cover frame and 1 to joint frame, written through the "cover" key.
 */
class CoverWatermarkState(parentState: WatermarkPageState) : BaseFrameState(parentState) {

    fun isCoverFrame() = getFrameModel().frameCoverType == 0
    fun isJointFrame() = getFrameModel().frameCoverType == 1

    fun setCoverFrame(){
        // Choosing the current type returns early so listeners are not notified without a change.
        if(getFrameModel().frameCoverType == 0) return
        getFrameModel().setValue("cover",0)
        notifyFrameChanged()
    }
    fun setJointFrame(){
        if(getFrameModel().frameCoverType == 1) return
        getFrameModel().setValue("cover",1)
        notifyFrameChanged()
    }
}
