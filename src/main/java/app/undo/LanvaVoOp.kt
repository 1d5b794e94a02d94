/*
 * Keeps separate copies of the region fix model from before and after an edit. apply copies the
 * redo copy into the project's render model, revert copies the undo copy, and each then runs its
 * optional extra action. With the builder, you call captureUndoModel before the edit and
 * captureRedoModel after it, or you pass models through withUndoModel and withRedoModel. commit
 * then registers the op with the project's operation manager only when the two states differ.
 */
package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import java.util.Objects

import common.ErrorReporter
import app.operation.Operation

/**
 * Undoable change of the region fix settings.
 */
class LanvaVoOp(stringResId: Int) : Operation(stringResId) {

    var undoModel: LanvaVoModel? = null
        private set
    var redoModel: LanvaVoModel? = null
        private set

    private var undoAction: Runnable? = null
    private var redoAction: Runnable? = null

    /**
     * redoModel must already be set, because the `!!` throws otherwise.
     */
    override fun apply(model: PrjFileModel) {
        model.renderModel.lanvaVoModel.copyValueFrom(redoModel!!)

        if (redoAction != null) redoAction!!.run()
    }

    override fun revert(model: PrjFileModel) {
        model.renderModel.lanvaVoModel.copyValueFrom(undoModel!!)

        if (undoAction != null) undoAction!!.run()
    }

    class LanvaVoBuilder(private val project: PrjFileModel, opTipRes: Int) {
        var op: LanvaVoOp? = LanvaVoOp(opTipRes)

        private val undoModelSet: Boolean
            get() = op!!.undoModel != null

        private val undoModelIsNull: Boolean
            get() = op!!.undoModel == null

        private val redoModelIsNull: Boolean
            get() = op!!.redoModel == null

        private val redoModelSet: Boolean
            get() = op!!.redoModel != null

        /**
         * Both snapshots must exist before commit. Setting just one of the two extra actions is
         * reported as a failure.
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

            // When the before and after states match according to isTheSameAsAno, nothing is
            // recorded, so an edit with no effect leaves the undo history untouched.
            if (!op!!.undoModel!!.isTheSameAsAno(op!!.redoModel!!)) {
                project.opManager.addOperation(op)
            }
        }

        fun captureRedoModel(): LanvaVoBuilder {
            // Each capture is meant to happen only once per builder.
            ErrorReporter.assertTrue { redoModelIsNull }

            // A new LanvaVoModel is built from the live one, so later edits to the live model act
            // on a different object from the stored snapshot.
            val redoModel = LanvaVoModel(Objects.requireNonNull(project.getRenderModel().lanvaVoModel))
            op!!.redoModel = redoModel
            return this
        }

        fun captureUndoModel(): LanvaVoBuilder {
            ErrorReporter.assertTrue { undoModelIsNull }

            val undoModel = LanvaVoModel(Objects.requireNonNull(project.getRenderModel().lanvaVoModel))
            op!!.undoModel = undoModel
            return this
        }

        /**
         * The given object itself is stored, and unlike the capture methods there is no check for
         * an existing value.
         */
        fun withRedoModel(lanvaVoModel: LanvaVoModel): LanvaVoBuilder {
            op!!.redoModel = lanvaVoModel
            return this
        }

        fun withUndoModel(lanvaVoModel: LanvaVoModel): LanvaVoBuilder {
            op!!.undoModel = lanvaVoModel
            return this
        }
    }
}
