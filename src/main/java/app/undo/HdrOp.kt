package app.undo

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * The HDR apply as one undo step: the HDR result becomes the project's image (PageOperation swaps
 * the file) and the project's HDR state (WelveRioModel: in use, the photo's class) goes with it.
 */
class HdrOp(opTipRes: Int) : PageOperation(opTipRes) {

    private val undoModel = WelveRioModel()
    private val redoModel = WelveRioModel()

    override fun applyRedo(model: PrjFileModel?) {
        model?.clearOrigFileMmd()
        model?.renderModel?.tuneModel?.welveRioModel?.copyValueFrom(redoModel)
    }

    override fun applyUndo(model: PrjFileModel?) {
        model?.clearOrigFileMmd()
        model?.renderModel?.tuneModel?.welveRioModel?.copyValueFrom(undoModel)
    }

    class HdrBuilder(project: PrjFileModel, opTipRes: Int) : PageOperationBuilder(project) {

        private val op = HdrOp(opTipRes)

        init {
            pendingOp = op
        }

        override fun isChanged(): Boolean {
            return op.newLocation != op.origLocation || !op.undoModel.isTheSameAs(op.redoModel)
        }

        fun withUndo(model: WelveRioModel, location: FileLocation): HdrBuilder {
            op.undoModel.copyValueFrom(model)
            op.origLocation = location.copy()
            return this
        }

        fun withRedo(model: WelveRioModel, location: FileLocation): HdrBuilder {
            op.redoModel.copyValueFrom(model)
            op.newLocation = location.copy()
            return this
        }
    }
}
