package app.welverio

import app.edit.tune.BaseValvoVelMenu
import app.undo.TuneOp
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.WelveRioModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * State of the HDR menu: one apply button that turns HDR on in the project's tune model, as one
 * undo step. Cancel reverts the steps taken while the menu was open; done keeps them.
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

    override fun onActivate() {
        super.onActivate()
        pageContext.opManager.beginOp()
    }

    fun onUserClickApply() {
        if (!canApply) return
        val builder = TuneOp.TuneOpBuilder(pageContext.projectFile, getRenderMode()).captureUndoTune()
        welveRioModel.isHdrUsed = true
        builder.captureRedoTune().commit()
        dispatchRefresh()
    }

    fun onCancelClick() {
        pageContext.opManager.cancelOp()
        deactivate()
    }

    fun onDoneClick() {
        pageContext.opManager.commitOp(getRenderMode(), null, null)
        deactivate()
    }
}
