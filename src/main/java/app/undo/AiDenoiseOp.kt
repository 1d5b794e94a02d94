/*
 * Records whether AI denoise was on before and after an edit, along with the original and new file
 * locations, as an undoable page operation. applyUndo and applyRedo write the matching flag back
 * into the project's tune model. The nested builder creates the op as soon as it is constructed,
 * and withUndo and withRedo fill in each side, storing copies of the given locations.
 */
package app.undo

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

class AiDenoiseOp(opTipRes: Int) : PageOperation(opTipRes) {


    private var undoUsed = false
    private var redoUsed = false

    /**
     * If the model, its render model or its tune model is null, nothing happens.
     */
    override fun applyRedo(model: PrjFileModel?) {
        model?.renderModel?.tuneModel?.setAiDenoiseUsed(redoUsed)
    }

    override fun applyUndo(model: PrjFileModel?) {
        model?.renderModel?.tuneModel?.setAiDenoiseUsed(undoUsed)
    }

    open class AiDenoiseBuilder(project: PrjFileModel, private val opTipRes: Int) :
        PageOperationBuilder(project) {

        private var op: AiDenoiseOp? = null

        override fun isChanged(): Boolean {
            // The op counts as changed when either the flags or the locations differ: for example,
            // undo false and redo true gives true even when both locations are equal.
            return op != null && (op!!.undoUsed != op!!.redoUsed
                    || pendingOp!!.newLocation!! != pendingOp!!.origLocation)
        }

        init {
            createOp(opTipRes)
        }

        /**
         * The method is open so that a subclass can create the op. pendingOp must point at the
         * same op, because isChanged reads the locations through it.
         */
        open fun createOp(opTipRes: Int) {
            op = AiDenoiseOp(opTipRes)
            pendingOp = op!!
        }

        fun withRedo(aiDenoiseUsed: Boolean, newF: FileLocation): AiDenoiseBuilder {
            op?.apply {
                newLocation = newF.copy()
                redoUsed = aiDenoiseUsed
            }
            return this
        }

        fun withUndo(aiDenoiseUsed: Boolean, oriF: FileLocation): AiDenoiseBuilder {
            op?.apply {
                origLocation = oriF.copy()
                undoUsed = aiDenoiseUsed
            }
            return this
        }
    }
}
