/*
 * Records copies of the local toning model from before and after an edit, plus optional extra
 * actions. In the builder, begin copies the starting state and stores the undo action. finish
 * copies the end state, hands the op to the project's operation manager and clears it so the next
 * pair starts fresh. apply and revert copy the stored state into the project's tune model and then
 * always run the matching action.
 */
package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

import common.ErrorReporter
import app.operation.Operation

/**
 * Undoable change of the local toning settings.
 */
class PrinoNexOp(opTips: Int) : Operation(opTips) {
    var undoModel: PrinoNexModel? = null

    var redoModel: PrinoNexModel? = null

    var undoAction: Runnable? = null
    var redoAction: Runnable? = null
    override fun apply(model: PrjFileModel?) {
        // A missing redo model or project skips the copy, but redoAction still runs.
        if (redoModel != null && model != null) {
            model.renderModel.tuneModel.prinoNexModel.copyValueFrom(redoModel!!)
        }

        if (redoAction != null) redoAction!!.run()
    }

    override fun revert(model: PrjFileModel?) {
        if (model != null) {
            // undoModel must be set whenever a model is given.
            model.renderModel.tuneModel.prinoNexModel.copyValueFrom(undoModel!!)
        }

        if (undoAction != null) undoAction!!.run()
    }

    class PrinoNexBuilder(
        private val project: PrjFileModel?,
        private val opTips: Int
    ) {
        private var op: PrinoNexOp? = null
        fun begin(
            model: PrinoNexModel,
            extraUndoAction: Runnable?
        ) {
            // A begin without a finish keeps the same op, so a second begin overwrites the undo
            // side.
            if (op == null) {
                op = PrinoNexOp(opTips)
            }
            if (op != null) {
                op!!.undoModel = model.copy()
                op!!.undoAction = extraUndoAction
            }
        }

        fun finish(
            model: PrinoNexModel,
            extraRedoAction: Runnable?
        ) {
            // finish without a matching begin
            if (op == null) {
                // After the failure is reported, the guard below skips the rest, and op stays
                // null.
                ErrorReporter.fail()
            }
            if (op != null) {
                op!!.redoModel = model.copy()
                op!!.redoAction = extraRedoAction
                if (project != null) {
                    // The op is registered without comparing the two states.
                    project.opManager.addOperation(op!!)
                }
            }
            op = null
        }

    }
}
