package app.welverio

import analysis.AnalysisResult
import analytics.PurchaseTracker
import app.core2.PageNavigator
import app.edit.tune.BaseValvoVelMenu
import app.render.HdrTuneRenderNode
import app.undo.HdrOp
import com.accordion.pro.camera.R
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import toast.ToastUtil

/**
 * State of the HDR menu: its apply button sends the project's photo to the HDR node
 * (HdrTuneRenderNode); the node's result becomes the project's photo, with HDR in use, as one undo
 * step (HdrOp), as AI denoise's result does. HDR is paid: an unpaid user's done with HDR applied
 * goes to the purchase page. Cancel reverts the steps taken while the menu was open; done keeps
 * them.
 */
class WelveRioMenu(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {

    private val welveRioModel: WelveRioModel
        get() = pageContext.renderModel.tuneModel.welveRioModel

    override fun getRenderMode(): Int {
        return R.string.page_edit_colorlab_hdr
    }

    /**
     * True while HDR is not in use, so the recipe summary leaves HDR out.
     */
    fun isHdrDefault(): Boolean = !welveRioModel.isHdrUsed

    val canApply: Boolean
        get() = !welveRioModel.isHdrUsed

    val isVipIconShown: Boolean
        get() = !BillingManager.getInstance().isVip()

    /** HDR was applied since the menu opened. */
    private var hdrApplied = false

    /** The HDR node is working on the photo. */
    private var running = false

    override fun onActivate() {
        super.onActivate()
        hdrApplied = false
        pageContext.opManager.beginOp()
    }

    fun onUserClickApply() {
        if (!canApply || running) return
        val node = PageNavigator.getInstance().mainController?.hdrTuneRenderNode ?: return
        val source = pageContext.projectFile.origFile
        running = true
        pageContext.layerManager.layerController.show(true)
        node.submitData(source, pageContext.projectFile.id)
        node.setResultListener { result -> onHdrResult(node, source, result) }
    }

    private fun onHdrResult(node: HdrTuneRenderNode, source: FileLocation, result: AnalysisResult) {
        if (!result.isFinished) return
        running = false
        pageContext.layerManager.layerController.hide(true)
        val output = node.output.location
        if (!result.isSuccess || output == null || !isActive) {
            if (result.isFailed) {
                ToastUtil.show(R.string.page_edit_colorlab_process_failed)
            }
            return
        }
        val project = pageContext.projectFile
        val builder = HdrOp.HdrBuilder(project, getRenderMode()).withUndo(welveRioModel, source)
        welveRioModel.isHdrUsed = true
        welveRioModel.mode = node.output.classId
        project.origFile = output
        project.clearOrigFileMmd()
        builder.withRedo(welveRioModel, output).commit()
        hdrApplied = true
        PageNavigator.getInstance().mainController?.nodeBuilderHolder?.submitLocation(output)
        dispatchRefresh()
    }

    fun onCancelClick() {
        pageContext.opManager.cancelOp()
        deactivate()
    }

    fun onDoneClick() {
        // HDR is paid: an unpaid user keeps it only after purchase.
        if (hdrApplied && !BillingManager.getInstance().isVip()) {
            PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("HDR")).push()
            return
        }
        pageContext.opManager.commitOp(getRenderMode(), null, null)
        deactivate()
    }
}
