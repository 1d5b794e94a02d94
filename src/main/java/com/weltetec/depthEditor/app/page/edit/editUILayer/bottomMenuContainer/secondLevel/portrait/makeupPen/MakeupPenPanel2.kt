/*
 * Runs the portrait makeup pen panel, which offers three tools (skin, makeup, contour), each
 * keeping its own colour, auto or manual touch mode, erase size and brush strength in maps keyed
 * by tab id. activate begins an op on the page's op manager, and the op ends one of two ways:
 * cancel rolls it back, or showFunctionTip commits it, and both then deactivate the panel. Strokes
 * come in through onTouchStart and addLanvaVoRecord, which appends a record to the current tool's
 * LanvaVoModel in the portrait makeup model and stores the stroke's colour under the record id.
 * Most state changes end in refreshView, and most user actions clear pendingRefresh.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.text.TextUtils

import analytics.BeautyEventTracker
import analytics.EditorEvents
import analytics.PurchaseTracker

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

import app.render.MakeupPenRenderNode

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.util.ThreadUtils

import base.AssetFiles
import common.ErrorReporter
import app.util.JsonUtil

import app.util2.ScreenUtils

import util.ListReverser

import app.util3.MathUtils

import app.core2.PageNavigator

import toast.ToastUtil

class MakeupPenPanel2(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {
    // UI state
    private var tabSkin = 0
    /**
     * Shares the value 0 with tabSkin. setPaintMode accepts only this value or brushMode.
     */
    private var eraseMode = 0
    /**
     * Toggled only by togglePendingRefresh. Every other user action (mode or tab switch, colour
     * pick, touch start, strength change) resets it to false.
     */
    private var pendingRefresh = false
    private var ruleActive = false

    // 延迟恢复默认mask类型的任务
    private var paintJobs: Job? = null
    /**
     * Set by addRecentColor and selectTab. It is cleared only through setColorDirty, so the view
     * is expected to reset it once it has consumed the change.
     */
    private var colorDirty = false
    /**
     * Lower bound of the brush-strength range in auto mode, with manualBaseValue as its manual
     * counterpart. getCurrentRatio gives the upper bound.
     */
    private var autoBaseValue = 0f
    private var manualBaseValue = 0f
    private val tabMakeup = 1
    private val tabContour = 2
    /**
     * Selects which entry of every per-tool map, colour list and LanvaVoModel the getters and
     * setters below read or write.
     */
    private var curTabId = tabSkin
    private val brushMode = 1
    private var paintMode = eraseMode
    /**
     * Starts as the none-mask key. postDelayedMaskType swaps in a tool's mask key and puts the
     * none key back after 500 ms.
     */
    private var maskType = MakeupPenRenderNode.getNoneMaskKey()
    private var needsColorRefresh = true
    /**
     * Lets onTouchStart set the pen service opacity to 1 on the first touch only. activate does
     * not reset it.
     */
    private var isFirstEdit = true
    /**
     * Per tab, records whether the recent-colours-full toast has been shown, so addRecentColor
     * shows it at most once per tool for the panel's lifetime.
     */
    private val absorbToastShown = HashMap<Int, Boolean>()

    // 每个工具独立保存橡皮/单个笔力度（key=工具索引）
    private val eraseLevels = HashMap<Int, Float>()   // 橡皮力度
    private val brushLevels = HashMap<Int, Float>()   // 单个涂抹力度
    private val autoEraseLevels = HashMap<Int, Float>()   // 局部橡皮力度
    private val autoBrushLevels = HashMap<Int, Float>()   // 局部涂抹力度
    private val tabTouchedMap = HashMap<Int, Boolean>()  // 每个工具是否处于自动模式
    /**
     * A tab has no entry until syncDefaultColors, a colour pick or addRecentColor writes one.
     * getTabColor then returns null.
     */
    private val tabColor = HashMap<Int, String>()  // 每个工具独立的颜色

    // 颜色列表
    private val partSkinColors = ArrayList<String>()
    private val partRougeColors = ArrayList<String>()
    private val partContouringColors = ArrayList<String>()
    private val brushColor = "#FFFFFF"

    /**
     * buildToolItems copies these beans on every call to set selected and isVip, so this list
     * itself never changes.
     */
    private val categories: List<MakeupCategoryBean> = ArrayList<MakeupCategoryBean>().apply {
        add(MakeupCategoryBean(tabSkin, R.drawable.selector_make_up_pen_skin, R.string.edit_makeup_brush_skin, false))
        add(MakeupCategoryBean(tabMakeup, R.drawable.selector_make_up_mk, R.string.edit_makeup_brush_makeup, false))
        add(MakeupCategoryBean(tabContour, R.drawable.selector_make_up_cantour, R.string.edit_makeup_brush_contour, false))
    }

    // 每个tab初始力度
    private val initAutoMinSize: Float by lazy { ScreenUtils.dpToPx(10f).toFloat() }
    private val initSkinMaxSize: Float by lazy { ScreenUtils.dpToPx(30f).toFloat() }
    private val initMakeupMaxSize: Float by lazy { ScreenUtils.dpToPx(60f).toFloat() }
    private val initContourMaxSize: Float by lazy { ScreenUtils.dpToPx(30f).toFloat() }
    /**
     * Upper bounds of the brush-strength range in auto mode, per tool. In manual mode the bound is
     * manualRatio (1.0) for every tool.
     */
    private val skinRatio = 0.2f
    private val makeUpRatio = 0.1f
    private val fachionRatio = 0.2f
    private val initManualMinSize: Float by lazy { ScreenUtils.dpToPx(10f).toFloat() }
    private val initManualMaxSize: Float by lazy { ScreenUtils.dpToPx(30f).toFloat() }
    private val manualRatio = 1.0f

    companion object {}

    /**
     * The early return keeps a second call from opening a second op. Only the four level maps are
     * cleared, so tabTouchedMap and tabColor keep each tool's mode and colour from earlier
     * sessions.
     */
    override fun activate() {
        if (active) return
        curTabId = tabSkin
        paintMode = eraseMode
        autoEraseLevels.clear()
        autoBrushLevels.clear()
        eraseLevels.clear()
        brushLevels.clear()
        pageContext.getOpManager().beginOp()
        active = true
        onActivate()
        BeautyEventTracker.trackEditMakeupBrushAuto()
        refreshBeautyState()
    }

    override fun deactivate() {
        super.deactivate()
    }

    /**
     * palette is lazy, so this line creates the palette menu if it has not been opened yet, just
     * so it can be deactivated.
     */
    override fun onDeactivate() {
        super.onDeactivate()
        pendingRefresh = false
        palette.deactivate()
    }

    /** The HSV palette the panel's palette button opens on the current tool's colour. */
    val palette: MakeupPaletteMenu by lazy { MakeupPaletteMenu(this) }

    fun openPalette() {
        palette.open()
    }

    override fun onEnter() {
        super.onEnter()
        refreshBeautyState()
    }

    override fun onExit() {
        super.onExit()
        refreshBeautyState()
    }

    override fun getRenderMode(): Int {
        return R.string.edit_makeup_brush_function_name
    }

    /**
     * True if the user is subscribed or the portrait makeup model reports its resources usable.
     * Either one is enough to hide the paid overlay.
     */
    override fun isBeautyActive(): Boolean {
        return BillingManager.getInstance().isSubscribed()
                || fileModel.get().renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel.canUseResource()
    }

    override fun refreshBeautyState() {
        val isBeautyActive = isBeautyActive()
        if (!isBeautyActive) {
            // The banner event is reported only when the overlay is not already showing, so
            // repeated refreshes while locked do not report it again.
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportPaidBannerTriggered()
            }
            pageContext.getOverlayManager().show(28)
        } else {
            pageContext.getOverlayManager().hide()
        }
        refreshView()
    }


    // ── 撤销 ─────────────────────────────────────────────────────────────────

    fun cancel() {
        // Undoes everything done since activate's beginOp, then closes the panel. showFunctionTip
        // is the committing counterpart.
        pageContext.getOpManager().cancelOp()
        deactivate()
    }

    fun setPaintMode(mode: Int) {
        // Only brushMode (1) and eraseMode (0) are accepted. Any other value is reported and
        // ignored.
        if (mode !in listOf(brushMode, eraseMode)) {
            ErrorReporter.reportError()
            return
        }
        if (mode == paintMode) return
        paintMode = mode
        pendingRefresh = false
        refreshView()
    }

    // ── 笔力度设置 ──────────────────────────────────────────────────────────────
    fun applyRuleValue(progress: Int) {
        // Ends the adjustment started by startRuleAdjust before storing the value, so the view
        // redraws with ruleActive already false.
        ruleActive = false
        applyStrength(progress)
    }

    fun startRuleAdjust() {
        ruleActive = true
        refreshView()
    }

    /**
     * Writes one of four maps for the current tab, chosen by mode (auto or manual) and paint mode
     * (erase or brush). The erase maps hold a pen size between getCurrentMinValue and
     * getCurrentMaxSize. The brush maps hold a strength between getCurrentMinSize and
     * getCurrentRatio. Both values are derived from progress through MathUtils.normalizeInt over
     * 0..100 and then lerpFloatChecked.
     */
    fun applyStrength(progress: Int) {
        if (isAutoMode()) {
            if (paintMode == eraseMode) {
                autoEraseLevels[curTabId] = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(progress, 0, 100), getCurrentMinValue(), getCurrentMaxSize())
            } else {
                autoBrushLevels[curTabId] = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(progress, 0, 100), getCurrentMinSize(), getCurrentRatio())
            }
        } else {
            if (paintMode == eraseMode) {
                eraseLevels[curTabId] = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(progress, 0, 100), getCurrentMinValue(), getCurrentMaxSize())
            } else {
                brushLevels[curTabId] = MathUtils.lerpFloatChecked(MathUtils.normalizeInt(progress, 0, 100), getCurrentMinSize(), getCurrentRatio())
            }
        }
        refreshView()
    }

    // 加入该工具最近使用的颜色
    fun addRecentColor(colorStr: String) {
        needsColorRefresh = true
        tabColor[curTabId] = colorStr
        val portraitMakeupModel =
            fileModel.get().renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        // The current tab also picks which recent-colour list of the persisted model is updated.
        // Any tab id that is not makeup or contour falls to the skin list.
        val list = when (curTabId) {
            tabMakeup -> {
                portraitMakeupModel.makeupColorList
            }

            tabContour -> {
                portraitMakeupModel.contourColorList
            }

            else -> {
                portraitMakeupModel.skinColorList
            }
        }
        // A colour already in the list is left where it is. The tab colour has still been set
        // above, but the list does not change and no refresh is triggered.
        if (list.contains(colorStr)) return
        // The list is capped at five entries. Adding a sixth new colour to [c1..c5] removes c1 and
        // appends the new one, giving [c2, c3, c4, c5, new].
        if (list.size == 5) { // 满了需要删除最旧的
            list.removeAt(0)
            if (absorbToastShown[curTabId] != true) {
                absorbToastShown[curTabId] = true
                ToastUtil.show(R.string.edit_makeup_absorbcolor_toast)
            }
        }
        pendingRefresh = false
        list.add(colorStr)
        colorDirty = true
        refreshView()
    }

    // ── Tab 切换 ───────────────────────────────────────────────────────────────
    fun selectTab(tabId: Int) {
        // Ids outside the three tools are reported and ignored. Reselecting the current tab
        // returns before any tracking or state change.
        if (tabId != tabSkin && tabId != tabMakeup && tabId != tabContour) {
            ErrorReporter.reportError()
            return
        }
        if (curTabId == tabId) return
        when (tabId) {
            tabSkin -> BeautyEventTracker.trackEditMakeupBrushClickItem("肤色笔")
            tabMakeup -> BeautyEventTracker.trackEditMakeupBrushClickItem("彩妆笔")
            tabContour -> BeautyEventTracker.trackEditMakeupBrushClickItem("修容笔")
        }
        needsColorRefresh = true
        pendingRefresh = false
        curTabId = tabId
        colorDirty = true
        // Flashes the new tool's mask. Writing true to tabTouchedMap right after means switching
        // tabs always leaves the newly selected tool in auto mode.
        applyMaskTypeForTab()
        tabTouchedMap[curTabId] = true
        BeautyEventTracker.trackEditMakeupBrushAuto()
        refreshView()
    }

    // 显示当前工具的mask类型
    fun applyMaskTypeForTab() {
        when (curTabId) {
            tabSkin -> {
                postDelayedMaskType(MakeupPenRenderNode.getSkinMaskKey())
            }

            tabMakeup -> {
                postDelayedMaskType(MakeupPenRenderNode.getMakeupMaskKey())
            }

            tabContour -> {
                postDelayedMaskType(MakeupPenRenderNode.getContourMaskKey())
            }
        }
    }

    // 先显示指定mask，500ms后恢复默认mask
    private fun postDelayedMaskType(yellowMaskType: String) {
        // Cancelling the previous job means rapid tab or mode switches restart the 500 ms window.
        // Only the last mask shown gets reset to none.
        maskType = yellowMaskType
        paintJobs?.cancel()
        // MainScope dispatches on the main thread, so the delayed setMaskType and refreshView run
        // on the UI thread.
        paintJobs = MainScope().launch {
            delay(500L)
            setMaskType(MakeupPenRenderNode.getNoneMaskKey())
            refreshView()
        }
    }

    // ── 触摸模式切换 ────────────────────────────────────────────────────────────
    fun enterAutoMode() {
        // Already-auto tools return early, so the tracking event and mask flash happen only on an
        // actual switch.
        if (isAutoMode()) return
        BeautyEventTracker.trackEditMakeupBrushAuto()
        applyMaskTypeForTab()
        pendingRefresh = false
        tabTouchedMap[curTabId] = true
        refreshView()
    }

    // 切换为手动笔，需要先有自动模式的涂抹记录
    fun enterManualMode() {
        if (!isAutoMode()) return
        // hasFixRecord looks for a type-5 record, and createRegionRecord makes type 5 only in auto
        // mode. A tool therefore needs at least one auto stroke before it can switch to manual.
        if (!hasFixRecord()) {
            ToastUtil.show(R.string.edit_makeup_brush_toast)
            return
        }
        BeautyEventTracker.trackEditMakeupBrushManual()
        applyMaskTypeForTab()
        pendingRefresh = false
        tabTouchedMap[curTabId] = false
        refreshView()
    }

    // presenter 通知：用户开始触摸画面
    fun onTouchStart() {
        // Starting a stroke cancels any pending state. Opacity is forced to 1 only on the panel's
        // first touch, before startPaint.
        pendingRefresh = false
        if (isFirstEdit) {
            isFirstEdit = false
            pageContext.getServiceManager().getMakeupPenService().setOpacity(1f)
        }
        BeautyEventTracker.trackEditMakeupBrushPaletteClick()
        pageContext.getServiceManager().getMakeupPenService().startPaint()
    }

    // ── 颜色选择 ─────────────────────────────────────────────────────────────
    fun applyColorItem(item: MakeupColorBean) {
        // Picking a colour also puts the tool back into auto mode, because tabTouchedMap is set to
        // true.
        pendingRefresh = false
        needsColorRefresh = true
        tabColor[curTabId] = item.colorStr
        tabTouchedMap[curTabId] = true
        refreshView()
    }

    /**
     * The record type is 5 in auto mode and 4 in manual. The size argument is the pen size divided
     * by screen width and by the canvas scale, so 100 px on a 1000 px screen at scale 2 gives
     * 0.05. The last argument is the brush strength.
     */
    fun createRegionRecord(): LanvaVoRecordModel =
        LanvaVoRecordModel(
            System.currentTimeMillis(),
            if (isAutoMode()) 5 else 4,
            0.6f,
            getCurrentSize() / ScreenUtils.getScreenWidth() / fileModel.get().renderModel.positionTransformModel.scale,
            1,
            getCurrentLevel()
        )

    // 新增一条涂抹记录，并记下其颜色
    fun addLanvaVoRecord(): LanvaVoModel? {
        // In auto mode a tool with no colour adds nothing and returns null. In manual mode the
        // stroke falls back to brushColor.
        if (isAutoMode() && getTabColor() == null) {
            return null
        }
        showModeTip()
        val colorMap = getTabColorMap()
        val lanvaVoModel = getLanvaVoModel()
        val record = createRegionRecord()
        lanvaVoModel.lanvaVoRecordModelList.add(record)
        // The new record becomes the model's current mask, and its colour is stored under the same
        // id in the current tool's colour map.
        lanvaVoModel.curLanvaVoMaskId = record.id
        colorMap[record.id] = getTabColor() ?: brushColor
        return lanvaVoModel
    }

    fun showModeTip() {
        ToastUtil.show(if (isAutoMode()) R.string.op_tip_selnetro_brush else R.string.op_tip_selnetro_erase)
    }

    /**
     * The contour tool is the only one flagged VIP, and only for non-subscribers.
     */
    fun buildToolItems(): List<MakeupCategoryBean> {
        val list = mutableListOf<MakeupCategoryBean>()
        for (item in categories) {
            list.add(
                item.copy(
                    selected = item.tabId == curTabId,
                    isVip = item.tabId == tabContour && !BillingManager.getInstance().isSubscribed()
                )
            )
        }
        return list
    }

    fun buildColorItems(): List<MakeupColorBean> {
        val result = mutableListOf<MakeupColorBean>()
        val colorTypeStr = mutableListOf<String>()
        var type: ColorType = ColorType.ColorTypeThird
        val selectedColor: String?
        val makeupProject =
            fileModel.get().renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        when (curTabId) {
            tabSkin -> {
                // Recent colours for the tool, as returned by reversedList, come first, followed
                // by its preset colours. An item is marked selected when its string equals the
                // tool's current colour, and TextUtils.equals is false when that colour is null.
                colorTypeStr.addAll(with(ListReverser) { makeupProject.skinColorList.reversedList() })
                colorTypeStr.addAll(partSkinColors)
                selectedColor = tabColor[tabSkin]
            }

            tabMakeup -> {
                colorTypeStr.addAll(with(ListReverser) { makeupProject.makeupColorList.reversedList() })
                colorTypeStr.addAll(partRougeColors)
                type = ColorType.ColorTypeSecond
                selectedColor = tabColor[tabMakeup]
            }

            tabContour -> {
                colorTypeStr.addAll(with(ListReverser) { makeupProject.contourColorList.reversedList() })
                colorTypeStr.addAll(partContouringColors)
                type = ColorType.ColorTypeFirst
                selectedColor = tabColor[tabContour]
            }

            else -> {
                // Unreachable through selectTab, which rejects other ids. If it is reached anyway,
                // the result is an empty list.
                ErrorReporter.reportError()
                selectedColor = null
            }
        }
        for (color in colorTypeStr) {
            result.add(MakeupColorBean(color, type, TextUtils.equals(color, selectedColor)))
        }

        return result
    }

    fun showFunctionTip() {
        // When the feature is locked, the purchase page is pushed and the method returns without
        // committing, so the panel and its open op stay in place.
        if (!isBeautyActive()) {
            val pageInfo = PurchaseTracker.PageInfo.create("ENTER_FROM_美妆笔")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        // 保存 美妆笔统计
        val makeupBrushModel = fileModel.get().renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        // The save event fires only if at least one tool has a stroke. A separate item event
        // follows for each tool that has records.
        if (makeupBrushModel.skinLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
            || makeupBrushModel.makeupLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
            || makeupBrushModel.contourLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
        ) {
            BeautyEventTracker.trackEditMakeupBrushSave()
            if (makeupBrushModel.skinLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackEditMakeupBrushSaveItem("肤色笔")
            }
            if (makeupBrushModel.makeupLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackEditMakeupBrushSaveItem("彩妆笔")
            }
            if (makeupBrushModel.contourLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackEditMakeupBrushSaveItem("修容笔")
            }
        }
        // Commits the op begun in activate for all three tools at once, then closes the panel.
        pageContext.getOpManager().commitOp(R.string.edit_makeup_brush_function_name, null, null)
        deactivate()
    }

    fun setMaskType(maskType: String) {
        this.maskType = maskType
    }

    fun getMaskType(): String {
        return maskType
    }

    fun getBrushSize(): Int {
        // Returns 70 only for the manual brush, and 50 for auto mode or erasing.
        return (if (!isAutoMode() && paintMode != eraseMode) 70f else 50f).toInt()
    }

    // 滑杆进度：橡皮模式取大小百分比，否则取力度百分比
    fun getProgress(): Int {
        // Erase mode reports the size position within its min..max range, and brush mode reports
        // the strength position within base..ratio times 100. Both are truncated by toInt.
        return (if (paintMode == eraseMode) {
            MathUtils.lerpInt(getCurrentPercentValue(), 0, 100)
        } else {
            MathUtils.normalizeFloat(getCurrentLevel(), getCurrentMinSize(), getCurrentRatio()) * 100
        }).toInt()
    }

    fun getBrushMode(): Int {
        return brushMode
    }

    fun getEraseMode(): Int {
        return eraseMode
    }

    /**
     * Forced auto mode from the pen service also selects the per-tool ratios. Any tab other than
     * makeup or contour uses skinRatio.
     */
    fun getCurrentRatio(): Float {
        if (isAutoMode()) {
            return if (curTabId == tabMakeup) {
                makeUpRatio
            } else if (curTabId == tabContour) {
                fachionRatio
            } else {
                skinRatio
            }
        }
        return manualRatio
    }

    // 当前最小值
    fun getCurrentMinValue(): Float {
        // In auto mode the size range runs from 10 dp to a per-tool maximum. In manual mode it
        // runs from 10 dp to 30 dp.
        if (isAutoMode()) {
            return initAutoMinSize
        }
        // 变换为手动笔，返回手动初始值
        return initManualMinSize
    }

    // 当前最小值
    fun getCurrentMinSize(): Float {
        // Lower bound for strength, as opposed to getCurrentMinValue, which is the lower bound for
        // size.
        if (isAutoMode()) {
            return autoBaseValue
        }
        // 变换为手动笔，返回手动初始值
        return manualBaseValue
    }

    // 当前最大值
    fun getCurrentMaxSize(): Float {
        // Auto mode gives 60 dp for makeup and 30 dp for contour and skin. Manual mode gives 30 dp
        // for every tool.
        if (isAutoMode()) {
            return if (curTabId == tabMakeup) {
                initMakeupMaxSize
            } else if (curTabId == tabContour) {
                initContourMaxSize
            } else {
                initSkinMaxSize
            }
        }
        // 变换为手动笔，返回手动大值
        return initManualMaxSize
    }

    // 笔刷力度百分比
    fun getCurrentStrength(): Float {
        // Normalizes the strength over the same base..ratio range that applyStrength interpolates
        // into.
        return MathUtils.normalizeFloat(getCurrentLevel(), getCurrentMinSize(), getCurrentRatio())
    }

    // 笔刷力度百分比
    fun getCurrentPercentValue(): Float {
        return MathUtils.normalizeFloat(getCurrentSize(), getCurrentMinValue(), getCurrentMaxSize())
    }

    // 获取model
    fun getLanvaVoModel(): LanvaVoModel {
        // Each tool has its own LanvaVoModel in the portrait makeup model, and any tab id other
        // than makeup or contour maps to the skin model.
        val tuneModel =
            fileModel.get().renderModel.tuneModel.tuneBeautyModel
        return if (curTabId == tabMakeup) {
            tuneModel.portraitMakeupModel.makeupLanvaVoModel
        } else if (curTabId == tabContour) {
            tuneModel.portraitMakeupModel.contourLanvaVoModel
        } else {
            tuneModel.portraitMakeupModel.skinLanvaVoModel
        }
    }

    fun getTabColorMap(): HashMap<Long, String> {
        val tuneModel =
            fileModel.get().renderModel.tuneModel.tuneBeautyModel
        return if (curTabId == tabMakeup) {
            tuneModel.portraitMakeupModel.makeupColorMap
        } else if (curTabId == tabContour) {
            tuneModel.portraitMakeupModel.contourColorMap
        } else {
            tuneModel.portraitMakeupModel.skinColorMap
        }
    }

    /**
     * Looks only at the current tool's records.
     */
    fun hasRegionRecords(): Boolean {
        return getLanvaVoModel().lanvaVoRecordModelList.isNotEmpty()
    }

    // 清空当前工具的涂抹记录和颜色
    fun clearCurrentFix() {
        // Clears only the current tool's records and colour map and sets the current mask id to
        // -1. Other tools and the tab's selected colour in tabColor stay as they are.
        ToastUtil.show(getResetTitleRes())
        val lanvaVoModel = getLanvaVoModel()
        lanvaVoModel.lanvaVoRecordModelList.clear()
        lanvaVoModel.curLanvaVoMaskId = -1L
        getTabColorMap().clear()
        pageContext.editorContext.refreshRender()
        refreshBeautyState()
        refreshView()
    }

    fun refreshRegion() {
        pageContext.editorContext.refreshRender()
    }

    fun togglePendingRefresh() {
        // Flips the flag, but tracks the click only on the off-to-on transition. Either way the
        // tool is marked auto.
        val wasPending = pendingRefresh
        pendingRefresh = !wasPending
        if (!wasPending) {
            BeautyEventTracker.trackEditMakeupBrushAbsorbClick()
        }
        tabTouchedMap[curTabId] = true
        refreshView()
    }

    fun isPendingRefresh(): Boolean {
        return pendingRefresh
    }

    fun isRuleActive(): Boolean {
        return ruleActive
    }

    fun setNeedsColorRefresh(refresh: Boolean) {
        this.needsColorRefresh = refresh
    }

    fun isNeedsColorRefresh(): Boolean {
        return needsColorRefresh
    }

    fun setColorDirty(dirty: Boolean) {
        colorDirty = dirty
    }

    fun isColorDirty(): Boolean {
        return colorDirty
    }

    fun getTabColor(): String? = tabColor[curTabId]

    // 给当前工具设置颜色（同步显示）
    fun setTabColor(colorStr: String) {
        tabColor[curTabId] = colorStr
    }

    // 该工具是否处于自动模式
    fun isAutoMode(): Boolean {
        if (pageContext.getServiceManager().getMakeupPenService().isForceAutoMode()) {
            return true
        }
        // A tab with no entry counts as auto. selectTab, enterAutoMode, applyColorItem and
        // togglePendingRefresh write true and onTouchStart leaves it unchanged, so only
        // enterManualMode puts a tab into manual.
        return tabTouchedMap[curTabId] ?: true
    }

    fun hasFixRecord(): Boolean {
        // Only type 5 counts, and that is the type createRegionRecord gives auto-mode strokes.
        // Manual strokes (type 4) do not let a tool switch to manual.
        val records = getLanvaVoModel().lanvaVoRecordModelList
        for (item in records) {
            if (item.type == 5) {
                return true
            }
        }
        return false
    }

    // 每个工具默认选中预设列表的第一个颜色
    fun syncDefaultColors() {
        // Empty preset lists leave the tab's colour unset. In auto mode that blocks
        // addLanvaVoRecord.
        if (partSkinColors.isNotEmpty()) {
            // Overwrites any colour the user chose for the tool with the first preset. Because
            // initColorList always ends here, calling it resets all three tools' colours.
            tabColor[tabSkin] = partSkinColors[0]
        }
        if (partContouringColors.isNotEmpty()) {
            tabColor[tabContour] = partContouringColors[0]
        }
        if (partRougeColors.isNotEmpty()) {
            tabColor[tabMakeup] = partRougeColors[0]
        }
    }

    // 后台读取预设颜色，主线程写入列表
    fun initColorList() {
        // Once all three preset lists are loaded, the method skips the assets and only reapplies
        // the default colours.
        if (partSkinColors.isNotEmpty() && partRougeColors.isNotEmpty() && partContouringColors.isNotEmpty()) {
            needsColorRefresh = true
            syncDefaultColors()
            return
        }
        ThreadUtils.runInBackground {
            val skinJson = AssetFiles.readAsset("edit/makeup/rls_makeup_pen_skin_colors.json")
            val skinPayload = JsonUtil.fromJsonGeneric<Any>(skinJson, ArrayList::class.java, ColorJsonBean::class.java) as ArrayList<ColorJsonBean>?
            val makeupJson = AssetFiles.readAsset("edit/makeup/rls_makeup_pen_makeup_colors.json")
            val makeupPayload = JsonUtil.fromJsonGeneric<Any>(makeupJson, ArrayList::class.java, ColorJsonBean::class.java) as ArrayList<ColorJsonBean>?
            val contourJson = AssetFiles.readAsset("edit/makeup/rls_makeup_pen_contour_colors.json")
            val contourPayload = JsonUtil.fromJsonGeneric<Any>(contourJson, ArrayList::class.java, ColorJsonBean::class.java) as ArrayList<ColorJsonBean>?
            ThreadUtils.runOnUiThread {
                // Each list is filled only while still empty, so two overlapping loads cannot
                // append the same presets twice. A null payload leaves that list empty.
                if (partSkinColors.isEmpty() && skinPayload != null) {
                    partSkinColors.clear()
                    for (bean in skinPayload) {
                        partSkinColors.add(bean.colorStr)
                    }
                }
                if (partRougeColors.isEmpty() && makeupPayload != null) {
                    partRougeColors.clear()
                    for (bean in makeupPayload) {
                        partRougeColors.add(bean.colorStr)
                    }
                }
                if (partContouringColors.isEmpty() && contourPayload != null) {
                    partContouringColors.clear()
                    for (bean in contourPayload) {
                        partContouringColors.add(bean.colorStr)
                    }
                }
                syncDefaultColors()
                needsColorRefresh = true
                refreshView()
            }
        }
    }

    /**
     * Erase levels store pen size, not strength. This value feeds createRegionRecord's size
     * argument and getCurrentPercentValue.
     */
    fun getCurrentSize(): Float {
        if (isAutoMode()) {
            return getAutoEraseLevel()
        }
        return getEraseLevel()
    }

    fun getCurrentLevel(): Float {
        if (isAutoMode()) {
            return getAutoBrushLevel()
        }
        return getBrushLevel()
    }

    // 获取局部橡皮力度，未设置时取中间值
    fun getAutoEraseLevel(): Float {
        return autoEraseLevels[curTabId]
            ?: MathUtils.lerpFloatChecked(0.5f, getCurrentMinValue(), getCurrentMaxSize())
    }

    // 获取局部涂抹力度，未设置时取中间值
    fun getAutoBrushLevel(): Float {
        // The fallback is evaluated against the current mode's range, so an unset value follows
        // that range when the mode changes.
        return autoBrushLevels[curTabId]
            ?: MathUtils.lerpFloatChecked(0.5f, getCurrentMinSize(), getCurrentRatio())
    }

    // 获取单个橡皮力度
    fun getEraseLevel(): Float {
        return eraseLevels[curTabId]
            ?: MathUtils.lerpFloatChecked(0.5f, getCurrentMinValue(), getCurrentMaxSize())
    }

    // 获取单个笔力度
    fun getBrushLevel(): Float {
        // Unlike the other three getters, an unset manual brush strength falls back to 70% of the
        // way from base to ratio rather than to the midpoint.
        return brushLevels[curTabId]
            ?: MathUtils.lerpFloatChecked(0.7f, getCurrentMinSize(), getCurrentRatio())
    }

    // 当前画笔模式
    fun getPaintMode(): Int = paintMode

}
