package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.PurchaseTracker
import app.core2.PageNavigator
import app.depth2.PagePreviewUpdater
import app.page.panel.BaseAnimatedPanel
import app.renvovo.RenvoVoLauncher
import app.undo.EditStateOp
import com.accordion.pro.camera.R
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditTuneRenvoVoBinding
import projectfile.ProjectFileService

/**
 * The HD tune menu: original, portrait HD or ultra HD for the photo being edited. The edit page's
 * hub holds the menu's state (made with the page); the bottom menu holds a second instance made
 * without a page, which shows the hub's one (setData/handleEvent).
 *
 * An HD choice uses the enhanced copy of the photo that the enhance service left for it
 * (EnhanceHistoryManager's portrait/ultra mappings); without one, the HD enhance page is opened
 * for the photo. HD results need a subscription: done with an HD choice opens the purchase page
 * for a user without one, and the choice is not kept.
 */
class TuneRenvoVoPanel(private val pageContext: BaseEditPageContext?) :
    ProjectFileService({ pageContext?.projectFile }) {

    constructor() : this(null)

    /** 0: the original, 1: portrait HD, 2: ultra HD. */
    var selectedMode = MODE_ORIGINAL
        private set

    /** The photo the HD copies are looked up for, taken when the menu opens. */
    private var baseFile: FileLocation? = null

    private var pendingOp: EditStateOp.Builder? = null

    /** The mode in use when the menu opened. */
    private var openMode = MODE_ORIGINAL

    override fun onActivate() {
        super.onActivate()
        val context = pageContext ?: return
        val project = context.projectFile
        val hdModel = context.renderModel.tuneModel.tuneRenvoVoModel
        selectedMode = when {
            hdModel.ultraHDModeUsed -> MODE_ULTRA
            hdModel.portraitHDModeUsed -> MODE_PORTRAIT
            else -> MODE_ORIGINAL
        }
        openMode = selectedMode
        // With an HD copy in use the photo it came from is the project's first one.
        baseFile = if (selectedMode == MODE_ORIGINAL) FileLocation(project.origFile) else FileLocation(project.initFile)
        pendingOp = EditStateOp.Builder(project, R.string.op_tip_null).saveUndoState()
    }

    fun isLocked(mode: Int): Boolean = mode != MODE_ORIGINAL && !BillingManager.getInstance().isSubscribed()

    fun select(mode: Int) {
        val context = pageContext ?: return
        val base = baseFile ?: return
        if (mode == selectedMode) return
        val file = when (mode) {
            MODE_PORTRAIT -> EnhanceHistoryManager.findPortraitFile(base)
            MODE_ULTRA -> EnhanceHistoryManager.findUltraFile(base)
            else -> null
        }
        if (mode != MODE_ORIGINAL && file == null) {
            RenvoVoLauncher.openEnhanceImage(base.path)
            return
        }
        selectedMode = mode
        val project = context.projectFile
        project.origFile = if (file != null) FileLocation(file.path, 0) else FileLocation(base)
        project.clearOrigFileMmd()
        val hdModel = context.renderModel.tuneModel.tuneRenvoVoModel
        hdModel.portraitHDModeUsed = mode == MODE_PORTRAIT
        hdModel.ultraHDModeUsed = mode == MODE_ULTRA
        PagePreviewUpdater.loadPrjFileModel(project)
        context.editorContext.refreshRender()
        dispatchRefresh()
    }

    fun onDoneClick() {
        if (isLocked(selectedMode)) {
            PurchasePageContext(PageNavigator.instance(), PurchaseTracker.PageInfo.create("超清修复")).push()
            return
        }
        pendingOp?.saveRedoState()?.commit()
        pendingOp = null
        deactivate()
    }

    fun onCancelClick() {
        select(openMode)
        pendingOp = null
        deactivate()
    }

    // ---- the view side (the bottom menu's instance) ----

    private val panel = object : BaseAnimatedPanel<TuneRenvoVoPanel>() {
        var binding: PageEditTuneRenvoVoBinding? = null

        override fun createView(parent: ViewGroup): View {
            binding?.let { return it.root }
            val b = PageEditTuneRenvoVoBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding = b
            b.hdResultOri.setOnClickListener { model.select(MODE_ORIGINAL) }
            b.hdResultPortraitHd.setOnClickListener { model.select(MODE_PORTRAIT) }
            b.hdResultUltraHd.setOnClickListener { model.select(MODE_ULTRA) }
            b.ivDone.setOnClickListener { model.onDoneClick() }
            b.ivCancel.setOnClickListener { model.onCancelClick() }
            return b.root
        }

        override fun onPanelRemoved(parent: ViewGroup) {
            binding?.let { parent.removeView(it.root) }
            binding = null
        }

        override fun onDataEvent(event: Event?, state: TuneRenvoVoPanel) {
            val b = binding ?: return
            b.hdResultOri.isSelected = state.selectedMode == MODE_ORIGINAL
            b.hdResultPortraitHd.isSelected = state.selectedMode == MODE_PORTRAIT
            b.hdResultUltraHd.isSelected = state.selectedMode == MODE_ULTRA
            b.ivPortraitVipIcon.visibility = if (state.isLocked(MODE_PORTRAIT)) View.VISIBLE else View.GONE
            b.ivUltraVipIcon.visibility = if (state.isLocked(MODE_ULTRA)) View.VISIBLE else View.GONE
            b.ivVipIcon.visibility = if (state.isLocked(state.selectedMode)) View.VISIBLE else View.GONE
        }
    }

    fun setData(state: TuneRenvoVoPanel) {
        panel.setData(state)
    }

    fun handleEvent(event: Event, parent: ViewGroup) {
        panel.handleEvent(event, parent)
    }

    companion object {
        const val MODE_ORIGINAL = 0
        const val MODE_PORTRAIT = 1
        const val MODE_ULTRA = 2
    }
}
