package app.editmenu.shape

import analytics.LiveEventLog
import analytics.PurchaseTracker.PageInfo
import app.beauty.tune.TuneItemPresets
import app.core2.PageNavigator
import app.shader.DensityUtil
import app.tune.beauty.BeautyParamConfigModel
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PositionTransformSnapshot
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * State of the face-shape menu (ShapeParamMenu): five parts, each the matching category of
 * TuneItemPresets.itemsByCategory. A param is kept per face in customArgs as a fraction and shown
 * on the ruler as a percent, -100..100 for two-way params and 0..100 otherwise.
 */
class BeautyShapeConstants(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {

    /** The part tabs, in the order of the category indexes 0..4. */
    enum class Part { FACE, NOSE, LIPS, EYES, EYEBROWS }

    /** Which side of the face a face-align param is applied to. */
    enum class BeautyFaceSide { LEFT, RIGHT, ALL }

    private var currentPart = Part.FACE
    private var selectedId = -1

    override fun getRenderMode(): Int = R.string.json_page_edit_portrait_shape

    override fun isBeautyActive(): Boolean =
        BillingManager.getInstance().isSubscribed() || BeautyModelHelper.isBeautyShapeUseFreeValue(tuneBeautyModel)

    override fun activate() {
        super.activate()
        selectPart(Part.FACE)
    }

    private fun items(): List<BeautyParamConfigModel> = TuneItemPresets.itemsByCategory[currentPart.ordinal] ?: emptyList()

    private fun item(paramId: Int): BeautyParamConfigModel? = items().firstOrNull { it.paramId == paramId }

    fun getCurrentPart(): Part = currentPart

    fun selectPart(part: Part) {
        currentPart = part
        selectedId = items().firstOrNull()?.paramId ?: -1
        dispatchRefresh()
    }

    fun selectParam(paramId: Int) {
        if (paramId == selectedId) return
        selectedId = paramId
        dispatchRefresh()
    }

    fun getMultiFaceIndex(): Int = getSelectedFaceIndex()

    /** Copies, so the selected and progress flags never touch the preset items. */
    fun getParamList(): List<BeautyParamConfigModel> = items().map {
        val copy = it.copy()
        copy.isSelected = it.paramId == selectedId
        copy.progress = getSweepRatio(it.paramId)
        copy.isVip = !BillingManager.getInstance().isSubscribed() && it.isVip
        copy
    }

    /** The stored fraction of the selected face as a percent; no face or no entry reads 0. */
    private fun percentOf(paramId: Int): Int {
        val face = getSelectedFaceIndex()
        if (face < 0) return 0
        val value = tuneBeautyModel.beautyArgs[face].customArgs[paramId] ?: 0f
        return (value * 100).roundToInt()
    }

    private fun setPercent(paramId: Int, percent: Int) {
        val face = getSelectedFaceIndex()
        if (face < 0 || paramId < 0) return
        tuneBeautyModel.beautyArgs[face].customArgs[paramId] = percent / 100f
        refreshBeautyState()
        dispatchRefresh()
    }

    fun rangeStart(): Int = if (item(selectedId)?.isTwoWay == true) -100 else 0

    fun getRangeEnd(): Int = 100

    fun getRangeStep(): Float = 5.0f

    fun currentValue(): Int = percentOf(selectedId)

    fun startPointValue(): Int = 0

    fun onRulerScrollStart() {
    }

    fun onRulerValueChanged(value: Int) = setPercent(selectedId, value)

    fun onRulerScrollEnd(value: Int) {
        setPercent(selectedId, value)
        cancelDetectTask()
    }

    fun isParamSelected(paramId: Int): Boolean = paramId == selectedId

    fun isParamFocused(paramId: Int): Boolean = paramId == selectedId

    fun hasProgress(paramId: Int): Boolean = percentOf(paramId) != 0

    fun getProgressText(paramId: Int): String? = percentOf(paramId).toString()

    fun hasCircle(paramId: Int): Boolean = percentOf(paramId) != 0

    fun getSweepRatio(paramId: Int): Float = abs(percentOf(paramId)) / 100f

    fun hasIcon(paramId: Int): Boolean = true

    /** Gap between the 48dp items: the width left over split evenly up to 4 items, else 20dp. */
    fun getParamSpacing(): Int {
        val count = items().size
        if (count > 4) return DensityUtil.dp2px(20.0f)
        val spacing = DensityUtil.getScreenWidth() - DensityUtil.dp2px(15.0f) * 2 - DensityUtil.dp2px(48.0f) * count
        return spacing / (count + 1)
    }

    private fun isPartDefault(): Boolean = items().all { percentOf(it.paramId) == 0 }

    fun getResetBackgroundRes(): Int =
        if (isPartDefault()) R.drawable.transparent else R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg

    fun getResetText(): Int = if (isPartDefault()) getRenderMode() else getResetTitleRes()

    /** Sets every param of the current part back to 0 on the selected face. */
    fun reset() {
        for (it in items()) {
            setPercent(it.paramId, 0)
        }
        cancelDetectTask()
    }

    fun cancel() = onApplyClick()

    fun confirm() = renderCurrentMode()

    override fun onApplyClick() {
        beautyModelSnapshot?.let { tuneBeautyModel.copyValueFrom(it) }
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        deactivate()
    }

    /** Without a subscription, VIP params in use send the user to purchase instead of saving. */
    override fun renderCurrentMode() {
        if (!isBeautyActive()) {
            PurchasePageContext(PageNavigator.getInstance(), PageInfo.create("编辑页_美颜_脸型")).push()
            return
        }
        if (!BeautyModelHelper.isBeautyShapeDefaultValue(tuneBeautyModel)) {
            LiveEventLog.reportBeautyFace()
        }
        val snapshotBuilder = PositionTransformSnapshot.SnapshotBuilder(pageContext.projectFile, R.string.op_tip_focus_and_lens_move)
        snapshotBuilder.captureUndoState()
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        snapshotBuilder.captureRedoState()
        snapshotBuilder.commit()
        deactivate()
    }
}
