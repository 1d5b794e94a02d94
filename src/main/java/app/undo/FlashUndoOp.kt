package app.undo

import app.operation.Operation
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter

/**
 * One undo step of the flash menu: the project's flash model when the edit started and when it
 * was committed, with an action run after each restore.
 */
class FlashUndoOp(opTipRes: Int) : Operation(opTipRes) {

    private var startModel: FlashModel? = null
    private var endModel: FlashModel? = null
    private var undoAction: Runnable? = null
    private var redoAction: Runnable? = null

    override fun apply(model: PrjFileModel?) {
        endModel?.let { model?.renderModel?.flashModel?.copyValueFrom(it) }
        redoAction?.run()
    }

    override fun revert(model: PrjFileModel?) {
        startModel?.let { model?.renderModel?.flashModel?.copyValueFrom(it) }
        undoAction?.run()
    }

    /**
     * FlashMenuPage captures "after" when the edit opens and "before" when it commits; the first
     * capture is the state undo returns to.
     */
    class FlashUndoBuilder(private val project: PrjFileModel, opTipRes: Int) {
        private var op: FlashUndoOp? = FlashUndoOp(opTipRes)

        private val liveModel: FlashModel get() = project.renderModel.flashModel

        fun captureAfterFlash(): FlashUndoBuilder {
            op!!.startModel = FlashModel(liveModel)
            return this
        }

        fun captureBeforeFlash(): FlashUndoBuilder {
            op!!.endModel = FlashModel(liveModel)
            return this
        }

        fun withBeforeAction(action: Runnable): FlashUndoBuilder {
            op!!.undoAction = action
            return this
        }

        fun withAfterAction(action: Runnable): FlashUndoBuilder {
            op!!.redoAction = action
            return this
        }

        /** Adds the step when the flash changed; either way the builder is spent. */
        fun commit() {
            val o = op ?: return
            ErrorReporter.assertTrue { o.startModel != null && o.endModel != null }
            if (!o.startModel!!.isTheSameAsAno(o.endModel!!)) {
                project.opManager.addOperation(o)
            }
            op = null
        }
    }
}
