/*
 * Runs the thick-skin ("skin thick") beauty slider panel on the portrait edit page. It keeps one
 * intensity per selected face in that face's customArgs map under key 900. Writes store the value
 * as a fraction (percent / 100), and reads multiply by 100 and round. Two flags, pendingAdjust and
 * hasSeeked, drive the editing, idle and reset state. A drag runs in order: startThickAdjust, then
 * applyThickChange, then commitThickChange. renderCurrentMode either opens the purchase page, when
 * the user has no subscription and the free value is not in use, or records the position change
 * and closes the panel.
 */
package app.edit.beautyparams

import analytics.LiveEventLog
import toast.ToastUtil
import analytics.PurchaseTracker
import app.beauty.tune.TuneItemPresets
import app.core2.PageNavigator
import app.tune.beauty.BeautyParamConfigModel
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PositionTransformSnapshot
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import java.util.ArrayList
import kotlin.math.roundToInt

class ThickSkinPanel(baseEditPageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(baseEditPageContext) {

    /**
     * Set by startThickAdjust and cleared by commitThickChange and deactivate; it marks a drag
     * that has not yet been committed.
     */
    private var pendingAdjust = false
    val thickStep: Float
        get() = 5.0f
    val minValue: Int
        get() = 0
    val maxValue: Int
        get() = 100
    val defaultValue: Int
        get() = 0
    /**
     * Changed only through setHasSeeked, and every call shown passes true. Once set, canResetThick
     * stays true even after the intensity is back at 0, and resetThick does not clear it.
     */
    private var hasSeeked = false
    override fun getRenderMode(): Int =
        R.string.json_page_edit_portrait_skin_thick
    /**
     * Returns 0 when no face is selected (negative index) or the key is missing; otherwise the
     * fraction is scaled and rounded, so 0.456 gives 45.6, which rounds to 46.
     */
    val thickPercent: Int
        get() {
            if (selectedFaceIndex < 0) return 0
            val arg = tuneBeautyModel.beautyArgs[selectedFaceIndex]
            val value = arg.customArgs[CUSTOM_ARG_KEY]
            return ((value ?: 0f) * 100).roundToInt()
        }

    // customArgs 中该项强度对应的key
    private val CUSTOM_ARG_KEY = 900

    /**
     * Unlike thickPercent, this does not check for a negative selectedFaceIndex, so call it only
     * with a face selected. A percent of 35 is stored as 0.35.
     */
    private fun setThickIntensity(value: Int) {
        val arg = tuneBeautyModel.beautyArgs[selectedFaceIndex]
        arg.customArgs[CUSTOM_ARG_KEY] = value / 100f
    }

    fun canResetThick(): Boolean {
        return hasSeeked || !isThickDefault()
    }

    fun isThickUseFreeValue(): Boolean {
        return BeautyModelHelper.isBeautyThickUseFreeValue(tuneBeautyModel)
    }

    fun isThickDefault(): Boolean {
        return thickPercent == 0
    }

    /**
     * True during an uncommitted drag and also whenever a reset is possible, so isEditing and
     * isIdle follow both conditions.
     */
    fun isAdjusting(): Boolean {
        return pendingAdjust || canResetThick()
    }

    fun isEditing(): Boolean {
        return isAdjusting()
    }

    /**
     * Live update during a drag: it writes and refreshes but leaves pendingAdjust set until
     * commitThickChange.
     */
    fun applyThickChange(intensity: Int) {
        setThickIntensity(intensity)
        dispatchRefresh()
        refreshBeautyState()
    }

    /**
     * pendingAdjust is cleared before the write so the refreshes below see a finished adjustment.
     * The overridden cancelDetectTask also calls refreshBeautyState, so state is refreshed twice
     * here.
     */
    fun commitThickChange(intensity: Int) {
        pendingAdjust = false
        setThickIntensity(intensity)
        cancelDetectTask()
        // The top bar's undo state follows on the page's next dispatch.
        dispatchRefresh()
        refreshBeautyState()
    }

    fun startThickAdjust() {
        pendingAdjust = true
        setHasSeeked(true)
        ToastUtil.show(R.string.json_page_edit_portrait_skin_thick)
        dispatchRefresh()
    }

    /**
     * Writes 0 directly; the beauty state refreshes through the overridden cancelDetectTask, and
     * no dispatchRefresh is issued here.
     */
    fun resetThick() {
        ToastUtil.show(getResetTitleRes())
        setThickIntensity(0)
        cancelDetectTask()
    }

    override fun onMaskHiddenHook() {
        super.onMaskHiddenHook()
        refreshBeautyState()
    }

    override fun onMaskReadyHook() {
        super.onMaskReadyHook()
        refreshBeautyState()
    }

    /**
     * beautyModelSnapshot is asserted non-null, so this throws if no snapshot was taken. The op is
     * committed, then the position model is copied back and the panel closes.
     */
    override fun onApplyClick() {
        tuneBeautyModel.copyValueFrom(
            beautyModelSnapshot!!
        )
        pageContext.opManager.commit()
        pageContext.renderModel.positionTransformModel.copyValueFrom(
            positionModel
        )
        deactivate()
    }

    override fun renderCurrentMode() {
        // Not active means not subscribed and the free value is not in use; the purchase page is
        // pushed and nothing is recorded.
        if (!isBeautyActive()) {
            PurchasePageContext(
                PageNavigator.instance,
                PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u7f8e\u989c_\u9762\u90e8\u4e30\u76c8")
            ).push()
            return
        }
        checkThickUsable()
        // The position copy is wrapped between recordBefore and recordAfter so the snapshot
        // captures the change as one undoable step.
        val createSnapshot =
            PositionTransformSnapshot.SnapshotBuilder(pageContext.projectFile, R.string.op_tip_focus_and_lens_move)
        createSnapshot.recordBefore()
        pageContext.renderModel.positionTransformModel.copyValueFrom(
            positionModel
        )
        createSnapshot.recordAfter()
        createSnapshot.commit()
        pageContext.opManager.record(R.string.json_page_edit_portrait_skin_thick, null, null)
        deactivate()
    }

    override fun cancelDetectTask() {
        super.cancelDetectTask()
        refreshBeautyState()
    }

    override fun isBeautyActive(): Boolean {
        return BillingManager.getInstance().isSubscribed || isThickUseFreeValue()
    }

    override fun deactivate() {
        pendingAdjust = false
        super.deactivate()
    }

    /**
     * The list is cleared before refilling, so activating repeatedly does not duplicate the
     * presets.
     */
    override fun activate() {
        super.activate()
        faceList.clear()
        faceList.addAll(TuneItemPresets.thickSkinItems)
    }

    private val faceList = ArrayList<BeautyParamConfigModel>()

    val isIdle: Boolean
    get() = !isAdjusting()
    val isSupported: Boolean
    get() = true

    fun setHasSeeked(hasSeek: Boolean) {
        this.hasSeeked = hasSeek
    }

    /**
     * Parses thickValueText and maps it onto 0..1 using minValue and maxValue: 46 gives (46 - 0) /
     * (100 - 0) = 0.46.
     */
    fun getNormalizedValue(): Float {
        val current = thickValueText.toFloat()
        return (current - minValue) / (maxValue - minValue)
    }

    /**
     * Each preset is copied, marked selected and given the same progress. Subscribers get isVip
     * false, and everyone else keeps the preset's own flag.
     */
    fun buildAdjustedFaces(): ArrayList<BeautyParamConfigModel> {
        val result = ArrayList<BeautyParamConfigModel>()
        for (item in faceList) {
            val copy = item.copy()
            copy.isSelected = true
            copy.progress = getNormalizedValue()
            copy.isVip = if (BillingManager.getInstance().isSubscribed) {
                false
            } else {
                copy.isVip
            }
            result.add(copy)
        }
        return result
    }

    /**
     * Same rounding as thickPercent, returned as text; "0" when no face is selected or the key is
     * absent.
     */
    val thickValueText: String
        get() = if (selectedFaceIndex < 0) "0" else ((tuneBeautyModel.beautyArgs[selectedFaceIndex].customArgs[CUSTOM_ARG_KEY] ?: 0f) * 100).roundToInt().toString()

    /**
     * Transparent at intensity 0; otherwise the reset-style background.
     */
    val bottomBackground: Int
        get() = if (isThickAtDefault()) {
            R.drawable.transparent
        } else {
            R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg
        }

    val titleResForState: Int
        get() = if (isThickAtDefault()) {
            thickTitleRes
        } else {
            getResetTitleRes()
        }
    private val thickTitleRes: Int
        get() = R.string.json_page_edit_portrait_skin_thick

    /**
     * Reports the event only when the free value is not in use.
     */
    private fun checkThickUsable() {
        if (!isThickUseFreeValue()) {
            LiveEventLog.instance.reportBeautyFaceSlim()
        }
    }

    private fun isThickAtDefault(): Boolean {
        return thickPercent == 0
    }
}
