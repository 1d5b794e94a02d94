/*
 * Runs a bottom-menu page for an edit effect whose state lives in
 * pageContext.renderModel.tuneModel.solvoVexModel. That model holds either no effect, a scene mode
 * or a custom mode, and each mode carries optional params with a lutIntensity. User actions change
 * the model, most of them between createDetectTask and cancelDetectTask, then refresh the page and
 * show or hide the lock overlay. selectedCategory is kept in step with the model by matching
 * sceneMode and customMode pairs against SolvoVexPresets.CATEGORIES. On activate the page picks a
 * category and then posts applySolvoVexDefaults, which fills in a default scene when no effect is
 * applied.
 */
package app.solvovex

import analytics.PurchaseTracker
import analytics.SmartOptimizeTracker
import analytics.SolvoVexEventLog
import app.core2.PageNavigator
import app.edit.tune.BaseValvoVelMenu
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.util.ThreadUtils
import java.util.Locale
import toast.ToastUtil

/**
 * Edits go into this page's own params lists. SolvoVexPresets.SCENE_PARAMS and CUSTOM_PARAMS are
 * read only as the defaults to compare against.
 */
class SolvoVexPage(
    pageContext: BaseEditPageContext
) : BaseValvoVelMenu(pageContext) {

    companion object {

        /**
         * This flag lives in the companion, so it is shared by every instance. activate reads it
         * to choose the post delay, and applySolvoVexDefaults reads it to decide whether to show
         * the toast, then clears it once the toast is shown.
         */
        private var toastPending = false
        /**
         * applySolvoVexDefaults checks this together with toastPending, and sets it back to false
         * each time it fills in defaults.
         */
        private var toastDone = false

        /**
         * Because the flag is static, a call here affects the next activate of whichever instance
         * of this page runs.
         */
        fun update(pending: Boolean) {
            toastPending = pending
        }
    }

    // ============ 数据 ============
    private var items: List<SolvoVexItem> = SolvoVexPresets.getAllItems()
    /**
     * selectItem binds entries from this list into the new model, and onIntensityChanged then
     * writes lutIntensity into them.
     */
    private var customParams: List<CustomModeParams> = SolvoVexPresets.copyCustomParams()
    private var sceneParams: List<SceneModeParams> = SolvoVexPresets.copySceneParams()

    var autoApply = false
    /**
     * Holds a category id; it is compared against SolvoVexCategory.id and is
     * "SMART_RETOUCH_SCENES" whenever no category matches the model.
     */
    private var selectedCategory = "SMART_RETOUCH_SCENES"
    /**
     * Built once and dispatched again on every selectCategory call, so listeners receive the same
     * Event instance each time.
     */
    private val categoryEvent = Event(5).apply {
        putExtraInfo("EVENT_UPDATE_ITEM_BY_SELECTED_CATEGORY", Any())
    }
    private val itemEvent = Event(5).apply {
        putExtraInfo("EVENT_UPDATE_SELECTED_ITEM", Any())
    }

    // ============ 配置区域 ============
    fun getBackgroundRes(): Int {
        // The reset-style background appears only while the intensity differs from the preset or
        // the effect is turned off; see hasUnsavedParamChanges.
        return if (hasUnsavedParamChanges()) {
            R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg
        } else {
            R.drawable.transparent
        }
    }

    // ============ 模式/数值状态 ============

    /** 是否使用智能修复 */
    fun isEffectUsed(): Boolean {
        return pageContext.renderModel.tuneModel.solvoVexModel.useSolvoVexEffect
    }

    /** 获取当前模式对应的强度进度值 */
    fun getModelValue(): Int {
        return SolvoVexPresets.getIntensityProgress(pageContext.renderModel.tuneModel.solvoVexModel)
    }

    /** 获取当前模式强度上限（未修复或自定义模式为0，食物60，其他场景100） */
    fun getMaxIntensity(): Int {
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        // The none check comes first, so an empty model returns 0 whatever its sceneMode. For
        // example, FOOD returns 60 and Portrait returns 100.
        if (model.isNoneEffect()) return 0
        if (model.useCustomMode()) return 0
        if (model.useSceneMode()) {
            return when (model.sceneMode) {
                SceneMode.FOOD -> 60
                else -> 100
            }
        }
        return 0
    }

    fun getHintRes(): Int {
        // Follows the same rule as getBackgroundRes, so the hint and the background change
        // together.
        return if (hasUnsavedParamChanges()) getResetTitleRes() else R.string.page_edit_smart_retouch_op
    }

    fun isEffectUnlocked(): Boolean {
        // A user who is not subscribed can still look at the none state; any applied mode counts
        // as locked for them.
        return pageContext.renderModel.tuneModel.solvoVexModel.isNoneEffect() || BillingManager.getInstance().isSubscribed()
    }

    fun isNoneEffect2(): Boolean {
        return pageContext.renderModel.tuneModel.solvoVexModel.isNoneEffect()
    }

    fun updateBottomMenuState() {
        // Shows the lock overlay while the effect is locked and otherwise hides the overlay, so
        // every caller can run this after any model change.
        if (!isEffectUnlocked()) {
            pageContext.getOverlayManager().show(25)
        } else {
            pageContext.getOverlayManager().hide()
        }
    }

    fun showOperationTitle() {
        createDetectTask(R.string.page_edit_smart_retouch_op)
    }

    fun enableEffect() {
        // The model change sits between createDetectTask and cancelDetectTask. Only the flag
        // changes here; mode and params stay as they were.
        createDetectTask(R.string.page_edit_smart_retouch_op)
        pageContext.renderModel.tuneModel.solvoVexModel.useSolvoVexEffect = true
        cancelDetectTask()
        dispatchRefresh()
    }

    fun disableEffect() {
        createDetectTask(R.string.page_edit_smart_retouch_op)
        pageContext.renderModel.tuneModel.solvoVexModel.useSolvoVexEffect = false
        cancelDetectTask()
        dispatchRefresh()
    }

    /**
     * Unlike disableEffect, this also clears both modes and both params. It then updates the
     * overlay but does not call dispatchRefresh.
     */
    fun resetEffect() {
        createDetectTask(R.string.page_edit_smart_retouch_op)
        val m = pageContext.renderModel.tuneModel.solvoVexModel
        m.sceneMode = SceneMode.NONE
        m.customMode = CustomMode.NONE
        m.useSolvoVexEffect = false
        m.customModeParams = null
        m.sceneModeParams = null
        cancelDetectTask()
        updateBottomMenuState()
    }

    override fun getRenderMode(): Int {
        // Returns the same string resource id that every createDetectTask call in this class uses.
        return R.string.page_edit_smart_retouch_op
    }

    override fun activate() {
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        // This picks the category to open on. With no effect applied it looks for the default
        // scene with no custom mode. PORTRAIT_NIGHT is looked up as Portrait, the same
        // substitution applySolvoVexDefaults makes. If nothing matches, it falls back to
        // SMART_RETOUCH_SCENES.
        selectedCategory = SolvoVexPresets.CATEGORIES.firstOrNull { category ->
            category.itemList.any { item ->
                if (model.isNoneEffect()) {
                    if (pageContext.renderModel.tuneModel.defaultSceneMode == SceneMode.PORTRAIT_NIGHT) {
                        item.sceneMode == SceneMode.Portrait && item.customMode == CustomMode.NONE
                    } else {
                        item.sceneMode == pageContext.renderModel.tuneModel.defaultSceneMode && item.customMode == CustomMode.NONE
                    }
                } else {
                    item.sceneMode == model.sceneMode && item.customMode == model.customMode
                }
            }
        }?.id ?: "SMART_RETOUCH_SCENES"
        // selectedCategory is set before super.activate, so whatever the base activation builds
        // already sees the chosen category.
        super.activate()

        // When toastPending is set, applying the defaults waits 500 ms instead of 0. The model is
        // looked up when the post runs, so any edit or replacement made in that gap is seen by
        // applySolvoVexDefaults.
        ThreadUtils.postDelayed({ applySolvoVexDefaults(pageContext.renderModel.tuneModel.solvoVexModel) }, if (toastPending) 500L else 0L)

        // Reported on every activation, including those where defaults are then applied
        // automatically.
        SolvoVexEventLog.reportSmartTap()
    }

    private fun applySolvoVexDefaults(model: SolvoVexModel) {
        // The page's edit layer opens before the model is changed here, so cancel also takes back
        // these automatic defaults.
        pageContext.opManager.flush()

        // 如果未使用智能修复，自动启用并设置默认场景
        if (model.isNoneEffect()) {
            // This runs only when the model has no effect. A model the user has already set up is
            // left as it is.
            createDetectTask(R.string.page_edit_smart_retouch_op)
            model.useSolvoVexEffect = true
            // 使用默认场景，人像夜景改用人像
            if (pageContext.renderModel.tuneModel.defaultSceneMode == SceneMode.PORTRAIT_NIGHT) {
                model.sceneMode = SceneMode.Portrait
            } else {
                model.sceneMode = pageContext.renderModel.tuneModel.defaultSceneMode
            }
            // 绑定 sceneModeParams
            model.sceneModeParams = sceneParams.firstOrNull { it.sceneMode == model.sceneMode }
            cancelDetectTask()

            // 提示
            if (toastPending && !toastDone) {
                val fmt = App.instance.getString(R.string.page_edit_smart_retouch_toast)
                val itemName = items.firstOrNull { it.sceneMode == model.sceneMode && it.customMode == model.customMode }
                    ?.let { App.instance.getString(it.titleResId) } ?: ""
                // Locale.US keeps formatting of the string fixed whatever the device language.
                ToastUtil.show(String.format(Locale.US, fmt, itemName))
                items.firstOrNull { it.sceneMode == model.sceneMode && it.customMode == model.customMode }?.let {
                    reportItemAnalytics(it)
                }
                toastPending = false
            }
            // This reset happens only in the branch that filled in defaults.
            toastDone = false
        }

        // 引导未全部展示时刷新引导
        if (!MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false) ||
            !MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_2", false)
        ) {
            if (selectedCategory == "SMART_RETOUCH_PORTRAIT") {
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_1", true)
            }
            pageContext.layerManager.retouchMaskState.scheduleEvaluate()
        }

        // Runs on every path, so the overlay and the selected item match the model even when no
        // defaults were applied.
        updateBottomMenuState()
        postItemEvent()
    }

    // ============ 用户操作 ============

    fun selectCategory(category: SolvoVexCategory) {
        // Changes only the shown category; the model and the applied effect stay as they are.
        selectedCategory = category.id
        pageContext.dispatchEvent(categoryEvent)
    }

    fun selectItem(item: SolvoVexItem) {
        createDetectTask(R.string.page_edit_smart_retouch_op)
        val model = pageContext.renderModel.tuneModel
        val sceneMode = item.sceneMode
        val customMode = item.customMode

        // Replaces the whole model object instead of changing it. find yields null when this
        // page's lists hold no params for that mode, and the model then has no params for it.
        model.solvoVexModel = SolvoVexModel(
            true, sceneMode, customMode,
            sceneParams.find { sceneMode == it.sceneMode },
            customParams.find { customMode == it.customMode }
        )

        cancelDetectTask()
        dispatchRefresh()
        updateBottomMenuState()

        // Reported on every tap, even when the same item is tapped again.
        reportItemAnalytics(item)

        // 更新 selectedCategory 为包含该项的分类
        SolvoVexPresets.CATEGORIES.firstOrNull { cat ->
            val items = cat.itemList
            if (items.isNullOrEmpty()) return@firstOrNull false
            items.any { it.sceneMode == item.sceneMode && it.customMode == item.customMode }
        }?.let { selectedCategory = it.id }
        postItemEvent()
    }

    fun selectItemAt(itemPosition: Int) {
        // itemPosition must be a valid index into items, or this throws. Only the category changes
        // here; the model is not touched.
        val item = items[itemPosition]
        // 找到它属于哪个分类，自动切过去
        val targetCategoryId = SolvoVexPresets.CATEGORIES.firstOrNull { category ->
            val catItems = category.itemList
            if (catItems.isNullOrEmpty()) return@firstOrNull false
            catItems.any { it.sceneMode == item.sceneMode && it.customMode == item.customMode }
        }?.id
        // Refreshes only when the category actually changes, so tapping within the current
        // category causes no redraw.
        if (targetCategoryId != null && targetCategoryId != selectedCategory) {
            selectedCategory = targetCategoryId
            dispatchRefresh()
        }
    }

    fun onEmptyUpdate() {}

    /**
     * Both mask hooks run the same sequence. postItemEvent is posted so it runs after the refresh
     * that updateSelectedCategory dispatched.
     */
    override fun onMaskHiddenHook() {
        super.onMaskHiddenHook()
        updateBottomMenuState()
        updateSelectedCategory()
        ThreadUtils.post { postItemEvent() }
    }

    override fun onMaskReadyHook() {
        super.onMaskReadyHook()
        updateBottomMenuState()
        updateSelectedCategory()
        ThreadUtils.post { postItemEvent() }
    }

    fun isGeneralScene(): Boolean {
        return pageContext.renderModel.tuneModel.solvoVexModel.sceneMode == SceneMode.General
    }

    // ============ 强度调节 ============

    fun refreshEffectIntensity(newV: Int) {
        cancelDetectTask()
    }

    /**
     * The value is written into whichever params match the active mode. Params that are null are
     * skipped by ?., and no detect task wraps this change.
     */
    fun onIntensityChanged(newV: Int) {
        // 更新 model
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        if (model.useSceneMode()) {
            model.sceneModeParams?.lutIntensity = SolvoVexPresets.progressToIntensity(newV, model)
        } else if (model.useCustomMode()) {
            model.customModeParams?.lutIntensity = SolvoVexPresets.progressToIntensity(newV, model)
        }
        dispatchRefresh()
    }

    /**
     * Puts the preset lutIntensity back into the model and turns the effect on. For example, a
     * scene at a non-default intensity gets the preset value; one already at the preset with the
     * effect on returns without creating a task.
     */
    fun applyCurrentIntensity() {
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        if (model.useSceneMode()) {
            val defaultModelParams = SolvoVexPresets.SCENE_PARAMS.find { it.sceneMode == model.sceneMode }
            if (model.sceneModeParams?.lutIntensity == defaultModelParams?.lutIntensity!! && model.useSolvoVexEffect) {
                return
            }
            createDetectTask(R.string.page_edit_smart_retouch_op)
            model.sceneModeParams?.lutIntensity = defaultModelParams!!.lutIntensity
            model.useSolvoVexEffect = true
            cancelDetectTask()
        } else if (model.useCustomMode()) {
            val defaultModelParams = SolvoVexPresets.CUSTOM_PARAMS.find { it.customMode == model.customMode }
            if (model.customModeParams?.lutIntensity == defaultModelParams?.lutIntensity!! && model.useSolvoVexEffect) {
                return
            }
            createDetectTask(R.string.page_edit_smart_retouch_op)
            model.customModeParams?.lutIntensity = defaultModelParams!!.lutIntensity
            model.useSolvoVexEffect = true
            cancelDetectTask()
        }
        dispatchRefresh()
    }

    /**
     * General never counts as changed. Other modes count as changed when lutIntensity differs from
     * the preset for that mode, or when the effect is off even at the preset intensity.
     */
    private fun hasUnsavedParamChanges(): Boolean {
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        if (model.useSceneMode()) {
            if (model.sceneMode == SceneMode.General) return false
            val defaultModelParams = SolvoVexPresets.SCENE_PARAMS.find { it.sceneMode == model.sceneMode }
            return model.sceneModeParams?.lutIntensity != defaultModelParams?.lutIntensity || !model.useSolvoVexEffect
        } else if (model.useCustomMode()) {
            val defaultModelParams = SolvoVexPresets.CUSTOM_PARAMS.find { it.customMode == model.customMode }
            return model.customModeParams?.lutIntensity != defaultModelParams?.lutIntensity || !model.useSolvoVexEffect
        }
        return false
    }

    // ============ 数据查询 ============

    fun indexOfCurrentItem(): Int {
        // Returns -1 when no item matches the current pair, for example while the model is empty
        // and has no matching item.
        val model = pageContext.renderModel.tuneModel.solvoVexModel
        for (i in items.indices) {
            if (items[i].sceneMode == model.sceneMode && items[i].customMode == model.customMode) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the position in items of the selected category's first item, or -1 if the category
     * or that item is not found. A category with an empty itemList makes first() throw.
     */
    fun indexOfCategoryFirstItem(): Int {
        val category = SolvoVexPresets.CATEGORIES.firstOrNull { it.id == selectedCategory } ?: return -1
        for (i in items.indices) {
            if (items[i].sceneMode == category.itemList.first().sceneMode &&
                items[i].customMode == category.itemList.first().customMode) {
                return i
            }
        }
        return -1
    }

    fun getSelectedCategory(): String {
        return selectedCategory
    }

    fun updateSelectedCategory() {
        // Unlike selectItem, this falls back to "SMART_RETOUCH_SCENES" when no category holds the
        // current pair, and it always refreshes.
        selectedCategory = SolvoVexPresets.CATEGORIES.firstOrNull { category ->
            val categoryItems = category.itemList
            if (categoryItems.isNullOrEmpty()) return@firstOrNull false
            categoryItems.any {
                it.sceneMode == pageContext.renderModel.tuneModel.solvoVexModel.sceneMode  &&
                    it.customMode == pageContext.renderModel.tuneModel.solvoVexModel.customMode
            }
        }?.id ?: "SMART_RETOUCH_SCENES"
        dispatchRefresh()
    }

    fun buildCategoryList(): ArrayList<SolvoVexCategory> {
        val result = ArrayList<SolvoVexCategory>()
        val categories = SolvoVexPresets.CATEGORIES
        for (cat in categories) {
            // Setting selected on the copy leaves the preset objects in SolvoVexPresets.CATEGORIES
            // unchanged.
            val copy = cat.copy()
            copy.selected = (selectedCategory == copy.id)
            result.add(copy)
        }
        return result
    }

    fun buildItemList(): ArrayList<SolvoVexItem> {
        val result = ArrayList<SolvoVexItem>()
        for (item in items) {
            val copy = item.copy()
            // An item is selected only when both sceneMode and customMode match the model, so at
            // most matching pairs are marked.
            copy.selected = pageContext.renderModel.tuneModel.solvoVexModel.sceneMode == copy.sceneMode  &&
                pageContext.renderModel.tuneModel.solvoVexModel.customMode == copy.customMode
            result.add(copy)
        }
        return result
    }

    /**
     * Only the first item of each category is compared, and the SMART_RETOUCH_SCENES category
     * never counts. A category with an empty itemList throws at itemList[0].
     */
    fun hasCategoryFor(solvoVexItem: SolvoVexItem): Boolean {
        val categories = SolvoVexPresets.CATEGORIES
        if (categories.isNullOrEmpty()) return false
        for (cat in categories) {
            if (cat.itemList[0].sceneMode == solvoVexItem.sceneMode &&
                cat.itemList[0].customMode == solvoVexItem.customMode &&
                cat.id != "SMART_RETOUCH_SCENES") {
                return true
            }
        }
        return false
    }

    // ============ 分析 ============

    fun reportApplyAnalytics(model: SolvoVexModel) {
        SolvoVexEventLog.reportSmartSaveAll()
        when (model.sceneMode) {
            SceneMode.General -> SolvoVexEventLog.reportSmartSave("通用")
            SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT -> SolvoVexEventLog.reportSmartSave("人像")
            SceneMode.Scenery -> SolvoVexEventLog.reportSmartSave("风景")
            SceneMode.Night -> SolvoVexEventLog.reportSmartSave("夜景")
            SceneMode.Baby -> SolvoVexEventLog.reportSmartSave("婴儿")
            SceneMode.Animal -> SolvoVexEventLog.reportSmartSave("动物")
            SceneMode.Plant -> SolvoVexEventLog.reportSmartSave("植物")
            SceneMode.FOOD -> SolvoVexEventLog.reportSmartSave("食物")
            else -> when (model.customMode) {
                CustomMode.DEHAZING -> SolvoVexEventLog.reportSmartSave("去灰")
                CustomMode.TOP_LIGHT -> SolvoVexEventLog.reportSmartSave("顶光修复")
                CustomMode.BRIGHTEN -> SolvoVexEventLog.reportSmartSave("弱光修复")
                CustomMode.DARKEN -> SolvoVexEventLog.reportSmartSave("过曝修复")
                CustomMode.UN_SHARP -> SolvoVexEventLog.reportSmartSave("去锐化")
                CustomMode.VIVID_COLORS -> SolvoVexEventLog.reportSmartSave("色彩鲜明")
                CustomMode.BRIGHT_COLORS -> SolvoVexEventLog.reportSmartSave("色彩通透")
                CustomMode.YELLOW_REMOVAL -> SolvoVexEventLog.reportSmartSave("去黄优化")
                else -> {}
            }
        }

        // 埋点2：智能优化分类
        if (arrayOf(CustomMode.BRIGHTEN, CustomMode.DARKEN, CustomMode.UN_SHARP,
                CustomMode.VIVID_COLORS, CustomMode.BRIGHT_COLORS, CustomMode.YELLOW_REMOVAL)
                .contains(model.customMode)) {
            SmartOptimizeTracker.reportEditSmartClassSave("问题修正")
        } else if (arrayOf(CustomMode.DEHAZING, CustomMode.TOP_LIGHT)
                .contains(model.customMode) || arrayOf(SceneMode.Baby, SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT)
                .contains(model.sceneMode)) {
            SmartOptimizeTracker.reportEditSmartClassSave("人像优化")
        } else if (arrayOf(SceneMode.General, SceneMode.Scenery, SceneMode.FOOD, SceneMode.Night,
                SceneMode.Animal, SceneMode.Plant).contains(model.sceneMode)) {
            SmartOptimizeTracker.reportEditSmartClassSave("场景优化")
        }

        // The on/off event is skipped for General and for an empty model, so only specific modes
        // report whether the effect was left on.
        if (model.sceneMode != SceneMode.General && !model.isNoneEffect()) {
            if (model.useSolvoVexEffect) {
                SmartOptimizeTracker.reportEditSmartAiFixOn()
            } else {
                SmartOptimizeTracker.reportEditSmartAiFixOff()
            }
        }
    }

    /**
     * Uses the same label and class mapping as reportApplyAnalytics but sends apply events, with
     * no save-all or on/off events.
     */
    fun reportItemAnalytics(item: SolvoVexItem) {
        when (item.sceneMode) {
            SceneMode.General -> SolvoVexEventLog.reportSmartApply("通用")
            SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT -> SolvoVexEventLog.reportSmartApply("人像")
            SceneMode.Scenery -> SolvoVexEventLog.reportSmartApply("风景")
            SceneMode.Night -> SolvoVexEventLog.reportSmartApply("夜景")
            SceneMode.Baby -> SolvoVexEventLog.reportSmartApply("婴儿")
            SceneMode.Animal -> SolvoVexEventLog.reportSmartApply("动物")
            SceneMode.Plant -> SolvoVexEventLog.reportSmartApply("植物")
            SceneMode.FOOD -> SolvoVexEventLog.reportSmartApply("食物")
            else -> when (item.customMode) {
                CustomMode.DEHAZING -> SolvoVexEventLog.reportSmartApply("去灰")
                CustomMode.TOP_LIGHT -> SolvoVexEventLog.reportSmartApply("顶光修复")
                CustomMode.BRIGHTEN -> SolvoVexEventLog.reportSmartApply("弱光修复")
                CustomMode.DARKEN -> SolvoVexEventLog.reportSmartApply("过曝修复")
                CustomMode.UN_SHARP -> SolvoVexEventLog.reportSmartApply("去锐化")
                CustomMode.VIVID_COLORS -> SolvoVexEventLog.reportSmartApply("色彩鲜明")
                CustomMode.BRIGHT_COLORS -> SolvoVexEventLog.reportSmartApply("色彩通透")
                CustomMode.YELLOW_REMOVAL -> SolvoVexEventLog.reportSmartApply("去黄优化")
                else -> {}
            }
        }

        if (arrayOf(CustomMode.BRIGHTEN, CustomMode.DARKEN, CustomMode.UN_SHARP,
                CustomMode.VIVID_COLORS, CustomMode.BRIGHT_COLORS, CustomMode.YELLOW_REMOVAL)
                .contains(item.customMode)) {
            SmartOptimizeTracker.reportEditSmartClassApply("问题修正")
        } else if (arrayOf(CustomMode.DEHAZING, CustomMode.TOP_LIGHT).contains(item.customMode) ||
            arrayOf(SceneMode.Baby, SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT).contains(item.sceneMode)) {
            SmartOptimizeTracker.reportEditSmartClassApply("人像优化")
        } else if (arrayOf(SceneMode.General, SceneMode.Scenery, SceneMode.FOOD, SceneMode.Night,
                SceneMode.Animal, SceneMode.Plant).contains(item.sceneMode)) {
            SmartOptimizeTracker.reportEditSmartClassApply("场景优化")
        }
    }

    // ============ 页面跳转 ============

    override fun renderCurrentMode() {
        // While locked, this opens the purchase page and returns, so neither the save analytics
        // nor super.renderCurrentMode runs.
        if (!isEffectUnlocked()) {
            val page = PurchasePageContext(
                PageNavigator.getInstance(),
                PurchaseTracker.PageInfo.create("编辑页-智能优化")
            )
            page.push()
            return
        }
        val manager2 = pageContext.layerManager
        // The guides and the mask are hidden before the base render, so they are gone whichever
        // path the base class takes next.
        if (manager2 != null) {
            manager2.retouchGuide1State.hide()
            manager2.retouchGuide2State.hide()
            manager2.retouchMaskState.hide()
        }

        val model = pageContext.renderModel.tuneModel.solvoVexModel
        reportApplyAnalytics(model)
        super.renderCurrentMode()
    }

    override fun onApplyClick() {
        // The base apply runs first; guides are then hidden and the exit is reported whatever the
        // base class did.
        super.onApplyClick()
        val manager1 = pageContext.layerManager
        if (manager1 != null) {
            manager1.retouchGuide1State.hide()
            manager1.retouchGuide2State.hide()
            manager1.retouchMaskState.hide()
        }

        SolvoVexEventLog.reportSmartExit()
    }

    fun postItemEvent() {
        // Dispatches the shared itemEvent each time, so listeners can use buildItemList to rebuild
        // the selected item.
        pageContext.dispatchEvent(itemEvent)
    }
}
