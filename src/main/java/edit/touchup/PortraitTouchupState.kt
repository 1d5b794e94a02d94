/*
 * Holds the touch-up page state for the selected face and turns ruler gestures and button clicks
 * into model edits. Intensity is stored per face in
 * tuneBeautyModel3.beautyArgs[selectedFaceIndex].customArgs under key 700, as a fraction from 0 to
 * 1. The getters convert it to a rounded integer from 0 to 100. Two flags, manualAdjust and
 * hasSeek, combine with the stored value to decide whether progress and reset UI show. activate
 * loads the preset items; renderCurrentMode either commits the edit or opens the purchase page,
 * and onApplyClick copies the snapshot back, both then deactivating.
 */
package edit.touchup

import analytics.LiveEventLog
import toast.ToastUtil
import analytics.PurchaseTracker

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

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

import kotlin.math.roundToInt

class PortraitTouchupState(
    pageContext: BaseEditPageContext,
) : AbstractPortraitBeautyPage(pageContext) {
    /**
     * Key in each face's customArgs under which the touch-up intensity fraction is stored.
     */
    private val customArgKey = 700
    /**
     * Refilled from the presets on every activate; buildItemsWithState only reads copies of these.
     */
    private val touchUpItems = ArrayList<BeautyParamConfigModel>()
    /**
     * True from ruler touch-down until touch-up or deactivate.
     */
    var manualAdjust = false

    @StringRes
    override fun getRenderMode(): Int =
        R.string.json_page_edit_portrait_skin_touch_up

    /**
     * Set to true on touch-down and never cleared here, so after the first drag the progress UI
     * stays visible even back at zero.
     */
    private var hasSeek = false

    @StringRes
    private fun titleResId(): Int = R.string.json_page_edit_portrait_skin_touch_up

    private fun shouldShowReset(): Boolean = hasSeek || !isIntensityZero()

    /**
     * Having no face counts as zero. A stored 0.004 becomes 0.4, which rounds to 0; a stored 0.3
     * becomes 30, which is not zero.
     */
    private fun isIntensityZero(): Boolean {
        if (selectedFaceIndex < 0) {
            return true
        }
        val progress = tuneBeautyModel3.beautyArgs[selectedFaceIndex]
            .customArgs[customArgKey]?.toFloat() ?: 0f
        return (progress * 100).roundToInt() == 0
    }

    private fun syncFreeValueState() {
        if (!isFreeValueMode) {
            LiveEventLog.reportBeautyFiveOrgans()
        }
    }

    /**
     * Requires selectedFaceIndex to be 0 or more. For example, 35 is stored as 0.35.
     */
    private fun setIntensity(value: Int) {
        tuneBeautyModel3.beautyArgs[selectedFaceIndex].customArgs[customArgKey] = value / 100f
    }

    private fun setSeeking(flag: Boolean) {
        hasSeek = flag
    }

    val stepSize: Float
        get() = 5f

    val maxValue: Int
        get() = 100

    val minValue: Int
        get() = 0

    val startValue: Int
        get() = 0

    /**
     * Returns 0 when no face is selected; otherwise the stored fraction times 100, rounded, so
     * 0.35 gives 35.
     */
    val intensityValue: Int
        get() {
            if (selectedFaceIndex < 0) {
                return 0
            }
            val progress = tuneBeautyModel3.beautyArgs[selectedFaceIndex]
                .customArgs[customArgKey]?.toFloat() ?: 0f
            return (progress * 100).roundToInt()
        }

    val isFreeValueMode: Boolean
        get() = BeautyModelHelper.isBeautyTouchUpUseFreeValue(tuneBeautyModel3)

    fun isSliderHidden(): Boolean = !shouldShowSlider()

    fun isCircleProgressVisible(): Boolean = shouldShowSlider()

    fun shouldShowSlider(): Boolean = manualAdjust || shouldShowReset()

    fun isNeutralState(): Boolean = isIntensityZero()

    fun isParamEditable(): Boolean = true

    /**
     * During a drag each value is written and the UI is notified, but the render refresh is only
     * requested on touch-up.
     */
    fun onRuleValueChanged(intensity: Int) {
        setIntensity(intensity)
        notifyStateChanged()
        refreshBeautyState()
    }

    /**
     * Writes the final value and cancels detection, whose override also refreshes the beauty
     * state. It then asks the editor to re-render.
     */
    fun onRuleTouchUp(intensity: Int) {
        manualAdjust = false
        setIntensity(intensity)
        cancelDetectTask()
        pageContext.editorContext.refreshRender()
        refreshBeautyState()
    }

    fun onRuleTouchDown() {
        manualAdjust = true
        setSeeking(true)
        ToastUtil.show(R.string.json_page_edit_portrait_skin_touch_up)
        notifyStateChanged()
    }

    /**
     * Zeroes the intensity but keeps hasSeek, so the progress number and circle stay visible at 0.
     */
    fun onResetIntensity() {
        ToastUtil.show(getResetTitleRes())
        setIntensity(0)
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
     * Copies the values in beautyModelSnapshot back into tuneBeautyModel3, throwing if the
     * snapshot is null, then restores the position transform and deactivates.
     */
    override fun onApplyClick() {
        tuneBeautyModel3.copyValueFrom(beautyModelSnapshot!!)
        pageContext.opManager.commit()
        pageContext.getRenderModel().positionTransformModel.copyValueFrom(positionModel)
        deactivate()
    }

    /**
     * When the feature is not active, this opens the purchase page and returns without
     * deactivating. Otherwise it records the position change between undo and redo captures,
     * applies the operation and deactivates.
     */
    override fun renderCurrentMode() {
        if (!isBeautyActive()) {
            val pageInfo = PurchaseTracker.PageInfo.create("\u7f16\u8f91\u9875_\u7f8e\u989c_\u4e94\u5b98\u7acb\u4f53")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        syncFreeValueState()
        val snapshotBuilder =
            PositionTransformSnapshot.SnapshotBuilder(pageContext.projectFile, R.string.op_tip_focus_and_lens_move)
        snapshotBuilder.captureUndoState()
        pageContext.getRenderModel().positionTransformModel.copyValueFrom(positionModel)
        snapshotBuilder.captureRedoState()
        snapshotBuilder.commit()
        pageContext.opManager.apply(R.string.json_page_edit_portrait_skin_touch_up, null, null)
        deactivate()
    }

    override fun cancelDetectTask() {
        super.cancelDetectTask()
        refreshBeautyState()
    }

    /**
     * Active for subscribers, or when the helper reports that the model uses free values.
     */
    override fun isBeautyActive(): Boolean =
        BillingManager.getInstance().isSubscribed || isFreeValueMode

    /**
     * Clears manualAdjust so a drag interrupted by leaving the page does not keep the progress UI
     * visible.
     */
    override fun deactivate() {
        manualAdjust = false
        super.deactivate()
    }

    override fun activate() {
        super.activate()
        touchUpItems.clear()
        touchUpItems.addAll(TuneItemPresets.touchUpItems)
    }

    /**
     * Parses intensityText and normalises it over the range: "35" gives (35 - 0) / (100 - 0) =
     * 0.35.
     */
    val progressRatio: Float
        get() {
            val consoleValue = intensityText.toFloat()
            val start = minValue.toFloat()
            return (consoleValue - start) / (maxValue - start)
        }

    /**
     * Every copy is marked selected and gets the same progress. Copies lose their VIP flag when
     * the user is subscribed.
     */
    fun buildItemsWithState(): ArrayList<BeautyParamConfigModel> {
        val copies = ArrayList<BeautyParamConfigModel>()
        for (model in touchUpItems) {
            val copy = model.copy()
            copy.isSelected = true
            copy.progress = progressRatio
            copy.isVip = !BillingManager.getInstance().isSubscribed && copy.isVip
            copies.add(copy)
        }
        return copies
    }

    /**
     * Same rounding as intensityValue, returned as text; "0" when no face is selected.
     */
    val intensityText: String
        get() {
            if (selectedFaceIndex < 0) {
                return "0"
            }
            val progress = tuneBeautyModel3.beautyArgs[selectedFaceIndex]
                .customArgs[customArgKey]?.toFloat() ?: 0f
            return (progress * 100).roundToInt().toString()
        }

    /**
     * Transparent exactly when the rounded intensity is 0.
     */
    @get:DrawableRes
    val resetBgRes: Int
        get() = if (isNeutralState()) {
            R.drawable.transparent
        } else {
            R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg
        }

    @get:StringRes
    val resetTextRes: Int
        get() = if (isNeutralState()) titleResId() else getResetTitleRes()
}
