/*
 * Exposes the frame's two author names from its name model, and opens the matching edit dialog by
 * fetching the item from its Provider and calling startEditing.
 */
package app.editor.menu

import di.Provider
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel
import app.watermark.AuthorName1EditItem
import app.watermark.AuthorName2EditItem

class NameWatermarkState(parentState : WatermarkPageState, private val name1DialogState:Provider<AuthorName1EditItem>, private val name2DialogState:Provider<AuthorName2EditItem>) : BaseFrameState(parentState) {
    fun getFrameNameModel2(): FrameNameModel = frameModel.frameNameModel
    fun getAuthorName12() = getFrameNameModel2().authorName1
    fun getAuthorName22() = getFrameNameModel2().authorName2
    fun openName1Dialog(){
        name1DialogState.get().startEditing()
    }
    fun openName2Dialog(){
        name2DialogState.get().startEditing()
    }
    /**
     * A plain flag with no side effects. WatermarkNameView reads it to hide the second name's
     * label and text while it is true.
     */
    private var changed = false
    fun setChanged(changed:Boolean){
        this.changed = changed
    }
    fun isChanged():Boolean{
        return this.changed
    }

}
