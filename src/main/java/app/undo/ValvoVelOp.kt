/*
 * Stores copies of the tune mask model from before and after an edit, plus optional extra actions.
 * apply and revert write the matching copy into the project's tune model with copyValue and then
 * run the matching action. The builder snapshots the live model through captureUndoModel and
 * captureRedoModel, and each action can be set once through withUndoAction and withRedoAction.
 * commit checks that both snapshots are present and that the actions are paired. It then registers
 * the op only when the two states differ.
 */
package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter
import app.operation.Operation
import java.util.Objects

/**
 * Undoable change of the tune mask settings.
 */
class ValvoVelOp(stringResId: Int) : Operation(stringResId) {

    var undoModel: ValvoVelModel? = null
        private set
    var redoModel: ValvoVelModel? = null
        private set

    private var undoAction: Runnable? = null
    private var redoAction: Runnable? = null

    /**
     * redoModel must be set before the op is applied, or the `!!` throws.
     */
    override fun apply(model: PrjFileModel) {
        model.renderModel.tuneModel.valvoVelModel.copyValue(redoModel!!)

        if (redoAction != null) {
            redoAction!!.run()
        }
    }

    override fun revert(model: PrjFileModel) {
        // The same holds for undoModel on revert.
        model.renderModel.tuneModel.valvoVelModel.copyValue(undoModel!!)


        if (undoAction != null) {
            undoAction!!.run()
        }
    }

    class ValvoVelBuilder(private val project: PrjFileModel, opTipRes: Int) {
        /**
         * The op exists from construction on, and commit does not clear it.
         */
        private var op: ValvoVelOp? = ValvoVelOp(opTipRes)

        private val undoModelIsNull: Boolean
            get() = op!!.undoModel == null


        private val redoActionIsNull: Boolean
            get() = op!!.redoAction == null

        private val redoModelIsNull: Boolean
            get() = op!!.redoModel == null

        private val undoActionIsNull: Boolean
            get() = op!!.undoAction == null

        private val redoModelSet: Boolean
            get() = op!!.redoModel != null

        private val undoModelSet: Boolean
            get() = op!!.undoModel != null


        /**
         * Both snapshots must have been captured before commit is called.
         */
        fun commit() {
            ErrorReporter.assertTrue { undoModelSet }
            ErrorReporter.assertTrue { redoModelSet }

            // Undo and redo actions must be given together or not at all.
            if (op!!.undoAction == null && op!!.redoAction != null) {
                ErrorReporter.fail()
            }
            if (op!!.undoAction != null && op!!.redoAction == null) {
                ErrorReporter.fail()
            }

            // A change that ends in the same state as it started, as judged by isTheSameAsAno,
            // adds no entry to the history.
            if (!op!!.undoModel!!.isTheSameAsAno(op!!.redoModel!!)) {
                project.opManager.addOperation(op)
            }
        }

        fun captureRedoModel(): ValvoVelBuilder {
            // Each snapshot may be taken only once. A second call is reported through
            // ErrorReporter.
            ErrorReporter.assertTrue { redoModelIsNull }

            val opModel = project.getRenderModel().tuneModel.valvoVelModel
            // A new ValvoVelModel is built from the live model, so the stored value is a separate
            // object from the one being edited.
            op!!.redoModel = ValvoVelModel(Objects.requireNonNull(opModel))
            return this
        }

        fun captureUndoModel(): ValvoVelBuilder {
            ErrorReporter.assertTrue { undoModelIsNull }

            val opModel = project.getRenderModel().tuneModel.valvoVelModel
            op!!.undoModel = ValvoVelModel(Objects.requireNonNull(opModel))
            return this
        }

        fun withRedoAction(action: Runnable): ValvoVelBuilder {
            // Each action may be set only once. If only one of the two is supplied, commit reports
            // a failure.
            ErrorReporter.assertTrue { redoActionIsNull }

            op!!.redoAction = action
            return this
        }

        fun withUndoAction(action: Runnable): ValvoVelBuilder {
            ErrorReporter.assertTrue { undoActionIsNull }

            op!!.undoAction = action
            return this
        }

    }
}
