/*
 * Drives the HSL color-tuning menu. It keeps an ordered list of color tabs, and the selected tab's
 * paramKey and color decide which entry every hue, saturation and lightness write changes. Writes
 * go through one shared HslParamHelper, which is rebound to the current activeAdjustArgs on each
 * use. activate loads the tab configs asynchronously on first use and calls the base activation
 * only inside that callback. addPickColor copies newly picked colors into the whole-image args
 * and, depending on skipVipCheck, into the fixed BACK, SUBJECT and SKY mask layers. canUseHsl
 * gates saving on done and decides the unlock overlay after each drag end or reset.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import android.graphics.Color
import android.widget.Toast
import analytics.EditorEventLog
import analytics.EditorEvents
import analytics.HslTracker
import analytics.PurchaseTracker
import analytics.VelvoZoEvents
import app.lowlevel.FeatureConfig
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel
import app.core2.PageNavigator
import app.beauty.tune.TuneHslTabConfig
import app.edit.tune.BaseValvoVelMenu
import app.tune4.ValvoVelUtils

class TuneHslMenu(pageContext: BaseEditPageContext) : BaseValvoVelMenu(
    pageContext
) {
    /**
     * One helper instance is reused; hslArgs rebinds it to activeAdjustArgs.hslUIModel on every
     * read, so code should go through hslArgs rather than this field when the active args may have
     * changed.
     */
    @JvmField
    val hslHelper: HslParamHelper = HslParamHelper(activeAdjustArgs.hslUIModel)
    /**
     * Ordered as rebuildTabs leaves it: pick-color tabs first, newest pick first, then config tabs
     * that have a known color; addPickColor appends new pick tabs at the end.
     */
    val tabModels = ArrayList<_2ndLMenuTuneHSLParamsTabConfigModel>()

    /**
     * Stays null until the first activation's config callback sets it; the tip getters and apply
     * methods dereference it with !!, so calling them earlier throws.
     */
    @JvmField
    var currentTab: _2ndLMenuTuneHSLParamsTabConfigModel? = null

    var isPickingColor: Boolean = false

    fun isAtHomeState(): Boolean = !isPickingColor

    /** False while the panel's show animation runs; the panel sets it (TuneHslPanel). */
    var isValueSet: Boolean = false

    /**
     * In mask edit mode the render is refreshed first, so the mask view reflects the updated args
     * before the base refresh runs.
     */
    override fun onRefresh() {
        if (pageContext.serviceManager.maskEditPage.isActive) {
            //更新蒙版
            pageContext.editorContext.refreshRender()
        }
        super.onRefresh()
    }

    override fun getRenderMode(): Int {
        return R.string.op_tip_second_level_menu_tune_hsl_done
    }

    /**
     * Without HSL access this pushes the purchase page and returns before super, so done is not
     * applied. Otherwise it reports a done event only when something differs from default,
     * choosing the mask-color events when skipVipCheck is set. After delegating, it reports a
     * custom pick save if the whole-image args or any mask layer has non-default pick-color
     * values.
     */
    override fun renderCurrentMode() {
        if (!canUseHsl()) {
            val pageInfo =
                PurchaseTracker.PageInfo.create("编辑页_调色_HSL")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        if (!isAllDefault()) {
            if (skipVipCheck) {
                EditorEventLog.reportMaskColorSave()
                EditorEventLog.reportMaskColorSaveNamed("HSL")
            } else {
                VelvoZoEvents.reportHslDone()
            }
        }
        super.renderCurrentMode()
        val allDefault = TuneModelHelper.isNewHSLPickColorDefaultValue(allArgs)
        // 大图或任一蒙版有拾色器改动时上报
        if (!allDefault || pageContext.renderModel
                .tuneModel.valvoVelModel.valvoVelInfoList.any {
                    !TuneModelHelper.isNewHSLPickColorDefaultValue(it.adjustRenderArgs)
                }
        ) {
            HslTracker.reportHslCustomPickSave()
        }
    }

    /**
     * Returns true at once when FeatureConfig is enabled. Otherwise a layer counts only if it is a
     * free mask type and notAllowDelete, and layerUsable turns true at the first such layer whose
     * HSL is not all default. Example: an unsubscribed user with no changed qualifying layer and
     * only default whole-image pick colors gets true. Whole-image eight-color values are not
     * checked here, only its pick colors.
     */
    fun canUseHsl(): Boolean {
        if (FeatureConfig.getInstance().isEnabled()) {
            return true
        }
        var layerUsable = false
        val renderModel = pageContext.renderModel
        for (valvoVelInfo in renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
            if (!ValvoVelUtils.isFreeMask(valvoVelInfo.maskType)) {
                continue
            }
            if (valvoVelInfo.notAllowDelete) {
                // isAllDefault covers both the eight fixed colors and the layer's pick colors.
                layerUsable = !isAllDefault(HslParamHelper(valvoVelInfo.adjustRenderArgs.hslUIModel))
                if (layerUsable) {
                    break
                }
            }
        }
        val allAdjustRenderArgs = renderModel.tuneModel.allAdjustRenderArgs
        val uiModel = HslParamHelper(allAdjustRenderArgs.hslUIModel)


        // && binds tighter than ||, so this reads: subscribed, or (no qualifying layer changed and
        // all whole-image pick colors default), or mask edit page active.
        return BillingManager.getInstance().isSubscribed
                || !layerUsable && isColorsDefault(uiModel)
                || pageContext.serviceManager.maskEditPage.isActive
        //非会员不能使用hsl拾色器功能
    }

    /**
     * Returns early if already active. On first use the tabs come from an asynchronous config
     * callback, and base activation and the op refresh happen only there. The callback checks
     * active again, so a second activation made while loading is not repeated.
     */
    override fun activate() {
        if (active) {
            return
        }

        activeAdjustArgs.isHslValueChanged = true

        if (currentTab == null) {
            TuneHslTabConfig.getInstance().getModels { result ->
                rebuildTabs(result)
                // tabModels[0] is the newest pick color when any exist, otherwise the first config
                // tab; an empty tab list would throw here.
                currentTab = tabModels[0]
                if (active) {
                    return@getModels
                }
                super@TuneHslMenu.activate()
                pageContext.opManager.refresh()
            }
            return
        }
        super.activate()
        pageContext.opManager.refresh()
    }

    /**
     * Both mask hooks re-evaluate the unlock overlay, and only while this menu is active.
     */
    override fun onMaskReadyHook() {
        if (active) {
            showUnlockPopup(15)
        }
    }

    override fun onMaskHiddenHook() {
        if (active) {
            showUnlockPopup(15)
        }
    }

    /**
     * Disables the frame controller, refreshes, then starts a detect task with the tip for the
     * current tab; the matching commit method cancels that task.
     */
    fun showHueTip() {
        cancelTuneEdit()
        refreshView()
        createDetectTask(hueTipResId)
    }

    fun showLightnessTip() {
        cancelTuneEdit()
        refreshView()
        createDetectTask(lightnessTipResId)
    }

    fun showSaturationTip() {
        cancelTuneEdit()
        refreshView()
        createDetectTask(saturationTipResId)
    }

    /**
     * Commit path: writes the value, refreshes, cancels the tip task and flushes the save manager
     * so the change is persisted. Unlike the drag-end path, it does not check the unlock overlay.
     */
    fun onHueCommit(newV: Int) {
        applyHue(newV.toFloat())
        refreshView()
        cancelDetectTask()

        pageContext.layerManager.saveManager.flush()
    }

    /**
     * Drag-end path: writes the same value, re-evaluates the unlock overlay, then hides the region
     * mask preview in mask edit mode.
     */
    fun onHueDragEnd(newV: Int) {
        applyHue(newV.toFloat())
        refreshView()
        showUnlockPopup(15)
        hideRegionMask()
    }

    fun onSaturationCommit(newV: Int) {
        applySaturation(newV.toFloat())
        refreshView()
        cancelDetectTask()

        pageContext.layerManager.saveManager.flush()
    }

    fun onLuminanceCommit(newV: Int) {
        applyLuminance(newV.toFloat())
        refreshView()
        cancelDetectTask()

        pageContext.layerManager.saveManager.flush()
    }

    /**
     * Maps the current tab's paramKey to a per-color tip; any other key, such as "pick_color" for
     * picked tabs, falls back to the generic added-color tip.
     */
    val hueTipResId: Int
        get() {
            val paramKey = currentTab!!.paramKey
            if (paramKey == HslParamHelper.keyRed) {
                return R.string.op_tip_tune_hsl_red_h
            } else if (paramKey == HslParamHelper.keyOrange) {
                return R.string.op_tip_tune_hsl_orange_h
            } else if (paramKey == HslParamHelper.keyYellow) {
                return R.string.op_tip_tune_hsl_yellow_h
            } else if (paramKey == HslParamHelper.keyGreen) {
                return R.string.op_tip_tune_hsl_green_h
            } else if (paramKey == HslParamHelper.keyCyan) {
                return R.string.op_tip_tune_hsl_cyan_h
            } else if (paramKey == HslParamHelper.keyBlue) {
                return R.string.op_tip_tune_hsl_blue_h
            } else if (paramKey == HslParamHelper.keyPurple) {
                return R.string.op_tip_tune_hsl_purple_h
            } else if (paramKey == HslParamHelper.keyMagenta) {
                return R.string.op_tip_tune_hsl_magenta_h
            }
            return R.string.op_tip_hsl_add_h
        }

    /**
     * Same key-to-tip mapping as hueTipResId, with the same fallback for picked-color tabs.
     */
    val lightnessTipResId: Int
        get() {
            val paramKey = currentTab!!.paramKey
            if (paramKey == HslParamHelper.keyRed) {
                return R.string.op_tip_tune_hsl_red_l
            } else if (paramKey == HslParamHelper.keyOrange) {
                return R.string.op_tip_tune_hsl_orange_l
            } else if (paramKey == HslParamHelper.keyYellow) {
                return R.string.op_tip_tune_hsl_yellow_l
            } else if (paramKey == HslParamHelper.keyGreen) {
                return R.string.op_tip_tune_hsl_green_l
            } else if (paramKey == HslParamHelper.keyCyan) {
                return R.string.op_tip_tune_hsl_cyan_l
            } else if (paramKey == HslParamHelper.keyBlue) {
                return R.string.op_tip_tune_hsl_blue_l
            } else if (paramKey == HslParamHelper.keyPurple) {
                return R.string.op_tip_tune_hsl_purple_l
            } else if (paramKey == HslParamHelper.keyMagenta) {
                return R.string.op_tip_tune_hsl_magenta_s
            }
            return R.string.op_tip_hsl_add_l
        }

    /**
     * Same key-to-tip mapping, falling back to the generic added-color tip for any unmatched key.
     */
    val saturationTipResId: Int
        get() {
            val paramKey = currentTab!!.paramKey
            if (paramKey == HslParamHelper.keyRed) {
                return R.string.op_tip_tune_hsl_red_s
            } else if (paramKey == HslParamHelper.keyOrange) {
                return R.string.op_tip_tune_hsl_orange_s
            } else if (paramKey == HslParamHelper.keyYellow) {
                return R.string.op_tip_tune_hsl_yellow_s
            } else if (paramKey == HslParamHelper.keyGreen) {
                return R.string.op_tip_tune_hsl_green_s
            } else if (paramKey == HslParamHelper.keyCyan) {
                return R.string.op_tip_tune_hsl_cyan_s
            } else if (paramKey == HslParamHelper.keyBlue) {
                return R.string.op_tip_tune_hsl_blue_s
            } else if (paramKey == HslParamHelper.keyPurple) {
                return R.string.op_tip_tune_hsl_purple_s
            } else if (paramKey == HslParamHelper.keyMagenta) {
                return R.string.op_tip_tune_hsl_magenta_s
            }
            return R.string.op_tip_hsl_add_s
        }

    /**
     * The frame edit is cancelled even when the same tab is chosen again; the view is refreshed
     * only on a real change.
     */
    fun selectTab(paramTab: _2ndLMenuTuneHSLParamsTabConfigModel) {
        cancelTuneEdit()

        if (paramTab == currentTab) {
            return
        }
        currentTab = paramTab

        refreshView()
    }

    fun cancelTuneEdit() {
        pageContext.editorContext.frameController.disable()
    }

    fun updateView() {
        refreshView()
    }

    /**
     * Writes through hslArgs, so the target is whichever adjust args is active, whole image or a
     * mask. Key and color are both passed because every picked tab shares the key "pick_color" and
     * differs only by color.
     */
    fun applyHue(newV: Float) {
        hslArgs
            .setHue(currentTab!!.paramKey, currentTab!!.color, newV)
    }

    fun onSaturationDragEnd(newV: Int) {
        applySaturation(newV.toFloat())
        refreshView()
        showUnlockPopup(15)
        hideRegionMask()
    }

    /**
     * Writes through hslArgs keyed by the current tab's paramKey and color, like applyHue.
     */
    fun applySaturation(newV: Float) {
        hslArgs
            .setLightness(
                currentTab!!.paramKey,
                currentTab!!.color,
                newV
            )
    }

    fun onLuminanceDragEnd(newV: Int) {
        applyLuminance(newV.toFloat())
        refreshView()
        showUnlockPopup(15)
        hideRegionMask()
    }

    /**
     * Also keyed by the current tab's paramKey and color through the rebound helper.
     */
    fun applyLuminance(newV: Float) {
        hslArgs
            .setSaturation(
                currentTab!!.paramKey,
                currentTab!!.color,
                newV
            )
    }

    /**
     * Only in mask edit mode: turns off the current mask overlay so the adjusted image is visible
     * after a drag.
     */
    private fun hideRegionMask() {
        val maskEditPage = pageContext.serviceManager.maskEditPage
        if (maskEditPage.isActive) {
            maskEditPage.currentMaskInfo.lanvaVoModel.showMask = false
            refreshView()
        }
    }

    /**
     * Sets all three values of the current tab to that key's neutral progress. The finally block
     * cancels the detect task even if a write throws, for example on a null tab; the exception
     * then propagates and the unlock check is skipped.
     */
    fun resetCurrentParam() {
        try {
            createDetectTask(R.string.op_tip_tune_hsl_reset)
            val tab = currentTab
            val neutralProgress = HslParamHelper.neutralProgress(tab!!.paramKey)
            applyHue(neutralProgress)
            applySaturation(neutralProgress)
            applyLuminance(neutralProgress)

            refreshView()
        } finally {
            cancelDetectTask()
        }
        showUnlockPopup(15)
    }

    /**
     * Adds one picked color, up to 20 in the active args. A color that exactly matches an existing
     * tab's color only selects that tab and returns without a refresh or tip.
     */
    fun addPickColor(color: Int) {
        val args = activeAdjustArgs
        val pickColors = args.hslUIModel.pickColors
        val pickColorSize = pickColors.size
        // The limit counts activeAdjustArgs' list, while the adds below may go into other lists.
        // At 20 entries it shows a toast and adds nothing.
        if (pickColorSize >= 20) {
            Toast.makeText(
                App.instance.applicationContext,
                R.string.edit_page_colorlab_hsl_limit_toast,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        for (tab in tabModels) {
            if (color == tab.color) {
                currentTab = tab
                return
            }
        }

        // The item starts with zero values under the shared key "pick_color"; each target list
        // gets it below.
        HslTracker.reportHslAbsorbPicked()

        createDetectTask(R.string.op_tip_hsl_add)
        val pickColorModel =
            HSLSingleColorItemModel("pick_color", color, 0.0f, 0.0f, 0.0f)
        // With skipVipCheck on a non-deletable BACK, SUBJECT or SKY mask, a copy goes to every
        // layer of those three types, whatever its notAllowDelete, and to the whole image. Any
        // other mask gets only the model itself in its own list.
        if (skipVipCheck) {
            val maskEditPage = pageContext.serviceManager.maskEditPage
            val maskTypes = arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY)
            val currentType = maskEditPage.currentMaskInfo.maskType

            if (maskTypes.contains(currentType)
                && maskEditPage.currentMaskInfo.notAllowDelete
            ) {
                for (valvoVelInfo in pageContext
                    .renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                    val types = arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY)
                    if (types.contains(valvoVelInfo.maskType)) {
                        val pickColors1 =
                            valvoVelInfo.adjustRenderArgs.hslUIModel.pickColors

                        // Each list receives its own copy via setValues, so a later edit in one
                        // layer does not change the others.
                        val model = HSLSingleColorItemModel()
                        model.setValues(pickColorModel)
                        pickColors1.add(model)
                    }
                }
                //大图上的也要更新
                val pickColors1 = pageContext
                    .renderModel.tuneModel.allAdjustRenderArgs.hslUIModel.pickColors
                val model = HSLSingleColorItemModel()
                model.setValues(pickColorModel)
                pickColors1.add(model)
            } else {
                pickColors.add(pickColorModel)
            }
        } else {
            // Without skipVipCheck a copy goes to the whole image and to each non-deletable BACK,
            // SUBJECT or SKY layer; activeAdjustArgs' own list gets one only if it is one of
            // those.
            val pickColors1 = pageContext
                .renderModel.tuneModel.allAdjustRenderArgs.hslUIModel.pickColors

            val model = HSLSingleColorItemModel()
            model.setValues(pickColorModel)
            pickColors1.add(model)

            for (valvoVelInfo in pageContext
                .renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                val maskTypes = arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY)
                if (maskTypes.contains(valvoVelInfo.maskType)) {
                    if (valvoVelInfo.notAllowDelete) {
                        val pickColors3 =
                            valvoVelInfo.adjustRenderArgs.hslUIModel.pickColors
                        val hslSingleColorItemModel = HSLSingleColorItemModel()
                        hslSingleColorItemModel.setValues(pickColorModel)
                        pickColors3.add(hslSingleColorItemModel)
                    }
                }
            }
        }


        // The new tab is appended last and selected. A later rebuildTabs would instead place it
        // first among the picks.
        val tabModel = _2ndLMenuTuneHSLParamsTabConfigModel()
        tabModel.color = color
        tabModel.paramKey = "pick_color"
        tabModels.add(tabModel)
        currentTab = tabModel

        cancelDetectTask()
        refreshView()
    }

    /**
     * 拾色器添加的颜色是否全部为默认值
     */
    fun isColorsDefault(uiModel: HslParamHelper): Boolean {
        // An empty pick list counts as default.
        for (pickColorItemModel in uiModel.pickColors) {
            if (!pickColorItemModel.isDefaultValue) {
                return false
            }
        }
        return true
    }

    /**
     * Clears and rebuilds. Pick colors are read through hslArgs in reverse, so the newest comes
     * first. A config item is kept only if its paramKey is in paramKeyColors, and its color is
     * overwritten from that map, which mutates the passed model. Example: picks [A, B] and configs
     * [red, unknown key] give tabs B, A, red.
     */
    fun rebuildTabs(dataList: List<_2ndLMenuTuneHSLParamsTabConfigModel>) {
        val hslMenu = this
        val helper = hslMenu.hslArgs
        val pickColors = helper.pickColors

        hslMenu.tabModels.clear()
        for (i in pickColors.indices.reversed()) {
            val pickColor = pickColors[i]
            val tabModel = _2ndLMenuTuneHSLParamsTabConfigModel()
            tabModel.paramKey = pickColor.colorKey
            tabModel.color = pickColor.color
            hslMenu.tabModels.add(tabModel)
        }
        for (i in dataList.indices) {
            val tabModel = dataList[i]
            val color =
                paramKeyColors[tabModel.paramKey]
            if (color != null) {
                tabModel.color = color
                hslMenu.tabModels.add(tabModel)
            }
        }
    }

    val hslArgs: HslParamHelper
        get() {
            hslHelper.setUiModel(activeAdjustArgs.hslUIModel)
            return hslHelper
        }

    /**
     * 8色 + 新增色 是否全部为默认值
     */
    @JvmOverloads
    fun isAllDefault(tuneHSLArgs: HslParamHelper = hslArgs): Boolean {
        // Each of the eight fixed keys is checked with color 0, then every pick color; an empty
        // pick list passes. The default argument reads hslArgs, so it checks the active args.
        val keys = arrayOf(
            HslParamHelper.keyBlue,
            HslParamHelper.keyCyan,
            HslParamHelper.keyGreen,
            HslParamHelper.keyRed,
            HslParamHelper.keyMagenta,
            HslParamHelper.keyPurple,
            HslParamHelper.keyYellow,
            HslParamHelper.keyOrange
        )
        for (key in keys) {
            if (!isDefaultParam(key, 0, tuneHSLArgs)) {
                return false
            }
        }
        for (model in tuneHSLArgs.pickColors) {
            if (!model.isDefaultValue) {
                return false
            }
        }
        return true
    }

    @JvmOverloads
    fun isDefaultParam(
        paramKey: String,
        color: Int = 0,
        tuneHSLArgs: HslParamHelper = hslArgs
    ): Boolean {
        // color defaults to 0, which the fixed-key checks use.
        return tuneHSLArgs.isDefaultParam(paramKey, color)
    }

    /**
     * When access is denied, the paid-badge event is reported only if the overlay is not already
     * showing, so repeated drags log once per appearance. The overlay is then shown with showFrom;
     * otherwise it is hidden. The view is refreshed in either case.
     */
    fun showUnlockPopup(showFrom: Int) {
        val canUseHsl = canUseHsl()
        if (!canUseHsl) {
            if (!pageContext.overlayManager.isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered()
                //报出点事件
            }
            pageContext.overlayManager.show(showFrom)
        } else {
            pageContext.overlayManager.hide()
        }
        refreshView()
    }

    companion object {
        /**
         * Swatch color per fixed key. It also filters config tabs in rebuildTabs, so a key missing
         * here never gets a tab. It is a mutable companion var shared by all instances.
         */
        var paramKeyColors: HashMap<String?, Int?> = HashMap<String?, Int?>().apply {
            put(
                HslParamHelper.keyRed,
                Color.parseColor("#EC1D23")
            )
            put(
                HslParamHelper.keyOrange,
                Color.parseColor("#FF881C")
            )
            put(
                HslParamHelper.keyYellow,
                Color.parseColor("#FDE501")
            )
            put(
                HslParamHelper.keyGreen,
                Color.parseColor("#64C53B")
            )
            put(
                HslParamHelper.keyCyan,
                Color.parseColor("#01D9EC")
            )
            put(
                HslParamHelper.keyBlue,
                Color.parseColor("#3154BA")
            )
            put(
                HslParamHelper.keyPurple,
                Color.parseColor("#A701FE")
            )
            put(
                HslParamHelper.keyMagenta,
                Color.parseColor("#FE01FF")
            )
        }
    }
}
