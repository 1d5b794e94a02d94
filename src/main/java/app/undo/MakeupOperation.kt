package app.undo

import app.operation.Operation
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter

/**
 * One undo step of the makeup menu: the makeup model before and after a change of one face's
 * makeup, and the pairs the menu's cache is set back to on undo and redo.
 */
class MakeupOperation(opTipRes: Int) : Operation(opTipRes) {

    private var origModel: MakeupModel? = null
    private var newModel: MakeupModel? = null
    private var origPair: MakeupBeanPair? = null
    private var newPair: MakeupBeanPair? = null
    private var faceIndex: Int? = null
    private var undoCallback: MakeupCallback? = null
    private var redoCallback: MakeupCallback? = null

    override fun apply(model: PrjFileModel?) {
        model?.run {
            renderModel.tuneModel.tuneBeautyModel.makeupModel.copyValueFrom(newModel)
        }
        redoCallback?.onRestored(newPair, faceIndex)
    }

    override fun revert(model: PrjFileModel?) {
        model?.run {
            renderModel.tuneModel.tuneBeautyModel.makeupModel.copyValueFrom(origModel)
        }
        undoCallback?.onRestored(origPair, faceIndex)
    }

    class MakeupOperationBuilder(private val project: PrjFileModel, opTipRes: Int) {
        private var op: MakeupOperation? = MakeupOperation(opTipRes)

        private val liveModel: MakeupModel get() = project.renderModel.tuneModel.tuneBeautyModel.makeupModel

        fun captureOrigModel(): MakeupOperationBuilder {
            op!!.origModel = MakeupModel(liveModel)
            return this
        }

        fun captureNewModel(): MakeupOperationBuilder {
            op!!.newModel = MakeupModel(liveModel)
            return this
        }

        fun withOrigPair(pair: MakeupBeanPair): MakeupOperationBuilder {
            op!!.origPair = pair.copy()
            return this
        }

        fun withNewPair(pair: MakeupBeanPair): MakeupOperationBuilder {
            op!!.newPair = pair.copy()
            return this
        }

        fun withFaceIndex(faceIndex: Int): MakeupOperationBuilder {
            op!!.faceIndex = faceIndex
            return this
        }

        fun withUndoCallback(callback: MakeupCallback): MakeupOperationBuilder {
            op!!.undoCallback = callback
            return this
        }

        fun withRedoCallback(callback: MakeupCallback): MakeupOperationBuilder {
            op!!.redoCallback = callback
            return this
        }

        /**
         * Adds the step when the model changed; either way the builder is spent.
         */
        fun commit() {
            val o = op ?: return
            ErrorReporter.assertTrue { o.origModel != null && o.newModel != null }
            if (!o.origModel!!.isTheSameAsAno(o.newModel!!)) {
                project.opManager.addOperation(o)
            }
            op = null
        }
    }
}
