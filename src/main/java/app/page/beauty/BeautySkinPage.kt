/*
 * Drives the portrait skin-retouching panel. activate loads the skin presets into itemList and
 * selects the first one. The menu then reads values and display items through the getters. The
 * setters write percentages as fractions into tuneBeautyModel3: into the chosen face's customArgs,
 * or, for param 14, into the single skinIntensity. Committed edits also cancel the detect task and
 * dispatch a pause event. Applying restores the model from beautyModelSnapshot and commits the op
 * manager. renderCurrentMode either opens the purchase page, or records a position undo step, logs
 * the active items and closes the panel.
 */
package app.page.beauty

import com.weltetec.depthEditor.app.page.Event
import analytics.BeautyEventLog
import analytics.LiveEventLog
import analytics.PurchaseTracker.PageInfo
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
import app.shader.DensityUtil
import kotlin.math.roundToInt
import toast.ToastUtil

class BeautySkinPage(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {

    /**
     * Working copy of the skin presets, refilled on every activate; the display list and the title
     * lookup both walk it in this order.
     */
    val itemList = ArrayList<BeautyParamConfigModel>()

    /**
     * Param id of the highlighted item, or -1 when activate found no presets.
     */
    @JvmField
    var selectedId = 0

    override fun getRenderMode(): Int = R.string.json_page_edit_portrait_skin

    override fun activate() {
        super.activate()
        // Clearing first keeps repeated activations from appending the presets twice.
        itemList.clear()
        itemList.addAll(TuneItemPresets.skinItems)
        selectedId = if (itemList.isNotEmpty()) itemList[0].paramId else -1
    }

    override fun deactivate() {
        super.deactivate()
    }

    override fun cancelDetectTask() {
        super.cancelDetectTask()
        // Every detect-task cancel, including those from setIntensityCommit and resetIntensity,
        // ends with a beauty-state refresh.
        refreshBeautyState()
    }

    fun isSelectedParam(paramId: Int): Boolean = selectedId == paramId

    /** The chosen face, or -1 while none is chosen (the menu then shows its face chooser). */
    fun getFaceIndex(): Int = selectedFaceIndex

    fun getSelectedParamId(): Int = selectedId

    fun setSelectedId(paramId: Int) {
        // Re-selecting the current item returns early, so no redundant notifyUpdate is sent.
        if (paramId == selectedId) return
        selectedId = paramId
        notifyUpdate()
    }

    fun getScaleMax(): Int = 100

    // Skin tone (param 14) is two-sided and ranges from -100 to 100.
    fun getMinIntensityFor(pid: Int = selectedId): Int = if (pid == 14) -100 else 0

    fun getMaxIntensityFor(pid: Int = selectedId): Int = if (pid == 14) 100 else 0

    /**
     * Maps the displayed percent onto the slider range as value minus min over max minus min, with
     * max always 100. Example: param 6 at "37" gives 0.37. Skin tone at "-40" gives (-40 + 100) /
     * 200 - 0.5 = -0.2, so the two-sided slider is centred on 0.
     */
    fun getNormalizedValue(paramId: Int): Float {
        val value = getParamText(paramId).toFloat()
        val min = getMinIntensityFor(paramId).toFloat()
        val max = getScaleMax().toFloat()
        return if (paramId == 14) (value - min) / (max - min) - 0.5f else (value - min) / (max - min)
    }

    fun getParamText(paramId: Int): String {
        // With no face chosen every param reads as "0", skin tone included, even though
        // skinIntensity does not depend on the face.
        if (selectedFaceIndex < 0) return "0"
        val intensity = if (paramId == 14) {
            tuneBeautyModel3.skinIntensity
        } else {
            // A param never written for this face has no map entry and reads as 0.
            tuneBeautyModel3.beautyArgs[selectedFaceIndex].customArgs[paramId] ?: 0f
        }
        // Stored fractions are shown as rounded percents, e.g. 0.374 becomes "37" and -0.405
        // becomes "-40".
        return (intensity * 100).roundToInt().toString()
    }

    /**
     * More than four items returns a fixed 20 dp gap. Otherwise the screen width left after 15 dp
     * side padding and 48 dp per item is split into count + 1 equal gaps. For example, if dp2px
     * gives 45 and 144, four items on a 1080 px screen leave 1080 - 90 - 576 = 414, so each gap is
     * 414 / 5 = 82 px.
     */
    fun getItemWidth(): Int {
        val count = itemList.size
        if (count > 4) return DensityUtil.dp2px(20.0f)
        val totalPadding = DensityUtil.dp2px(15.0f) * 2
        val itemSize = DensityUtil.dp2px(48.0f) * count
        val spacing = DensityUtil.getScreenWidth() - totalPadding - itemSize
        return spacing / (count + 1)
    }

    /**
     * Builds a fresh list of copy() results, so the selection, progress and VIP flags are set on
     * each call without touching the itemList entries. The VIP badge stays only on items marked
     * VIP while the user is not subscribed.
     */
    fun getItemsForDisplay(): ArrayList<BeautyParamConfigModel> {
        val copy = ArrayList<BeautyParamConfigModel>()
        for (item in itemList) {
            val displayItem = item.copy()
            displayItem.isSelected = displayItem.paramId == selectedId
            displayItem.progress = getNormalizedValue(displayItem.paramId)
            displayItem.isVip = !BillingManager.getInstance().isSubscribed() && displayItem.isVip
            copy.add(displayItem)
        }
        return copy
    }

    /**
     * The selected param counts as default when it rounds to 0 percent or when no face is chosen.
     */
    private fun isSkinDefault(): Boolean = isParamZero(selectedId)

    /**
     * At the default value the reset slot shows the skin title on a transparent background (next
     * method); once the value changes, it becomes the reset button.
     */
    fun getResetTitleRes2(): Int = if (isSkinDefault()) getSkinTitleResId() else getResetTitleRes()

    fun getResetBackgroundRes(): Int = if (isSkinDefault()) R.drawable.transparent else R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg

    fun isUnselected(paramId: Int): Boolean = !isSelectedId(paramId)

    fun isSelectedId(paramId: Int): Boolean = isSelectedParam(paramId)

    fun isSelected(paramId: Int): Boolean = isSelectedParam(paramId)

    fun getStepSize(): Float = 5.0f

    fun isParamSet(paramId: Int): Boolean = !isParamZero(paramId)

    /**
     * Same lookup as getParamText, but returns the rounded percent as an Int; a missing customArgs
     * entry and a missing face both give 0.
     */
    fun getIntensityPercent(pid: Int = selectedId): Int {
        if (selectedFaceIndex < 0) return 0
        val intensity = if (pid == 14) {
            tuneBeautyModel3.skinIntensity
        } else {
            tuneBeautyModel3.beautyArgs[selectedFaceIndex].customArgs[pid]
        }
        return ((intensity ?: 0f) * 100).roundToInt()
    }

    /**
     * Live update while dragging: writes the value, repaints the menu and refreshes the preview,
     * without cancelling the detect task or pausing.
     */
    fun setIntensity(percent: Int) {
        setParamIntensity(selectedId, percent)
        notifyUpdate()
        refreshBeautyState()
    }

    /**
     * Final value on release: after the write, cancelDetectTask (which itself refreshes the beauty
     * state) and a pause event are sent before a last refresh.
     */
    fun setIntensityCommit(percent: Int) {
        setParamIntensity(selectedId, percent)
        cancelDetectTask()
        pageContext.menuContext.dispatchEvent(Event.EventTypes.pause)
        refreshBeautyState()
    }

    fun showSelectedItemTip() {
        ToastUtil.show(findSelectedTitleRes())
        notifyUpdate()
    }

    fun resetIntensity() {
        // Toasts the reset title, zeroes only the selected param and relies on cancelDetectTask
        // for the refresh; the menu gets no notifyUpdate here.
        ToastUtil.show(getResetTitleRes())
        setParamIntensity(selectedId, 0)
        cancelDetectTask()
    }

    override fun onApplyClick() {
        val model = tuneBeautyModel3
        // The model is restored from the snapshot before the edit's undo layer is dropped (commit(): the
        // cancel path, as in ThickSkinPanel and BaseValvoVelMenu).
        model.copyValueFrom(beautyModelSnapshot!!)
        pageContext.opManager.commit()
        // The render position transform is then overwritten with this page's positionModel,
        // without the undo snapshot that renderCurrentMode records.
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        deactivate()
    }

    override fun onMaskReadyHook() {
        super.onMaskReadyHook()
        refreshBeautyState()
    }

    override fun onMaskHiddenHook() {
        super.onMaskHiddenHook()
        refreshBeautyState()
    }

    override fun isBeautyActive(): Boolean {
        // Subscribers can always use the panel; others only while BeautyModelHelper judges the
        // skin values to be free ones.
        return BillingManager.getInstance().isSubscribed() || isSkinUsingFreeValue()
    }

    private fun isParamZero(paramId: Int): Boolean {
        // Without a chosen face everything counts as zero. Values below half a percent also count,
        // e.g. 0.004 * 100 = 0.4 rounds to 0.
        if (selectedFaceIndex < 0) return true
        val intensity = if (paramId == 14) {
            tuneBeautyModel3.skinIntensity
        } else {
            tuneBeautyModel3.beautyArgs[selectedFaceIndex].customArgs[paramId]
        }
        return intensity == null || (intensity * 100).roundToInt() == 0
    }

    private fun getSkinTitleResId(): Int = R.string.json_page_edit_portrait_skin

    private fun isSkinUsingFreeValue(): Boolean = BeautyModelHelper.isBeautySkinUseFreeValue(tuneBeautyModel3)

    /**
     * A non-subscriber with paid values gets the purchase page pushed, and the panel stays open.
     * Otherwise the active items are logged and the position change is recorded as one undo step.
     * Undo state is captured before positionModel is copied into the render model, and redo state
     * after, so undo and redo swap between the two.
     */
    override fun renderCurrentMode() {
        if (!isBeautyActive()) {
            val pageInfo = PageInfo.create("编辑页_美颜_面部")
            val context = PurchasePageContext(PageNavigator.getInstance(), pageInfo)
            context.push()
            return
        }
        notifyActiveBeautyItems()
        val snapshotBuilder = PositionTransformSnapshot.SnapshotBuilder(
            pageContext.projectFile,
            R.string.op_tip_focus_and_lens_move
        )
        snapshotBuilder.captureUndoState()
        val model = pageContext.renderModel.positionTransformModel
        model.copyValueFrom(positionModel)
        snapshotBuilder.captureRedoState()
        snapshotBuilder.commit()
        pageContext.opManager.showOpTip(R.string.json_page_edit_portrait_skin, null, null)
        deactivate()
    }

    /**
     * The percent becomes a fraction, e.g. 35 to 0.35 and -20 to -0.2. Skin tone is written to the
     * shared skinIntensity even with no face chosen; other params are dropped when
     * selectedFaceIndex is negative.
     */
    private fun setParamIntensity(paramId: Int, intensity: Int) {
        if (paramId == 14) {
            tuneBeautyModel3.skinIntensity = intensity / 100.0f
            return
        }
        if (selectedFaceIndex >= 0) {
            val beautyArg = tuneBeautyModel3.beautyArgs[selectedFaceIndex]
            beautyArg.customArgs[paramId] = intensity / 100.0f
        }
    }

    /**
     * Falls back to the skin page title when selectedId matches no item, as with -1 after an empty
     * preset list.
     */
    private fun findSelectedTitleRes(): Int {
        for (item in itemList) {
            if (item.paramId == selectedId) {
                return item.nameResId
            }
        }
        return R.string.json_page_edit_portrait_skin
    }

    private fun notifyActiveBeautyItems() {
        // A set, so a param used on several faces is reported once.
        val activeIds = HashSet<Int>()
        for (arg in tuneBeautyModel3.beautyArgs) {
            for (entry in arg.customArgs.entries) {
                // Only non-zero values across all faces count, and negative values count too.
                if (entry.value.toFloat() != 0.0f) activeIds.add(entry.key)
            }
        }
        // Skin tone is reported here whenever it is non-zero, positive or negative, since it is not
        // kept in customArgs.
        if (tuneBeautyModel3.skinIntensity != 0.0f) {
            BeautyEventLog.reportBeautyFaceSave("肤色")
        }
        for (pid in activeIds) {
            // Params without a label here are gathered but not reported.
            val label = when (pid) {
                0 -> "匀肤"
                2 -> "去眼袋"
                3 -> "祛法令纹"
                5 -> "祛痘"
                6 -> "肌理"
                9 -> "高光"
                11 -> "亮唇"
                14 -> "肤色"
                18 -> "亮眼"
                20 -> "眼部亮白"
                else -> null
            }
            label?.let { BeautyEventLog.reportBeautyFaceSave(it) }
        }
        // One overall face-beauty event is sent when the skin values differ from the defaults.
        if (!BeautyModelHelper.isBeautySkinDefaultValue(tuneBeautyModel3)) {
            LiveEventLog.reportBeautyFace()
        }
    }
}
