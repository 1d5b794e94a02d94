/*
 * An undoable retouch step that keeps a render model and an intensity set for each direction.
 * apply and revert copy the matching render model into the project first, then pass the matching
 * intensity and tip resource to an optional applier. OperationBuilder fills one operation in
 * order: optional actions, the two captures, then commit. commit either hands the operation to the
 * project's operation manager or drops it, and in both cases leaves the builder's operation null.
 */
package app.retouch.state

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter
import app.operation.Operation

class RetouchOperation(val opTipRes: Int) : Operation(opTipRes) {
    /**
     * The undo pair is filled by captureAfter and the redo pair by captureBefore; each stays null
     * until its capture runs.
     */
    var undoRenderModel: RenderModel? = null
    var redoRenderModel: RenderModel? = null

    var undoIntensity: SolvoVexIntensityModel? = null
    var redoIntensity: SolvoVexIntensityModel? = null

    var undoAction: IntensityApplier? = null
    var redoAction: IntensityApplier? = null


    /**
     * If no redo applier is set, only the render model changes and the stored intensity is not
     * pushed anywhere.
     */
    override fun apply(prjFileModel: PrjFileModel) {
        prjFileModel.renderModel.copyValueWithElvoLiaModel(redoRenderModel)
        redoAction?.apply(redoIntensity,opTipRes)
    }

    override fun revert(prjFileModel: PrjFileModel) {
        prjFileModel.renderModel.copyValueWithElvoLiaModel(undoRenderModel)
        undoAction?.apply(undoIntensity,opTipRes)
    }

    /**
     * The builder reads project.renderModel at capture time and registers the finished operation
     * with project.opManager.
     */
    class OperationBuilder(val project: PrjFileModel,opTipRes: Int) {
        var operation: RetouchOperation? = RetouchOperation(opTipRes)

        /**
         * The ensure check expects no undo action to have been set yet, so each action is meant to
         * be set at most once.
         */
        fun withUndoAction(action: IntensityApplier?): OperationBuilder {
            ErrorReporter.ensure { isUndoActionNull(this) }
            operation!!.undoAction = action
            return this
        }


        fun withRedoAction(action: IntensityApplier?): OperationBuilder {
            ErrorReporter.ensure { isRedoActionNull(this) }
            operation!!.redoAction = action
            return this
        }

        /**
         * Takes the project's current render model and a data-class copy() of the intensity; since
         * all three intensity fields are Ints, later edits to the caller's model leave the stored
         * copy unchanged.
         */
        fun captureBefore(solvoVexIntensityModel: SolvoVexIntensityModel): OperationBuilder {
            ErrorReporter.ensure { isRedoRenderModelNull(this) }
            ErrorReporter.ensure { isRedoIntensityNull(this) }
            this.operation!!.redoRenderModel = RenderModel(project.renderModel)
            this.operation!!.redoIntensity = solvoVexIntensityModel.copy()
            return this
        }

        /**
         * Same capture as captureBefore, but stored as the undo side; the ensure checks expect
         * this side to be captured only once.
         */
        fun captureAfter(solvoVexIntensityModel: SolvoVexIntensityModel): OperationBuilder {
            ErrorReporter.ensure { isUndoRenderModelNull(this) }
            ErrorReporter.ensure { isUndoIntensityNull(this) }
            this.operation!!.undoRenderModel = RenderModel(project.renderModel)
            this.operation!!.undoIntensity = solvoVexIntensityModel.copy()
            return this
        }

        /**
         * The ensure calls report a missing capture, but the null check below is what decides:
         * with any of the four captures missing, the operation is discarded without being added.
         */
        fun commit() {
            ErrorReporter.ensure { isUndoRenderModelNotNull(this) }
            ErrorReporter.ensure { isRedoRenderModelNotNull(this) }
            ErrorReporter.ensure { isUndoIntensityNotNull(this) }
            ErrorReporter.ensure { isRedoIntensityNotNull(this) }

            if (operation == null || operation!!.undoRenderModel == null || operation!!.redoRenderModel == null || operation!!.undoIntensity == null || operation!!.redoIntensity == null) {
                operation = null
                return
            }

            // An edit that changed nothing is not recorded.
            if (operation!!.undoIntensity == operation!!.redoIntensity&&operation!!.undoRenderModel!!.isTheSameAsAno(operation!!.redoRenderModel!!)) {
                operation = null
                return
            }

            // Clearing the operation afterwards makes the builder single use: a later capture call
            // dereferences a null operation with !!.
            project.opManager.addOperation(operation!!)
            operation = null
        }

        /**
         * Predicates passed to ErrorReporter.ensure; each one dereferences operation with !!.
         */
        companion object {
            private fun isUndoRenderModelNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.undoRenderModel == null
            }

            private fun isUndoRenderModelNotNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.undoRenderModel != null
            }

            private fun isUndoIntensityNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.undoIntensity == null
            }

            private fun isUndoIntensityNotNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.undoIntensity != null
            }

            private fun isRedoRenderModelNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.redoRenderModel == null
            }

            private fun isRedoRenderModelNotNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.redoRenderModel != null
            }

            private fun isRedoIntensityNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.redoIntensity == null
            }

            private fun isRedoIntensityNotNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.redoIntensity != null
            }

            private fun isUndoActionNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.undoAction == null
            }

            private fun isRedoActionNull(builder: OperationBuilder): Boolean {
                return builder.operation!!.redoAction == null
            }
        }


    }
}
