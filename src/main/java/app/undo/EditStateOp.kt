/*
 * Records one undoable edit as two snapshots of the project state: render model, source file
 * location, depth bitmap path and depth-update flag. apply restores the redo snapshot and revert
 * restores the undo snapshot, each then running an optional callback. Builder fills the snapshots
 * around an edit and hands the operation to the project's operation manager only if something
 * changed.
 */
package app.undo

import app.depth2.PagePreviewUpdater
import app.operation.Operation
import common.ErrorReporter
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

class EditStateOp(opTipRes: Int) : Operation(opTipRes) {

    var undoRenderModel: RenderModel? = null
    var redoRenderModel: RenderModel? = null

    var undoFileLocation: FileLocation? = null
    var redoFileLocation: FileLocation? = null

    var undoNeedUpdateDepth: Boolean = false
    var redoNeedUpdateDepth: Boolean = false

    var undoAction: Runnable? = null
    var redoAction: Runnable? = null

    /**
     * Empty until a save call copies the project's current path.
     */
    var undoDepthBitmapPath: String = ""
    var redoDepthBitmapPath: String = ""

    override fun apply(projectFile: PrjFileModel) {
        projectFile.renderModel.copyValueFrom(redoRenderModel)
        projectFile.origFile = redoFileLocation
        projectFile.depthBitmapPath = redoDepthBitmapPath
        projectFile.needUpdateDepthAfterImageChange = redoNeedUpdateDepth

        // The photo's metadata and the render graph's source are reloaded only when the edit
        // swapped the source file; pure render-model edits keep them.
        if (undoFileLocation != redoFileLocation) {
            projectFile.clearOrigFileMmd()
            PagePreviewUpdater.loadPrjFileModel(projectFile)
        }

        redoAction?.run()
    }

    override fun revert(projectFile: PrjFileModel) {
        projectFile.renderModel.copyValueFrom(undoRenderModel)
        projectFile.origFile = undoFileLocation
        projectFile.depthBitmapPath = undoDepthBitmapPath
        projectFile.needUpdateDepthAfterImageChange = undoNeedUpdateDepth

        // Same reload rule as apply, since the two snapshots differ in file location regardless of
        // direction.
        if (undoFileLocation != redoFileLocation) {
            projectFile.clearOrigFileMmd()
            PagePreviewUpdater.loadPrjFileModel(projectFile)
        }

        // Runs after the project fields and any reload, so the callback sees the restored state.
        undoAction?.run()
    }

    /**
     * Intended order: saveUndoState before the edit, saveRedoState after it, optional actions,
     * then commit. After commit, op is null and every further builder call does nothing.
     */
    class Builder(val project: PrjFileModel, opTipRes: Int) {

        var op: EditStateOp? = EditStateOp(opTipRes)

        fun withRedoAction(action: Runnable): Builder {
            if (op == null) return this
            // The check passed to ErrorReporter expects no earlier action; a second call still
            // replaces the first.
            ErrorReporter.report { op!!.redoAction == null }
            op!!.redoAction = action
            return this
        }

        fun withUndoAction(action: Runnable): Builder {
            if (op == null) return this
            ErrorReporter.report { op!!.undoAction == null }
            op!!.undoAction = action
            return this
        }

        fun saveRedoState(): Builder {
            if (op == null) return this
            ErrorReporter.report { op!!.redoRenderModel == null }
            // New RenderModel and FileLocation objects are built from the project's current ones
            // rather than keeping references to them.
            op!!.redoRenderModel = RenderModel(project.renderModel)
            op!!.redoFileLocation = FileLocation(project.origFile)
            op!!.redoDepthBitmapPath = project.depthBitmapPath
            op!!.redoNeedUpdateDepth = project.needUpdateDepthAfterImageChange
            return this
        }

        fun saveUndoState(): Builder {
            if (op == null) return this
            ErrorReporter.report { op!!.undoRenderModel == null }
            op!!.undoRenderModel = RenderModel(project.renderModel)
            op!!.undoFileLocation = FileLocation(project.origFile)
            op!!.undoDepthBitmapPath = project.depthBitmapPath
            op!!.undoNeedUpdateDepth = project.needUpdateDepthAfterImageChange
            return this
        }

        fun commit() {
            if (op == null) return
            // commit needs both save calls first. If saveUndoState was skipped, the non-null
            // assertions on the undo snapshot below throw.
            ErrorReporter.report { op!!.undoRenderModel != null }
            ErrorReporter.report { op!!.redoRenderModel != null }

            if (op!!.undoRenderModel!!.isTheSameAsAno(op!!.redoRenderModel) &&
                op!!.undoFileLocation!! == op!!.redoFileLocation &&
                (op!!.undoDepthBitmapPath == op!!.redoDepthBitmapPath) &&
                (op!!.undoNeedUpdateDepth == op!!.redoNeedUpdateDepth)) {
                // nothing changed, so no operation is recorded
                op = null
                return
            }

            // The operation is recorded only here, and op is cleared so the same operation cannot
            // be added twice.
            val opMgr = project.opManager
            opMgr.addOperation(op!!)
            op = null
        }

    }

}
