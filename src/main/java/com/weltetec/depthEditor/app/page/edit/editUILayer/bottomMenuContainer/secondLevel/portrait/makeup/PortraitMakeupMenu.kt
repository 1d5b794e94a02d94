/*
 * Runs the portrait makeup menu: it loads makeup groups from MakeupManager, tracks a selected
 * category plus a lipstick sub mode that redirects edits to the texture category, and builds
 * category and item lists for the view. Choices are written into the project's makeup model, keyed
 * by face index and category name, with each pair holding a bean name and an intensity. A per-face
 * cache of intensities by bean name lets a bean reapplied later keep its last strength. An
 * intensity change is recorded as an undoable operation: restoreFaceIntensities opens the task,
 * and commitIntensity fills and commits it. Downloads finish through an EventBus event, and the
 * view is expected to poll and reset uiDirty and groupsChanged.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import analytics.EditorEvents
import analytics.PurchaseTracker
import analytics.AppConfigManager
import android.text.TextUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.AbstractPortraitBeautyPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupLanvaVoPairMap
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter
import media.download.DownloadStatus
import org.greenrobot.eventbus.Subscribe
import app.core2.PageNavigator
import org.greenrobot.eventbus.ThreadMode
import text.TextFormatter
import toast.ToastUtil
import app.undo.MakeupCallback
import app.undo.MakeupOperation
import app.util3.MathUtils
import java.util.Objects

class PortraitMakeupMenu(pageContext: BaseEditPageContext) : AbstractPortraitBeautyPage(pageContext) {
    /**
     * Filled only by setGroups from the requestGroups callback; the first entry becomes the
     * default selected category.
     */
    private val groups: MutableList<EditMakeupGroup> = ArrayList()

    /**
     * Top-level category picked in the tab list; activeCategory derives the category actually
     * edited from it and subMode.
     */
    private var selectedCategory: String? = null

    /**
     * Open undo builder from startMakeupTask; saveMakeupPair commits and clears it, so it is null
     * whenever no intensity change is being recorded.
     */
    private var makeupTask: MakeupOperation.MakeupOperationBuilder? = null
    /**
     * Face index to bean name to last intensity, rebuilt from the model in onActivate; e.g.
     * lipstick A set to 0.4, then B chosen, then A again gives A 0.4 rather than its default.
     */
    private var intensityCache = HashMap<Int, HashMap<String, Float>>()
    /**
     * Item tapped before its bean was downloaded; a later tap replaces it, and a successful
     * download reapplies it.
     */
    private var pendingParams: MakeupParams? = null

    /**
     * Set when the tab list must be rebuilt; it is never cleared here, and the view resets it
     * through setGroupsChanged.
     */
    private var groupsChanged = false
    /**
     * Set when the item list or seekbar state changes; the view resets it through setUiDirty.
     */
    private var uiDirty = false
    /**
     * True while the lipstick texture level is shown; it is reset on activation and on each
     * category switch.
     */
    private var subMode = false

    // ============================================================
    // Public API
    // ============================================================

    fun isGroupsChanged(): Boolean = groupsChanged

    /**
     * Polled by the view together with isGroupsChanged after refreshView.
     */
    fun isUiDirty(): Boolean = uiDirty

    fun getSelectedCategoryName(): String? = selectedCategory

    /**
     * Build the category list for the view
     */
    fun buildCategories(): List<MakeupCategory> {
        // Capacity counts every group, although the texture group is skipped below.
        val result = ArrayList<MakeupCategory>(groups.size)
        for (group in groups) {
            // 二级列表只展示一级分类
            if (TextUtils.equals(group.name, MakeupManager.instance.lipstickTextureType)) continue
            result.add(MakeupCategory(
                group.name,
                group.groupName,
                TextUtils.equals(group.name, selectedCategory)
            ))
        }
        return result
    }

    /**
     * Build makeup items for the currently active category
     */
    fun buildMakeupItems(): List<MakeupParams> {
        // Uses activeCategory, so in sub mode this lists texture beans; with no category, or
        // before groups load, the list is empty.
        val categoryName = activeCategory ?: return emptyList()
        val group = groups.find { TextUtils.equals(it.name, categoryName) }
        val beans = group?.makeupBeans ?: emptyList()
        val result = ArrayList<MakeupParams>(beans.size)
        val activeName = getActiveMakeupName(categoryName)
        for (bean in beans) {
            val cover = bean.cover
            // A bean without a cover gets an empty URL rather than a formatted one.
            val coverUrl = if (cover == null) "" else TextFormatter.format(cover)
            // An item is marked active when its name equals the model's pair name; it is locked
            // only when the bean is pro (1) and the user is not subscribed.
            result.add(MakeupParams(
                Objects.requireNonNull(bean.name),
                categoryName,
                Objects.requireNonNull(bean.displayName),
                Objects.requireNonNull(coverUrl),
                TextUtils.equals(bean.name, activeName),
                bean.pro == 1 && !BillingManager.getInstance().isSubscribed,
                MakeupManager.instance.getDownloadStatus(bean)
            ))
        }
        return result
    }

    /**
     * Default intensity of the active makeup bean (0-100)
     */
    fun getCurrentIntensity(): Int {
        // Returns the bean's default, not the saved value; e.g. 0.35 gives 35, and 1.2 gives 120,
        // clamped to 100. The Int conversion truncates, so 0.999 gives 99.
        val categoryName = activeCategory ?: return 0
        val name = getActiveMakeupName(categoryName)
        val makeupBean = MakeupManager.instance.findMakeupBean(name) ?: return 0
        return MathUtils.clampInt((makeupBean.intensity * 100).toInt(), 0, 100)
    }

    /**
     * Intensity stored in the model for the active category, falling back to the bean default (0-100)
     */
    fun getSavedIntensity(): Int {
        val categoryName = activeCategory ?: return 0
        val name = getActiveMakeupName(categoryName)
        val makeupBean = MakeupManager.instance.findMakeupBean(name) ?: return 0
        // Reading has a side effect: an empty pair map is stored for the face if none exists.
        if (makeupModel.makeupArgs[selectedFaceIndex] == null) {
            makeupModel.makeupArgs.put(
                selectedFaceIndex, MakeupPairMap()
            )
        }
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        val pair = pairMap!!.pairMap[categoryName]
        // A saved pair wins over the bean default; e.g. saved 0.6 with a default of 0.3 gives 60.
        val intensity = pair?.intensity ?: makeupBean.intensity
        return MathUtils.clampInt((intensity * 100).toInt(), 0, 100)
    }

    /**
     * Apply intensity while the seekbar is dragged and refresh the view
     */
    fun previewIntensity(progress: Int) {
        // Writes model and cache without touching makeupTask, so dragging is not recorded on its
        // own; only commitIntensity closes the operation.
        applyIntensityValue(progress)
        refreshView()
    }

    /**
     * Apply intensity (seekbar stop tracking) and commit the pending makeup operation
     */
    fun commitIntensity(progress: Int) {
        applyIntensityValue(progress)
        val categoryName = activeCategory ?: return
        val name = getActiveMakeupName(categoryName)
        // Progress 45 becomes 0.45 as the new pair; saveMakeupPair does nothing when no task was
        // opened by restoreFaceIntensities.
        saveMakeupPair(MakeupBeanPair(name, progress / 100f))
        refreshView()
    }

    /**
     * Start recording an intensity change for the active makeup; the callback keeps
     * the intensity cache in sync on undo and redo
     */
    fun restoreFaceIntensities() {
        // Opens the operation that commitIntensity later commits, so it has to run before the
        // value changes; the original pair captured here is what undo restores.
        val categoryName = activeCategory ?: return
        val name = getActiveMakeupName(categoryName)
        val bean = MakeupManager.instance.findMakeupBean(name) ?: return
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        // This looks up the pair by category name, as the model's pair map is keyed by category
        // name (see getActiveMakeupName); when no entry matches, the recorded original intensity
        // is the bean default.
        val pair = pairMap?.pairMap?.get(categoryName)
        val intensity = pair?.intensity ?: bean.intensity
        // The same callback runs on undo and redo and writes the restored pair's intensity into
        // the cache, so a later reapply of that bean uses it; null arguments are ignored.
        startMakeupTask(getCategoryNameResId(categoryName), MakeupBeanPair(name, intensity),
            selectedFaceIndex) { pair, faceIndex ->
            if (pair != null && faceIndex != null) {
                if (this.intensityCache[faceIndex] == null) {
                    this.intensityCache[faceIndex] = HashMap()
                }

                val cacheMap = this.intensityCache[faceIndex]
                if (cacheMap != null) {
                    cacheMap[pair.name] = pair.intensity
                }
            }
        }
    }

    /**
     * Select a category
     */
    fun selectCategory(category: MakeupCategory) {
        // Tapping the current tab is a no-op, so it does not leave sub mode.
        if (TextUtils.equals(category.name, selectedCategory)) return
        // Reports only when the group has a "zh" entry in its group names.
        MakeupManager.instance.findGroupByName(category.name)?.groupName?.get("zh")?.let {
            AppConfigManager.instance.reportMakeupCategoryClick(it)
        }
        selectedCategory = category.name
        // Any category switch returns to the top level and marks both lists dirty, since the
        // highlighted tab changes.
        subMode = false
        uiDirty = true
        groupsChanged = true
        refreshView()
    }

    /**
     * Toggle between lipstick top-level and texture sub-level
     */
    fun toggleSubMode() {
        // Leaving sub mode is always allowed; entering it is blocked while the active category
        // holds no makeup.
        if (!subMode && isDefaultMakeupActive()) return // no lipstick color selected yet
        subMode = !subMode
        // The target category here is used only for the click report.
        val target = if (subMode) MakeupManager.instance.lipstickTextureType
        else MakeupManager.instance.lipstickType
        MakeupManager.instance.findGroupByName(target)?.groupName?.get("zh")?.let {
            AppConfigManager.instance.reportMakeupCategoryClick(it)
        }
        uiDirty = true
        refreshView()
    }

    /**
     * Check if we're in lipstick texture sub-level mode
     */
    fun isSubMode(): Boolean = subMode

    fun isOnMainPage(): Boolean = !isSubMode()

    /**
     * Is the default makeup (none) active for the current category?
     */
    fun isDefaultMakeupActive(): Boolean {
        // No category at all counts as the default being active.
        val categoryName = activeCategory ?: return true
        return isDefaultName(getActiveMakeupName(categoryName))
    }

    /**
     * Check if a non-default makeup is chosen for the current category
     */
    fun hasCustomIntensity(): Boolean {
        // Reads without creating a map, unlike getActiveMakeupName; true whenever a pair exists
        // whose name is not noneType, and its intensity is not examined.
        val categoryName = activeCategory ?: return false
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        val pair = pairMap?.pairMap?.get(categoryName)
        if (pair == null || TextUtils.equals(pair.name, MakeupManager.instance.noneType)) return false
        return true
    }

    fun setGroupsChanged(changed: Boolean) {
        // The view calls this with false once it has rebuilt the tab list.
        this.groupsChanged = changed
    }

    fun setUiDirty(dirty: Boolean) {
        // The view calls this with false once it has redrawn items.
        this.uiDirty = dirty
    }

    fun showTip(strRes: Int) {
        ToastUtil.show(strRes)
    }

    fun isDefaultParams(makeupParams: MakeupParams): Boolean {
        return isDefaultName(makeupParams.name)
    }

    /**
     * E.g. selected lipstickType with subMode true gives lipstickTextureType; subMode with any
     * other category gives the selected one unchanged.
     */
    val activeCategory: String?
        get() {
            if (TextUtils.equals(selectedCategory, MakeupManager.instance.lipstickType) && subMode)
                return MakeupManager.instance.lipstickTextureType
            return selectedCategory
        }

    /**
     * Creates the face's map if missing; a category without a pair yields noneType, which the
     * lists treat as the "none" item.
     */
    fun getActiveMakeupName(categoryName: String): String {
        if (makeupModel.makeupArgs[selectedFaceIndex] == null) {
            makeupModel.makeupArgs.put(
                selectedFaceIndex, MakeupPairMap()
            )
        }
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        val pair = pairMap!!.pairMap[categoryName]
        return pair?.name ?: MakeupManager.instance.noneType
    }

    fun isDefaultName(makeupName: String): Boolean {
        return TextUtils.equals(makeupName, MakeupManager.instance.noneType)
    }

    /**
     * Label used for toasts and as the undo operation tip; an unknown category is reported and
     * falls back to the generic menu name.
     */
    fun getCategoryNameResId(categoryName: String): Int {
        val t = MakeupManager.instance
        if (TextUtils.equals(categoryName, t.lipstickType))
            return R.string.edit_makeup_material_function_lipstick
        if (TextUtils.equals(categoryName, t.blushType))
            return R.string.edit_makeup_material_function_blush
        if (TextUtils.equals(categoryName, t.shadingType))
            return R.string.edit_makeup_material_function_contour
        if (TextUtils.equals(categoryName, t.eyemazingType))
            return R.string.edit_makeup_material_function_aegyo
        if (TextUtils.equals(categoryName, t.highlightType))
            return R.string.edit_makeup_material_function_highlighter
        if (TextUtils.equals(categoryName, t.eyebrowType))
            return R.string.edit_makeup_material_function_eyebrows
        if (TextUtils.equals(categoryName, t.eyeshadowType))
            return R.string.edit_makeup_material_function_eyeshadow
        if (TextUtils.equals(categoryName, t.eyelinerType))
            return R.string.edit_makeup_material_function_eyeliner
        if (TextUtils.equals(categoryName, t.lipstickTextureType))
            return R.string.edit_makeup_material_function_material
        // Reached only when no known type matched.
        ErrorReporter.report()
        return R.string.edit_makeup_material_function_name
    }

    /**
     * Region fix model of the active category for the selected face, created on demand
     */
    fun getActiveLanvaVoModel(): LanvaVoModel? {
        // Both the face's map and the category's LanvaVoModel are created and stored on first
        // access; the result is null only when no category is selected.
        var map = makeupModel.makeupFixModel[selectedFaceIndex]
        if (map == null) {
            map = MakeupLanvaVoPairMap()
            makeupModel.makeupFixModel.put(selectedFaceIndex, map)
        }
        val categoryName = activeCategory ?: return null
        if (!map.pairMap.containsKey(categoryName)) {
            map.pairMap[categoryName] = LanvaVoModel()
        }
        return map.pairMap[categoryName]
    }

    /**
     * Resolved through fileModel on each access, so it always reflects the project model currently
     * held.
     */
    val makeupModel: MakeupModel
        get() = fileModel.get().renderModel.tuneModel.tuneBeautyModel
            .makeupModel

    // ============================================================
    // Actions
    // ============================================================

    /**
     * Apply a makeup item from the list
     */
    fun applyMakeupParams(makeupParams: MakeupParams) {
        val categoryName = activeCategory ?: return
        val activeName = getActiveMakeupName(categoryName)
        // Tapping the already active item does nothing, and it does not trigger a refresh.
        if (TextUtils.equals(makeupParams.name, activeName)) return
        if (isDefaultParams(makeupParams)) {
            // The "none" item clears the category, and for lipstick its texture too, via
            // applyMakeupBean(null).
            applyMakeupBean(null, makeupParams.categoryName)
            uiDirty = true
            refreshView()
            return
        }
        // Items not found in the loaded groups are ignored silently.
        val group = groups.find { TextUtils.equals(makeupParams.categoryName, it.name) } ?: return
        val bean = group.makeupBeans.find { TextUtils.equals(it.name, makeupParams.name) } ?: return
        val downloadStatus = MakeupManager.instance.getDownloadStatus(bean)
        // A downloaded bean applies at once and drops any pending item; one still downloading is
        // ignored; otherwise it is remembered and a download starts, and onDownloadStateChanged
        // resumes it.
        if (downloadStatus == DownloadStatus.SUCCESS) {
            pendingParams = null
            applyMakeupBean(bean, makeupParams.categoryName)
        } else if (downloadStatus == DownloadStatus.ING) {
            return
        } else {
            pendingParams = makeupParams
            MakeupManager.instance.downloadMakeup(bean)
        }
        uiDirty = true
        refreshView()
    }

    /**
     * Reset makeup of the active category (and the lipstick texture for lipstick)
     */
    fun resetMakeup() {
        val categoryName = activeCategory ?: return
        // Marked dirty and toasted even when the category had nothing to remove; intensityCache is
        // kept, so the bean's last strength survives the reset.
        uiDirty = true
        ToastUtil.show(R.string.edit_makeup_material_function_reset)
        makeupModel.makeupArgs[selectedFaceIndex]?.let {
            it.pairMap?.remove(categoryName)
        }
        // 如果是唇妆 需要将子模式数据也删除
        val t = MakeupManager.instance
        // A lipstick reset also drops the texture pair, which is only reachable from lipstick.
        if (TextUtils.equals(categoryName, t.lipstickType)) {
            makeupModel.makeupArgs[selectedFaceIndex]?.let {
                it.pairMap?.remove(t.lipstickTextureType)
            }
        }
        refreshBeautyState()
        refreshView()
    }

    /**
     * Both the face's pair map and its cache entry must exist before the non-null assertions
     * below.
     */
    fun applyMakeupBean(makeupBean: MakeupBean?, categoryName: String) {
        if (!makeupModel.makeupArgs.containsKey(selectedFaceIndex)) {
            makeupModel.makeupArgs.put(
                selectedFaceIndex, MakeupPairMap()
            )
        }
        if (!intensityCache.containsKey(selectedFaceIndex)) {
            intensityCache[selectedFaceIndex] = HashMap<String, Float>()
        }
        // The toast shows the category label for every call, including clears.
        ToastUtil.show(getCategoryNameResId(categoryName))
        if (makeupBean == null) {
            makeupModel.makeupArgs[selectedFaceIndex]!!.pairMap.remove(
                categoryName
            )
            // 如果是唇妆 需要将子模式数据也删除
            val t = MakeupManager.instance
            if (TextUtils.equals(categoryName, t.lipstickType)) {
                makeupModel.makeupArgs[selectedFaceIndex]!!.pairMap.remove(
                    t.lipstickTextureType
                )
            }
            refreshBeautyState()
            refreshView()
            return
        }
        val cacheMap = intensityCache[selectedFaceIndex]
        // The cached strength for this bean wins; otherwise the bean default is used and then
        // cached.
        val intensity = cacheMap!![makeupBean.name] ?: makeupBean.intensity
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        var pair = pairMap!!.pairMap[categoryName]
        if (pair == null) {
            pair = MakeupBeanPair()
            makeupModel.makeupArgs[selectedFaceIndex]!!.pairMap[categoryName] =
                pair
        }
        pair.name = makeupBean.name
        pair.intensity = intensity
        intensityCache[selectedFaceIndex]!![makeupBean.name] = intensity
        // 如果是唇妆 需要将子模式数据也删除
        val t = MakeupManager.instance
        // The group is looked up by bean name, not categoryName, so choosing a new lipstick colour
        // drops the texture pair, but choosing a texture does not.
        val group = t.findGroupByBeanName(makeupBean.name)
        if (TextUtils.equals(group?.name, t.lipstickType)) {
            makeupModel.makeupArgs[selectedFaceIndex]!!.pairMap.remove(
                t.lipstickTextureType
            )
        }
        refreshView()
        // refreshBeautyState re-checks the VIP state with the new bean, then refreshes the view
        // again.
        refreshBeautyState()
        // Analytics are sent only when both the bean and the group have a "zh" name.
        val beanDisplayName = makeupBean.displayName.get("zh") ?: return
        val groupName = t.findGroupByName(categoryName)?.groupName?.get("zh") ?: return
        AppConfigManager.instance.reportMakeupClickDetail(groupName, beanDisplayName)
    }

    /**
     * Also writes the bean name, so the pair exists even if none was saved; e.g. progress 70
     * stores 0.7 in the model and in the cache under that bean.
     */
    fun applyIntensityValue(progress: Int) {
        val categoryName = activeCategory ?: return
        val name = getActiveMakeupName(categoryName)
        val makeupBean = MakeupManager.instance.findMakeupBean(name) ?: return
        if (!makeupModel.makeupArgs.containsKey(selectedFaceIndex)) {
            makeupModel.makeupArgs.put(
                selectedFaceIndex, MakeupPairMap()
            )
        }
        if (!intensityCache.containsKey(selectedFaceIndex)) {
            intensityCache[selectedFaceIndex] = HashMap()
        }
        val intensity = progress / 100f
        val pairMap = makeupModel.makeupArgs[selectedFaceIndex]
        var pair = pairMap!!.pairMap[categoryName]
        if (pair == null) {
            pair = MakeupBeanPair()
            makeupModel.makeupArgs[selectedFaceIndex]!!.pairMap[categoryName] = pair
        }
        pair.name = makeupBean.name
        pair.intensity = intensity
        intensityCache[selectedFaceIndex]!![makeupBean.name] = intensity
    }

    fun saveMakeupPair(makeupBeanPair: MakeupBeanPair) {
        val task = makeupTask ?: return
        // The new model is captured after applyIntensityValue already changed it, so the operation
        // spans original to new; clearing the task afterwards keeps the next startMakeupTask from
        // reporting.
        task.captureNewModel()
        task.withNewPair(makeupBeanPair)
        task.commit()
        makeupTask = null
    }

    fun refresh() {
        refreshView()
    }

    /** Leaves the menu with the beauty model as it was when the menu opened. */
    fun cancel() {
        // The snapshot is restored before the pending operation is cancelled, then deactivate
        // leads to onDeactivate, which unregisters from download events.
        beautyModelSnapshot?.let { tuneBeautyModel.copyValueFrom(it) }
        pageContext.getOpManager().cancelOp()
        deactivate()
    }

    // ============================================================
    // AbstractPortraitBeautyPage overrides
    // ============================================================

    override fun getRenderMode(): Int =
        R.string.edit_makeup_material_function_name

    override fun isBeautyActive(): Boolean {
        // Non-VIP makeup is always usable; VIP makeup only with a subscription.
        return !makeupModel.isVipModel() || BillingManager.getInstance().isSubscribed
    }

    override fun refreshBeautyState() {
        if (!isBeautyActive()) {
            // The banner report fires only if the overlay is already showing when it is shown
            // again.
            if (pageContext.overlayManager.isShowing()) {
                EditorEvents.reportPaidBannerTriggered()
            }
            // Overlay 29 covers the page while VIP makeup is applied without a subscription.
            pageContext.overlayManager.show(29)
        } else {
            pageContext.overlayManager.hide()
        }
        refreshView()
    }

    override fun setSelectedFaceIndex(idx: Int) {
        // Marked dirty before super so the item list is rebuilt for the new face's pairs.
        uiDirty = true
        super.setSelectedFaceIndex(idx)
    }

    override fun onDeactivate() {
        super.onDeactivate()
        // Pairs with registerSubscriber in onActivate, so download events stop reaching a closed
        // menu.
        MakeupManager.instance.unregisterSubscriber(this)
    }

    override fun onActivate() {
        super.onActivate()
        subMode = false
        // The cache is rebuilt from saved pairs only, so intensities of beans not in the model
        // fall back to defaults.
        intensityCache = HashMap()
        AppConfigManager.instance.reportMakeupEnter()
        for ((key, value) in makeupModel.makeupArgs.entries) {
            intensityCache[key] = HashMap()
            val map = intensityCache[key]
            if (map != null) {
                for ((_, pair) in value.pairMap.entries) {
                    map[pair.name] = pair.intensity
                }
            }
        }
        // setGroups resets selectedCategory to the first group whenever the callback delivers a
        // non-empty list.
        MakeupManager.instance.requestGroups { list: List<EditMakeupGroup> -> this.setGroups(list) }
        MakeupManager.instance.registerSubscriber(this)
        refreshBeautyState()
    }

    override fun onMaskReadyHook() {
        // Mask changes can alter what the page shows, so items are redrawn and the VIP state
        // rechecked.
        uiDirty = true
        refreshBeautyState()
        super.onMaskReadyHook()
    }

    override fun onMaskHiddenHook() {
        // Same handling as onMaskReadyHook.
        uiDirty = true
        refreshBeautyState()
        super.onMaskHiddenHook()
    }

    override fun renderCurrentMode() {
        // Without access, the purchase page opens with every bean name used on any face, and super
        // is not called, so nothing is saved.
        if (!isBeautyActive()) {
            // 打开vip弹窗
            val set = HashSet<String>()
            for ((_, value) in makeupModel.makeupArgs.entries) {
                for ((_, pair) in value.pairMap.entries) {
                    set.add(pair.name)
                }
            }
            val pageInfo = PurchaseTracker.PageInfo.create(
                "ENTER_FROM_\u7f8e\u5986",
                set
            )
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        // Reported once if any face holds at least one pair.
        for ((_, value) in makeupModel.makeupArgs.entries) {
            if (value.pairMap.isNotEmpty()) {
                AppConfigManager.instance.reportMakeupSave()
                break
            }
        }
        // Bean name to category, so a bean used on several faces counts once; the set tracks
        // categories not yet reported.
        val map = HashMap<String, String>()
        val set = HashSet<String>()
        for ((_, value) in makeupModel.makeupArgs.entries) {
            for ((key, pair) in value.pairMap.entries) {
                map[pair.name] = key
                set.add(key)
            }
        }
        val t = MakeupManager.instance
        // E.g. face 0 holds lipstick A and face 1 holds lipstick B: two detail reports, and the
        // lipstick category is reported once before its removal from the set.
        for ((key, value) in map.entries) {
            val groupName = t.findGroupByName(value)?.groupName?.get("zh")
            val beanName = t.findMakeupBean(key)?.displayName?.get("zh")
            if (beanName != null && groupName != null) {
                AppConfigManager.instance.reportMakeupSaveWithCategory(groupName, beanName)
            }
            // each category is reported only once
            if (set.contains(value) && groupName != null) {
                AppConfigManager.instance.reportMakeupCategorySave(groupName)
                set.remove(value)
            }
        }
        super.renderCurrentMode()
    }

    private fun setGroups(groups: List<EditMakeupGroup>) {
        // Replaces the list wholesale; with an empty list the previous selectedCategory stays.
        this.groups.clear()
        this.groups.addAll(groups)
        if (this.groups.isNotEmpty()) {
            val first = this.groups[0]
            selectedCategory = first.name
        }
        groupsChanged = true
        uiDirty = true
        refreshView()
    }

    fun startMakeupTask(
        opTips: Int,
        makeupBeanPair: MakeupBeanPair,
        faceIndex: Int,
        extraAction: MakeupCallback
    ) {
        // An unfinished previous task is reported and then replaced, and its operation is never
        // committed.
        if (makeupTask != null) {
            ErrorReporter.report()
        }
        val projectModel = fileModel.get() as PrjFileModel
        val task = MakeupOperation.MakeupOperationBuilder(projectModel, opTips)
            .also { makeupTask = it }
        // The original model is captured before any intensity write, so callers must open the task
        // before changing the value.
        task.captureOrigModel()
        // The same callback serves undo and redo and keeps intensityCache in step.
        task.withUndoCallback(extraAction)
        task.withRedoCallback(extraAction)
        task.withFaceIndex(faceIndex)
        task.withOrigPair(makeupBeanPair)
    }

    // ============================================================
    // EventBus
    // ============================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStateChanged(downloadStatus: DownloadStatus) {
        // Only finished downloads matter; in-progress updates are ignored without a refresh.
        if (downloadStatus != DownloadStatus.SUCCESS && downloadStatus != DownloadStatus.FAIL) return

        if (downloadStatus == DownloadStatus.SUCCESS) {
            // The event names no bean, so any success retries the pending item; applyMakeupParams
            // re-checks that bean's own status before applying, and the item stays pending after a
            // failure.
            val params = pendingParams
            params?.let { applyMakeupParams(it) }
        } else if (downloadStatus == DownloadStatus.FAIL) {
            ToastUtil.show(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip)
        }
        // Download badges may have changed, so the items are redrawn for both outcomes.
        uiDirty = true
        refreshView()
    }
}
