/*
 * Runs the overlay step of the photo editor's tune menu: the user picks an overlay layer, sets its
 * strength, and the choice is written into the shared TuneOverlayModel for rendering. Clicks go
 * through onOverlayClicked. Overlays already on disk are applied at once; the rest are queued in
 * pendingDownloadIds and selected when a finished-download event arrives on the main thread. Each
 * overlay's strength is kept in intensityByOverlayId and its vertex array in vertexCache, so
 * switching back to an overlay restores both. activate saves and resets the position transform and
 * registers for download events; apply and render copy the saved transform back, and deactivate
 * unregisters.
 */
package app.edit.tune3

import analytics.PurchaseTracker
import analytics.VelvoZoEvents
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.kolorofilter.entity.FilterPackage
import com.prilaren.kolorofilter.entity.Overlay
import org.greenrobot.eventbus.Subscribe
import app.core2.PageNavigator
import org.greenrobot.eventbus.ThreadMode
import app.overlay.res.OverlayDownloadEvent
import app.overlay.res.OverlayResManager
import common.ErrorReporter
import app.beauty.tune.FilterPackageCache
import app.beauty.tune.OverlayCache
import toast.ToastUtil
import app.edit.tune.BaseValvoVelMenu

class TuneOverlayEditPage(pageContext: BaseEditPageContext) :
    BaseValvoVelMenu(pageContext) {

    /** 下载任务的 id ,用于和 OverlayDownloadEvent 对应*/
    @JvmField val pendingDownloadIds = mutableSetOf<Long>()
    /**
     * Strength per overlay id. selectOverlay fills it from the overlay's opacity, or 100, on first
     * use. The sliders and mask hooks update it, so each overlay keeps its own value across
     * switches.
     */
    @JvmField val intensityByOverlayId = mutableMapOf<Long, Int>()
    /**
     * Keyed by id only, so later lookups return the array computed with the flip flags set when it
     * was first stored. Only non-null matrices are stored.
     */
    @JvmField val vertexCache = mutableMapOf<Long, FloatArray?>()
    @JvmField val overlays = ArrayList<Overlay>()
    @JvmField val filterPackages = ArrayList<FilterPackage>()
    @JvmField var savedIndex = 0
    @JvmField val noSelectionIndex = -1
    /**
     * clearOverlaySelection sets this to noSelectionIndex unless it currently equals savedIndex.
     */
    @JvmField var selectedIndex = noSelectionIndex

    /** 进入菜单时保存的位置变换，应用或保存时恢复 */
    @JvmField val initialPositionModel = PositionTransformModel()

    override fun getRenderMode(): Int {
        return R.string.op_tip_select_overlay
    }

    @JvmField val tuneModel: TuneOverlayModel =
        pageContext.renderModel.tuneModel.tuneOverlayModel

    /**
     * The lock view (code 19) is shown while the current overlay is not unlocked and hidden
     * otherwise. Selecting, clearing, activating and the mask hooks all call this.
     */
    private fun updateSaveState() {
        if (!isOverlayUnlocked()) {
            pageContext.overlayManager.show(19)
            return
        }
        pageContext.overlayManager.hide()
    }

    /**
     * Three cases: a download in progress only queues the id; a downloaded overlay is toggled now;
     * otherwise the id is queued and a download is requested. onReceiveOverlayDownloadEvent later
     * selects queued ids.
     */
    fun onOverlayClicked(clickedOverlayId: Long) {
        if (OverlayResManager.isDownloading(clickedOverlayId)) {
            pendingDownloadIds.add(clickedOverlayId)
            return
        }
        if (OverlayResManager.isDownloaded(clickedOverlayId)) {
            toggleOverlay(clickedOverlayId)
        } else {
            pendingDownloadIds.add(clickedOverlayId)
            OverlayResManager.requestDownload(clickedOverlayId)
        }
    }

    fun selectOverlay(targetOverlayId: Long) {
        if (active) {
            createDetectTask(R.string.op_tip_select_overlay)
        }
        try {
            // onlyBg is true only for overlays whose pack id is 1015.
            tuneModel.onlyBg = OverlayCache.getInstance().getPackIdByLayerId(targetOverlayId) == 1015L
            tuneModel.overlayId = targetOverlayId
            var intensity = intensityByOverlayId[targetOverlayId]
            // The first visit seeds strength from the overlay's opacity, falling back to 100 when
            // the cache has no entry. Example: opacity 70 gives 70, which is then remembered for
            // this id.
            if (intensity == null) {
                val overlay = OverlayCache.getInstance().getOverlay(targetOverlayId)
                intensity = overlay?.opacity ?: 100
                tuneModel.intensity = intensity
                intensityByOverlayId[targetOverlayId] = intensity
            } else {
                tuneModel.intensity = intensity
            }
            overlayReset = false
        } finally {
            // Inside finally, so the lock view and refresh stay in step with the model even if a
            // cache lookup throws.
            updateSaveState()
            if (active) {
                dispatchRefresh()
            }
            OverlayCache.getInstance().getOverlay(tuneModel.overlayId)
        }
    }

    fun toggleOverlay(targetOverlayId: Long) {
        // Clicking the overlay that is already selected while the menu is active opens the
        // vignette controller instead of selecting it again.
        if (targetOverlayId == tuneModel.overlayId && active) {
            pageContext.serviceManager
                .getVignetteController()
                .activate()
        } else {
            // Selection must come first: it sets the model's overlay id before the vertex is
            // computed and the pause event goes out.
            selectOverlay(targetOverlayId)
            updateOverlayVertex(targetOverlayId)
            notifyEditChanged()
        }
    }

    /**
     * Both mask hooks save the current strength back under the selected id. -1 means no overlay is
     * selected.
     */
    override fun onMaskHiddenHook() {
        updateSaveState()
        val overlayId = tuneModel.overlayId
        if (overlayId != -1L) {
            intensityByOverlayId[overlayId] = tuneModel.intensity
        }
    }

    override fun onMaskReadyHook() {
        updateSaveState()
        val overlayId = tuneModel.overlayId
        if (overlayId != -1L) {
            intensityByOverlayId[overlayId] = tuneModel.intensity
        }
    }

    override fun onApplyClick() {
        super.onApplyClick()
        // Puts back the position transform that activate saved before it reset offsets and scale.
        pageContext.renderModel.positionTransformModel.copyValueFrom(initialPositionModel)
    }

    override fun renderCurrentMode() {
        // A locked overlay opens the purchase page and returns without rendering or restoring the
        // transform.
        if (!isOverlayUnlocked()) {
            val pageInfo = PurchaseTracker.PageInfo.create("调色_叠加_调整保存")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        super.renderCurrentMode()

        pageContext.renderModel.positionTransformModel.copyValueFrom(
            initialPositionModel
        )
        if (tuneModel.overlayId != -1L) {
            VelvoZoEvents.reportOverlayDone()
        }
    }

    fun clearOverlaySelection() {
        // The tip task, the -1 id, the pause event and the refresh run whether or not the index is
        // reset.
        if (selectedIndex != savedIndex) {
            selectedIndex = noSelectionIndex
        }
        createDetectTask(R.string.op_tip_select_overlay)
        tuneModel.overlayId = -1L
        postEvent(Event.EventTypes.pause)
        dispatchRefresh()
        updateSaveState()
    }

    fun resetOverlay() {
        createDetectTask(R.string.op_tip_reset_overlay)
        // The reset tip task is created before this check, so a missing cache entry still shows
        // the tip and then leaves the model untouched.
        val overlay = OverlayCache.getInstance().getOverlay(tuneModel.overlayId) ?: return
        tuneModel.intensity = overlay.opacity
        // Flip flags are cleared before the vertex is recomputed, though a cached vertex for this
        // id is returned unchanged.
        tuneModel.flipV = false
        tuneModel.flipH = false
        tuneModel.onlyBg = false
        intensityByOverlayId[overlay.layerId] = overlay.opacity
        updateOverlayVertex(tuneModel.overlayId)
        notifyEditChanged()
        dispatchRefresh()
    }

    private fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    @JvmField var overlayReset: Boolean = false

    private fun addFilterPackages(list: List<FilterPackage>) {
        filterPackages.addAll(list)
    }

    init {
        // Each callback appends to its list without clearing it.
        OverlayCache.getInstance().fetchOverlays { list: List<Overlay> -> addOverlays(list) }
        FilterPackageCache.getInstance().fetchPackages { list: List<FilterPackage> ->
            addFilterPackages(list)
        }
    }

    fun updateOverlayVertex(targetOverlayId: Long) {
        tuneModel.overlayVertex = computeOverlayVertex(targetOverlayId)
    }

    fun computeOverlayVertex(targetOverlayId: Long): FloatArray? {
        if (vertexCache.containsKey(targetOverlayId)) {
            val value = vertexCache[targetOverlayId]
            // Cache hits return an 8-element copy, so callers cannot change the stored array. On a
            // miss, the matrix comes from the original file's width and height plus the current
            // flips, and that same instance is both cached and returned.
            return value?.copyOf(8)
        }
        val origFileMmd = pageContext.projectFile.origFileMmd
        val width = origFileMmd.width
        val height = origFileMmd.height
        val matrix = OverlayResManager.getOverlayMatrix(
            targetOverlayId,
            width,
            height,
            tuneModel.flipH,
            tuneModel.flipV
        )
        if (matrix != null) {
            vertexCache[targetOverlayId] = matrix
        }
        return matrix
    }

    fun hasOverlaySelected(): Boolean {
        return tuneModel.overlayId != -1L
    }

    /** No overlay is picked: the list shows without its strength ruler. */
    fun isAtFirstLevel(): Boolean = !hasOverlaySelected()

    fun notifyEditChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Same as setIntensity but without dispatchRefresh, for live slider feedback.
     */
    fun setIntensityPreview(newV: Int) {
        intensityByOverlayId[tuneModel.overlayId] = newV
        tuneModel.intensity = newV
        postEvent(Event.EventTypes.pause)
    }

    fun setIntensity(newV: Int) {
        intensityByOverlayId[tuneModel.overlayId] = newV
        tuneModel.intensity = newV
        dispatchRefresh()
        postEvent(Event.EventTypes.pause)
    }

    fun showOpacityTip() {
        createDetectTask(R.string.op_tip_adjust_overlay_opacity)
        postEvent(Event.EventTypes.pause)
    }

    fun onOverlaySelected(
        overlay: Overlay,
        shouldPopIntroduceView: Boolean,
    ) {
        onOverlayClicked(overlay.layerId)
    }

    fun getOverlays(): List<Overlay> = overlays

    fun getTuneModel2(): TuneOverlayModel = tuneModel

    fun getFilterPackages(): List<FilterPackage> = filterPackages

    fun isProUnlocked(): Boolean = BillingManager.getInstance().isVipUnlocked()

    fun isOverlayUnlocked(): Boolean {
        // With no selection the id passed is -1, and the result then depends on BillingManager.
        return BillingManager.getInstance().isOverlayUnlocked(tuneModel.overlayId)
    }

    fun getCurrentOpacity(): Int {
        val overlay = OverlayCache.getInstance().getOverlay(tuneModel.overlayId)
        return overlay?.opacity ?: 100
    }

    /**
     * Reports whether the overlay is still at its defaults. It is true when nothing is selected.
     * It is false if any flag is set, if the vertex differs from the cached or computed one, or if
     * strength differs from opacity. Example: opacity 80 and intensity 80 give true; moving the
     * slider to 60 gives false.
     */
    fun isUnchangedFromSaved(): Boolean {
        val overlayId = tuneModel.overlayId
        if (overlayId == -1L) {
            return true
        }
        if (tuneModel.flipV || tuneModel.flipH || tuneModel.onlyBg) {
            return false
        }
        val vertex = computeOverlayVertex(overlayId)
        if (!vertex.contentEquals(tuneModel.overlayVertex)) {
            return false
        }
        val overlay = OverlayCache.getInstance().getOverlay(tuneModel.overlayId)
        val opacity = overlay?.opacity ?: 100
        return opacity == tuneModel.intensity
    }

    /**
     * Returns the position in filterPackages of the package holding the overlay with this id. It
     * returns 0 when no overlay or package matches, which looks the same as a match on the first
     * package.
     */
    fun indexOfFilterPackage(overlayId: Long): Int {
        var idx = 0
        for (overlay in overlays) {
            val layerId = overlay.layerId
            if (layerId == null || layerId != overlayId) {
                continue
            }
            val packId = overlay.packId
            for ((index, filterPackage) in filterPackages.withIndex()) {
                if (packId == filterPackage.packageId) {
                    idx = index
                    break
                }
            }
        }
        return idx
    }

    fun getIntensityMap(): Map<Long, Int> = intensityByOverlayId

    override fun activate() {
        // The guard keeps a second call from overwriting the saved transform with the
        // already-reset one.
        if (active) {
            return
        }
        super.activate()

        initialPositionModel.copyValueFrom(pageContext.renderModel.positionTransformModel)
        val positionTransformModel = pageContext.renderModel.positionTransformModel
        // The saved transform is copied before these resets; onApplyClick and renderCurrentMode
        // restore it.
        positionTransformModel.offsetXRatioOfInitAreaW = 0f
        positionTransformModel.offsetYRatioOfInitAreaH = 0f
        positionTransformModel.scale = 1f
        OverlayResManager.register(this)
        pageContext.opManager.clear()
        updateSaveState()
        if (!isProUnlocked()) {
            // Purchases are restored only for users without the pro unlock.
            BillingManager.getInstance().restorePurchases()
        }
    }

    override fun deactivate() {
        super.deactivate()
        OverlayResManager.unregister(this)
    }

    private fun addOverlays(list: List<Overlay>) {
        overlays.addAll(list)
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(v: Int) {
        selectedIndex = v
    }

    /**
     * 处理叠加资源的下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOverlayDownloadEvent(event: OverlayDownloadEvent) {
        // Type 1 only sends a pause event. Type 2 carries the end result, and any other value is
        // reported as an error.
        when (event.type) {
            1 -> {
                notifyEditChanged()
            }

            2 -> {
                when (event.endResult) {
                    1 -> {
                        if (pendingDownloadIds.isNotEmpty()) {
                            for (result in pendingDownloadIds) {
                                if (OverlayResManager.isDownloaded(result)) {
                                    selectOverlay(result)
                                    updateOverlayVertex(result)
                                    pendingDownloadIds.remove(result)
                                    // The break is needed because this loop removes from the set
                                    // it is iterating over. Only one queued id is selected per
                                    // event; the others wait for later events.
                                    break
                                }
                            }
                        }
                        notifyEditChanged()
                    }

                    2 -> {
                        // The toast needs the page view for its string, so it is skipped when the
                        // view is null.
                        val context = pageContext.view
                        if (context != null) {
                            ToastUtil.showToast(context.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip))
                        }
                        notifyEditChanged()
                    }

                    else -> {
                        ErrorReporter.report()
                    }
                }
            }

            else -> {
                ErrorReporter.report()
            }
        }
    }
}
