/*
 * Controls an AI denoise step in the photo editor: activating it opens an op on the page's op
 * manager and starts the model download, Apply runs the denoise node on the current original file,
 * and Done or Cancel keep or revert the work. When the model is not ready, Apply registers for
 * download events, marks the apply as pending and starts a progress indicator, and the success
 * event then starts the denoise. A finished result is pushed as an undoable op, recorded in
 * denoisedFile and aiDenoiseApplied, and submitted for a further analysis before the loading
 * indicator stops. aiDenoiseApplied and the VIP check together decide whether the pro overlay
 * shows and whether Done opens the purchase page.
 */
package zenvodex

import android.util.Log
import analytics.EditorEvents
import analytics.PurchaseTracker
import analytics.VelvoZoEvents
import app.core2.PageNavigator
import app.edit.tune.BaseValvoVelMenu
import app.render.TuneAiDenoiseRenderNode
import app.tune.dialog.AiDenoiseLoadingProgress
import app.undo.AiDenoiseOp
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.DenoiseModelManager
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import analysis.AnalysisResult
import exportsetting.ExportSettingManager
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import org.greenrobot.eventbus.Subscribe
import java.util.Objects

class ZenvoDexMenuState(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {
    private val tuneModel: TuneModel

    /**
     * Output of the latest successful denoise; reset to null on activate and written into the file
     * model only by Done.
     */
    private var denoisedFile: FileLocation? = null
    /**
     * True while a denoise result is in place: set by a successful result and by redo, cleared by
     * activate and by undo while the menu is active.
     */
    private var aiDenoiseApplied = false
    /**
     * Set when Apply has to wait for the model download; the download event handler clears it on
     * every outcome.
     */
    private var pendingApply = false
    private val logTag = "SecondLevelMenuTuneDeno"

    init {
        tuneModel = pageContext.renderModel.tuneModel
    }

    override fun getRenderMode(): Int {
        return R.string.op_tip_colorlab_ai_denoise
    }

    fun onCancelClick() {
        // Reverts the op opened by activate before leaving the menu.
        pageContext.opManager.revert()
        deactivate()
    }

    fun onDoneClick() {
        // A non-VIP user has to purchase before keeping the AI result.
        if (!isAiDenoiseUnlocked && aiDenoiseApplied) {
            val info = PurchaseTracker.PageInfo.create("降噪")
            PurchasePageContext(PageNavigator.instance(), info).push()
        } else if (aiDenoiseApplied && denoisedFile != null) {
            // Replaces the original file with the denoised one and clears its stored metadata
            // before the menu closes.
            tuneModel.isAiDenoiseUsed = true
            fileModel.get().origFile = denoisedFile
            fileModel.get().clearOrigFileMmd()
            VelvoZoEvents.reportDenoiseDone()
            pageContext.opManager.showTip(R.string.op_tip_colorlab_ai_denoise, null, null)
            deactivate()
        } else {
            // With no result to keep, the menu shows the tip and closes without touching the file.
            pageContext.opManager.showTip(R.string.op_tip_colorlab_ai_denoise, null, null)
            deactivate()
        }
    }

    fun pushAiDenoiseOp(origV: Boolean, newV: Boolean, orig: FileLocation, result: FileLocation) {
        // requireNonNull throws if the page has no project file. Undo restores orig with flag
        // origV and redo restores result with newV; the callbacks keep aiDenoiseApplied in step
        // when the user undoes or redoes while this menu is active.
        AiDenoiseOp.AiDenoiseBuilder(Objects.requireNonNull(pageContext.projectFile), R.string.op_tip_colorlab_ai_denoise)
            .withUndo(origV, orig)
            .withRedo(newV, result)
            .withUndoCallback { this.markAiDenoiseReverted() }
            .withRedoCallback { this.markAiDenoiseApplied() }
            .commit()
    }

    val isDenoiseNotApplied: Boolean
        get() = !aiDenoiseApplied

    override fun activate() {
        super.activate()
        // Cleared before refreshApplyState runs, so isAiDenoiseUnlocked is true and the overlay
        // starts hidden.
        aiDenoiseApplied = false
        pageContext.opManager.beginOp()

        refreshApplyState()
        // Marks the eraser panel's tutorial as complete if it has not been shown yet.
        pageContext.getLayerManager().getEraserPanel().apply {
             if (!hasShownTutorial()) {
                 completeTutorial()
             }
        }

        denoisedFile = null
        // Starts the model download on entry, so it may already be ready when Apply is clicked.
        DenoiseModelManager.instance.downloadIfNeeded()
    }

    override fun deactivate() {
        super.deactivate()
        // Recomputes the export resolutions from the current original's size, which Done may have
        // just replaced.
        ExportSettingManager.getInstance().updateItemAvailability(
            fileModel.get().origFileMmd.width,
            fileModel.get().origFileMmd.height
        )
        ExportSettingManager.getInstance().autoSelectResolution(pageContext.projectFile.origFileMmd)
        refreshApplyState()
    }

    val isAiDenoiseUnlocked: Boolean
        get() = BillingManager.getInstance().isVip() || isDenoiseNotApplied

    val canApply: Boolean
        get() = !aiDenoiseApplied && EnhanceHistoryManager.instance.isAvailable

    // Shows the pro overlay while an unpurchased AI result is in place.
    fun refreshApplyState() {
        val unlocked = isAiDenoiseUnlocked
        val overlayManager = pageContext.overlayManager
        if (!unlocked) {
            if (!overlayManager.isShowing()) {
                // The banner is reported only when the overlay goes from hidden to shown, not on
                // every refresh.
                EditorEvents.reportPaidBannerTriggered()
            }
            overlayManager.show(21)
        } else {
            overlayManager.hide()
        }
        dispatchRefresh()
    }

    private fun markAiDenoiseApplied() {
        // Undo and redo callbacks can fire after the menu has closed; in that case neither the
        // flag nor the overlay changes.
        if (!isActive()) {
            return
        }
        refreshApplyState()
        aiDenoiseApplied = true
    }

    private fun markAiDenoiseReverted() {
        if (!isActive()) {
            return
        }
        refreshApplyState()
        aiDenoiseApplied = false
    }

    // Resumes a pending apply once the denoise model has finished downloading.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: DenoiseModelManager.DenoiseProgressEvent) {
        // The layer manager's wand controller is the download progress indicator that
        // onUserClickApply started.
        val progress = pageContext.getLayerManager().wandController
        when (event.state) {
            DenoiseModelManager.DenoiseProgressEvent.STATE_SUCCESS -> {
                // The denoise starts only if an apply is still pending and the indicator is still
                // running; otherwise the indicator is stopped and the pending flag cleared.
                if (pendingApply && progress.isRunning()) {
                    pendingApply = false
                    progress.stop(true)
                    startDenoise()
                } else {
                    progress.stop(true)
                    pendingApply = false
                }
                // Unregisters on success, failure and any other state, so only progress events
                // keep the subscription alive.
                DenoiseModelManager.instance.unregister(this)
            }

            DenoiseModelManager.DenoiseProgressEvent.STATE_PROGRESS -> {
                progress.setProgress(event.progress)
            }

            DenoiseModelManager.DenoiseProgressEvent.STATE_FAILED -> {
                progress.stop(true)
                ToastUtil.showToast(R.string.page_edit_colorlab_process_failed)
                pendingApply = false
                DenoiseModelManager.instance.unregister(this)
            }

            else -> {
                pendingApply = false
                DenoiseModelManager.instance.unregister(this)
            }
        }
    }

    fun onUserClickApply() {
        // Clicks are ignored once a result is applied or while the history manager is unavailable.
        if (!canApply) {
            Log.d(logTag, "onUserClickApply: can not apply")
            return
        }

        val denoiseModelManager = DenoiseModelManager.instance
        if (!denoiseModelManager.isModelReady()) {
            // Registered before the download starts, so a quick failure's event is not missed.
            denoiseModelManager.register(this)
            denoiseModelManager.downloadIfNeeded()
            // Marked pending so the download success event can start the denoise.
            pendingApply = true
            pageContext.getLayerManager().wandController.start(false)
            return
        }

        startDenoise()
    }

    fun startDenoise() {
        // The brush controller is the loading indicator for the denoise run; the result callbacks
        // below stop it.
        val loadingProgress = pageContext.getLayerManager().brushController
        loadingProgress.start(true)
        val mainController = PageNavigator.instance().mainController
        // Nothing is submitted when the main controller or its denoise node is null.
        if (mainController != null) {
            val denoiseNode = mainController.aiDenoiseRenderNode
            if (denoiseNode != null) {
                val inputFile = fileModel.get().origFile
                denoiseNode.submitFileLocation(inputFile)
                // The listener receives every result, including unfinished ones, which
                // onAiDenoiseResult skips.
                denoiseNode.setResultListener { result: AnalysisResult ->
                    this.onAiDenoiseResult(
                        denoiseNode,
                        loadingProgress,
                        result
                    )
                }
            }
        }
    }

    private fun onAiDenoiseResult(
        tuneAiDenoiseRenderNode: TuneAiDenoiseRenderNode,
        loadingProgress: AiDenoiseLoadingProgress,
        result: AnalysisResult
    ) {
        // A result still running is no outcome yet.
        if (!result.isFinished) return
        // A failed result stops the loading indicator and says so, as a failed model download does.
        if (!result.isSuccess) {
            loadingProgress.stop(true)
            ToastUtil.showToast(R.string.page_edit_colorlab_process_failed)
            return
        }
        if (result.hasOutput()) {
            // The output file is read from the node, not from the result object.
            val resultFile = tuneAiDenoiseRenderNode.getOutput2().fileLocation
            if (resultFile != null) {
                // Undo restores the current original with the model's previous used flag, and redo
                // restores the denoised file with true.
                pushAiDenoiseOp(
                    tuneModel.isAiDenoiseUsed,
                    true,
                    fileModel.get().origFile,
                    resultFile
                )
                aiDenoiseApplied = true
                denoisedFile = resultFile
                val process = PageNavigator.instance().mainController
                val nodeBuilderHolder = process.nodeBuilderHolder
                // Submits the denoised file for analysis; the loading indicator stops only when
                // that analysis reports success or finishes.
                nodeBuilderHolder.submitLocation(denoisedFile)
                nodeBuilderHolder.collectDefault { analysisResult: AnalysisResult ->
                    this.onAiDenoiseStarted(
                        loadingProgress,
                        analysisResult
                    )
                }
            }
        } else {
            // A successful result with no output just stops the indicator, leaving the flags
            // unchanged.
            loadingProgress.stop(true)
        }
        // Runs after every finished, successful result, so the overlay and the Apply button
        // reflect the new flag.
        refreshApplyState()
        dispatchRefresh()
    }

    private fun onAiDenoiseStarted(loadingProgress: AiDenoiseLoadingProgress, result: AnalysisResult) {
        // Success stops the indicator; a finished failure also shows the failure toast; an
        // unfinished result waits for a later callback.
        if (result.isSuccess) {
            Log.d(logTag, "startAIDenoise: ok")
            loadingProgress.stop(true)
        } else if (result.isFinished) {
            loadingProgress.stop(true)
            ToastUtil.showToast(R.string.page_edit_colorlab_process_failed)
        }
    }

    fun onTutorialClick() {
        pageContext.getLayerManager().eraserPanel.completeTutorial()
    }
}
