/*
 * Snapshots the tune overlay model before and after an edit. apply and revert copy the matching
 * snapshot into the project's tune model when a model is given, then run the public redoAction or
 * undoAction if one is set. You use the builder by calling captureUndoModel, then
 * captureRedoModel. After that, finish either registers the op when the states differ or drops it,
 * while takeOp instead hands the op to the caller. Either path leaves the builder without an op,
 * so any later call on it throws.
 */
package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

import common.ErrorReporter
import app.operation.Operation

class TuneOverlayOp(opTipRes: Int) : Operation(opTipRes) {

    private var undoModel: TuneOverlayModel? = null
    private var redoModel: TuneOverlayModel? = null

    var redoAction: Runnable? = null
    var undoAction: Runnable? = null

    override fun apply(model: PrjFileModel?) {
        model?.run {
            renderModel.tuneModel.tuneOverlayModel.copyValueFrom(redoModel)
        }

        redoAction?.run()
    }

    override fun revert(model: PrjFileModel?) {
        model?.run {
            renderModel.tuneModel.tuneOverlayModel.copyValueFrom(undoModel)
        }

        undoAction?.run()
    }

    class TuneOverlayBuilder(
        private val project: PrjFileModel,
        opTipRes: Int
    ) {
        private var op: TuneOverlayOp? = TuneOverlayOp(opTipRes)

        private val redoModelSet get() = op!!.redoModel != null

        private val redoModelIsNull get() = op!!.redoModel == null

        private val undoModelIsNull get() = op!!.undoModel == null

        private val undoModelSet get() = op!!.undoModel != null

        /**
         * Both snapshots must exist. The op is detached before it is returned, so this builder can
         * give it out only once.
         */
        fun takeOp(): TuneOverlayOp {
            ErrorReporter.assertTrue { undoModelSet }
            ErrorReporter.assertTrue { redoModelSet }

            val temp = op!!
            op = null
            return temp
        }

        fun finish() {
            // Equal states mean the op is discarded instead of recorded.
            if (!op!!.undoModel!!.isTheSameAs(op!!.redoModel)) {
                project.opManager.addOperation(takeOp())
            }
            op = null
        }

        fun captureRedoModel(): TuneOverlayBuilder {
            // Once op has been cleared, `let` yields null and the trailing `!!` throws.
            return op?.let {
                ErrorReporter.assertTrue { redoModelIsNull }

                // Each snapshot is a new TuneOverlayModel built from the live overlay model.
                val redoModel = TuneOverlayModel(project.renderModel.tuneModel.tuneOverlayModel)
                it.redoModel = redoModel
                this
            }!!
        }

        fun captureUndoModel(): TuneOverlayBuilder {
            return op?.let {
                ErrorReporter.assertTrue { undoModelIsNull }

                val undoModel = TuneOverlayModel(project.renderModel.tuneModel.tuneOverlayModel)
                it.undoModel = undoModel
                this
            }!!
        }

    }
}
