/*
 * Holds the overlay adjustment logic behind TuneOverlayPage and edits the project's
 * TuneOverlayModel in place. activate opens an operation on the project's opManager, and onDone
 * commits it or onCancel cancels it before deactivating. Most edits sit between showOpTip, which
 * captures an undo snapshot into tipHandle, and dismissTip, which captures the redo snapshot and
 * finishes it; dispatchRefresh follows. Switching to background-only may first need a model
 * download or a region analysis. Default values come from the cached overlay opacity and from
 * vertices computed per overlay id.
 */
package app.tune.overlay

import app.beauty.tune.OverlayCache
import app.overlay.res.OverlayResManager
import di.Provider
import app.project.PrjFileManager
import app.render.base.ProjectRenderNode
import app.tune.dialog.SkyModelDownloadProgress
import app.undo.TuneOverlayOp
import app.lowlevel.FeatureConfig
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import common.ErrorReporter
import org.greenrobot.eventbus.ThreadMode
import tune.loading.TuneLoadingController
import toast.ToastUtil
import org.greenrobot.eventbus.Subscribe

class TuneOverlayState(
    private val getRegionAnalysisDialogViewState: Provider<TuneLoadingController>,
    private val loadingViewForWaitingSkyModelDownloadDoneState: Provider<SkyModelDownloadProgress>,
    private val getPrjFileModel: Provider<PrjFileModel>
) : ProjectRenderNode(getPrjFileModel) {

    /**
     * Taken once at construction, so every edit and check in this class works on this one model
     * instance.
     */
    private val tuneOverlayModel: TuneOverlayModel = getPrjFileModel.get().renderModel.tuneModel.tuneOverlayModel
    /**
     * Holds the open undo builder from showOpTip until dismissTip; when it is null, dismissTip
     * reports an error instead of finishing anything.
     */
    private var tipHandle: TuneOverlayOp.TuneOverlayBuilder? = null
    /**
     * Keyed only by overlay id, so an entry keeps the flip flags that were in force when it was
     * first computed, and later flips do not change it.
     */
    private val overlayVerticesCache: MutableMap<Long, FloatArray> = HashMap()

    /**
     * Counts the model as downloaded when the project id has a mask location.
     */
    private fun isModelDownloaded(): Boolean {
        return PrjFileManager.getInstance().findMaskLocation(getPrjFileModel.get().id) != null
    }

    private fun getOverlayVertices(targetOverlayId: Long): FloatArray? {
        // A cache hit returns copyOf(8), an 8-float copy that is padded with zeros or cut to
        // length. The first computation returns the stored array itself.
        if (overlayVerticesCache.containsKey(targetOverlayId)) {
            return overlayVerticesCache[targetOverlayId]?.copyOf(8)
        }

        val origFileMmd = getPrjFileModel.get().origFileMmd
        // The matrix depends on the original image size and the current flip flags; a null result
        // is not cached, so the next call tries again.
        val vertices = OverlayResManager.getOverlayMatrix(
            targetOverlayId,
            origFileMmd.width,
            origFileMmd.height,
            tuneOverlayModel.flipH,
            tuneOverlayModel.flipV
        ) ?: return null
        overlayVerticesCache[targetOverlayId] = vertices
        return vertices
    }

    /**
     * The overlay's cached default opacity, or 100 when the overlay is not in the cache; the ruler
     * range is 0 to 100.
     */
    fun getOpacity(): Int = OverlayCache.getInstance().getOverlay(tuneOverlayModel.overlayId)?.opacity ?: 100
    fun getMaxOpacity(): Int = 100
    fun getMinOpacity(): Int = 0
    fun getIntensity(): Int = tuneOverlayModel.intensity
    fun isOnlyBg() = tuneOverlayModel.onlyBg

    fun isEditable() = true

    /**
     * For example, with no flips, background-only off and default vertices, an intensity of 80
     * against a default opacity of 100 still returns true. If both vertex arrays are null they
     * count as equal.
     */
    fun isChanged(): Boolean {
        if (tuneOverlayModel.flipV) return true
        if (tuneOverlayModel.flipH) return true
        if (tuneOverlayModel.onlyBg) return true
        if (!tuneOverlayModel.overlayVertex.contentEquals(getOverlayVertices(tuneOverlayModel.overlayId))) return true
        val defaultOpacity = (OverlayCache.getInstance().getOverlay(tuneOverlayModel.overlayId)?.opacity ?: 100)
        if (defaultOpacity != tuneOverlayModel.intensity) return true

        return false
    }

    fun isDefault(): Boolean {
        return !isChanged()
    }

    fun getIntensityText(): String {
        return tuneOverlayModel.intensity.toString()
    }

    fun getOpacityProgress(): Float {
        return tuneOverlayModel.getOpacityAsProgress()
    }

    fun isProgressEnabled(): Boolean {
        return isEditable()
    }

    fun isRuleEnabled(): Boolean {
        return isEditable()
    }

    /**
     * downAndSwitch toggles onlyBg inside a tip, and finally closes the tip and refreshes even if
     * the toggle throws. With the feature disabled, the download path is taken when downloads are
     * allowed; otherwise region analysis runs when no mask exists; otherwise the toggle runs at
     * once.
     */
    fun onBgSwitchClick() {
        val downAndSwitch = {
            showOpTip(R.string.op_tip_overlay_apply_bg)
            try {
                tuneOverlayModel.onlyBg = !tuneOverlayModel.onlyBg
            } finally {
                dismissTip()
                dispatchRefresh()
            }
        }
        if (!FeatureConfig.getInstance().isEnabled && !SkyModelManager.isDownloadDisabled()) {
            requestModelDownload()
            return
        }
        if (!FeatureConfig.getInstance().isEnabled && !isModelDownloaded()) {
            // A non-null location performs the toggle; a null one shows a toast and refreshes
            // without changing onlyBg.
            getRegionAnalysisDialogViewState.get().startWithCallback { location: FileLocation? ->
                if (location != null) {
                    downAndSwitch()
                } else {
                    ToastUtil.show("detect failed")
                    dispatchRefresh()
                }
            }
            return
        }
        downAndSwitch()
    }

    fun onReset() {
        // The tip is opened before any field is written, so its undo snapshot holds the values
        // from before the reset.
        showOpTip(R.string.op_tip_reset_overlay)
        // If the overlay is missing from the cache, intensity stays at 100. The opened tip is then
        // dismissed and a refresh is sent.
        tuneOverlayModel.intensity = 100
        val overlay = OverlayCache.getInstance().getOverlay(tuneOverlayModel.overlayId)
        if (overlay == null) {
            dismissTip()
            dispatchRefresh()
            return
        }
        // flipH and flipV are cleared before getOverlayVertices runs, so a cache miss computes the
        // default vertices without flips.
        tuneOverlayModel.apply {
            try {
                intensity = overlay.opacity
                flipV = false
                flipH = false
                onlyBg = false
                overlayVertex = getOverlayVertices(overlayId)
            } finally {
                dismissTip()
                dispatchRefresh()
            }
        }
    }

    /**
     * Closes the tip opened by onRuleStart, with the final value in the redo snapshot.
     */
    fun onRuleValueCommitted(ruleV: Int) {
        tuneOverlayModel.intensity = ruleV
        dismissTip()
        dispatchRefresh()
    }

    fun onRuleValueChanged(ruleV: Int) {
        // Repeated equal values during a scroll are skipped, so they cause no refresh; no tip is
        // opened or closed here.
        if (tuneOverlayModel.intensity == ruleV) return

        tuneOverlayModel.intensity = ruleV
        dispatchRefresh()
    }

    fun onRuleStart() {
        showOpTip(R.string.op_tip_adjust_overlay_opacity)
    }

    fun onHorFlip() {
        showOpTip(R.string.op_tip_overlay_horchange)
        try {
            tuneOverlayModel.flipH = !tuneOverlayModel.flipH
        } finally {
            dismissTip()
            dispatchRefresh()
        }
    }

    fun onVerFlip() {
        showOpTip(R.string.op_tip_overlay_verchange)
        try {
            tuneOverlayModel.flipV = !tuneOverlayModel.flipV
        } finally {
            dismissTip()
            dispatchRefresh()
        }
    }

    /**
     * Cancels the operation that activate began, which ends the session without committing.
     */
    fun onCancel() {
        getPrjFileModel.get().opManager.cancelOp()
        deactivate()
    }

    fun onDone() {
        getPrjFileModel.get().opManager.commitOp(
            R.string.op_tip_edit_overlay,
            null,
            null
        )
        deactivate()
    }

    /**
     * The builder captures the undo model at once; a builder still held in tipHandle is replaced
     * without being finished.
     */
    fun showOpTip(opTipRes: Int) {
        var tip = TuneOverlayOp.TuneOverlayBuilder(getPrjFileModel.get(), opTipRes)
        tip = tip.captureUndoModel()
        tipHandle = tip
    }

    fun dismissTip() {
        val tip = tipHandle
        if (tip == null) {
            ErrorReporter.reportError()
            return
        }
        tip.captureRedoModel().finish()
        tipHandle = null
    }

    fun requestModelDownload() {
        val instance = SkyModelManager
        // Subscribes before the download starts, so status events from it reach
        // onModelDownloadFinished.
        instance.registerSubscriber(this)
        instance.downloadIfNeeded()

        loadingViewForWaitingSkyModelDownloadDoneState.get().start(false)
    }

    /**
     * Runs on the main thread. Success stops the loader, runs onBgSwitchClick again so its checks
     * are re-evaluated, and unsubscribes. A progress event only updates the loader and stays
     * subscribed. Failure and any other type unsubscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: SkyModelManager.DownloadStatus) {
        if (event.type == SkyModelManager.DownloadStatus.successType) {
            loadingViewForWaitingSkyModelDownloadDoneState.get().stop(true)
            onBgSwitchClick()
            SkyModelManager.unregisterSubscriber(this)
        } else if (event.type == SkyModelManager.DownloadStatus.downloadingType) {
            loadingViewForWaitingSkyModelDownloadDoneState.get().setProgress(event.progress)
        } else if (event.type == SkyModelManager.DownloadStatus.failedType) {
            loadingViewForWaitingSkyModelDownloadDoneState.get().stop(true)
            ToastUtil.showError(R.string.page_edit_colorlab_process_failed)
            SkyModelManager.unregisterSubscriber(this)
        } else {
            SkyModelManager.unregisterSubscriber(this)
        }
    }

    override fun activate() {
        super.activate()
        // Opens the operation that onDone commits and onCancel cancels.
        getPrjFileModel.get().opManager.beginOp()
    }
}
