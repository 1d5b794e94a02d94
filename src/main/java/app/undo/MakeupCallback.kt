package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair

/**
 * Called after a makeup operation is undone or redone, with the pair that is in force again and
 * the face it belongs to.
 */
fun interface MakeupCallback {
    fun onRestored(pair: MakeupBeanPair?, faceIndex: Int?)
}
