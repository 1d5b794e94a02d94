/*
 * Runs the edit page's flash menu. It keeps one FlashModel preset per FLASH_TYPE. Each slider or
 * type change goes to the preset that getActiveModel picks, is copied into currentModel, and is
 * followed by dispatchRefresh. A type change is recorded as an undo step: createDetectTask puts a
 * FlashUndoOp builder in pendingDialog and cancelDetectTask commits it, so the two must run as a
 * pair in that order. On activation currentModel is snapshotted into backupModel and a scene-based
 * type may be applied. Saving is gated on a subscription or isEditFree, and analytics are reported
 * only after a save that goes through.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import analytics.EditorEventLog
import analytics.PurchaseTracker
import app.beauty.tune.TuneFlashParamsConfigLoader
import app.core2.PageNavigator
import app.edit.tune.Base2ndLTuneMenuService
import app.pool2.Consumer
import app.solvovex.SceneMode
import app.undo.FlashUndoOp
import app.util3.MathUtils
import toast.ToastUtil
import common.ErrorReporter
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 闪光灯二级菜单
 */
class FlashMenuPage(
    pageContext: BaseEditPageContext,
) : Base2ndLTuneMenuService(
    pageContext
) {

    /**
     * Starts as the render model's flashModel. Every apply method copies the active preset into
     * it, and it is what isFeatureUnlocked, reportParamState and getActiveModel read.
     */
    var currentModel: FlashModel = pageContext.renderModel.flashModel

    /**
     * Holds the state from before this activation, so onApplyClick can copy it back over
     * currentModel.
     */
    val backupModel: FlashModel = FlashModel()

    /**
     * Default glow values. applyDefaultPreset copies them into a preset, and
     * isCurrentParamSupported compares a preset against them.
     */
    var baseGlowModel = MNGlowModel(0f, Color.parseColor("#969696"), 4.8f)
    /**
     * Each preset gets its own MNGlowModel built from baseGlowModel, so edits to one type's glow
     * do not show up in another type's preset.
     */
    val noneModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.NONE, 1)
    val brightModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.BRIGHT, 1)
    val nightModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.NIGHT, 1)
    val standardModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.STANDARD, 1)
    val brightDigitalModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.BRIGHT_DIGITAL, 1)
    val darkDigitalModel = FlashModel(MNGlowModel(baseGlowModel), FLASH_TYPE.DARK_DIGITAL, 1)

    /**
     * The same object is also stored in options, so copyFrom in onActivate changes the list entry
     * in place, including its type.
     */
    private val digitalItem = FlashItem(
        FLASH_TYPE.BRIGHT_DIGITAL,
        R.drawable.edit_bottom_icon_flash_bridavia,
        R.string.json_page_edit_colorlab_flash_digital,
        false
    )
    /**
     * Display order of the type buttons. buildOptionList reads it and never changes it.
     */
    private val options: ArrayList<FlashItem> = arrayListOf(
        FlashItem(
            FLASH_TYPE.NONE,
            R.drawable.page_edit_smart_retouch_none,
            R.string.page_edit_beauty_none,
            false
        ),
        digitalItem,
        FlashItem(
            FLASH_TYPE.BRIGHT,
            R.drawable.bright,
            R.string.page_edit_colorlab_flash_bright,
            false
        ),
        FlashItem(
            FLASH_TYPE.STANDARD,
            R.drawable.standard,
            R.string.page_edit_colorlab_flash_standard,
            false
        ),
        FlashItem(
            FLASH_TYPE.NIGHT,
            R.drawable.night,
            R.string.page_edit_colorlab_flash_night,
            false
        ),

    )

    /**
     * An undo builder made by createDetectTask that waits for cancelDetectTask to commit it. It is
     * null when nothing is pending.
     */
    private var pendingDialog: FlashUndoOp.FlashUndoBuilder? = null
    /**
     * Index into tabConfigs. selectTab reports indices 0 to 3 as Effect, Strength, Temp and
     * Scattering.
     */
    private var currentTab: Int = 0
    @JvmField
    var showingHint: Boolean = false
    @JvmField
    var showingTip: Boolean = false
    @JvmField
    var pendingSave: Boolean = false
    private var animating: Boolean = false

    /**
     * Snapshots currentModel into backupModel first so onApplyClick (cancel) can restore the state from before
     * any auto-applied default. A model with no flash gets a scene-based default only when
     * isDefaultFlashAllowed. Otherwise the matching preset is seeded from the saved model so
     * sliders show its values.
     */
    override fun onActivate() {
        super.onActivate()

        showVipDialogIfLocked(26)

        // Must run before any auto-applied type below, or cancelling would keep that default.
        backupModel.copyValueFrom(currentModel)
        // A model with no flash and unready mask files is left as NONE, with no type applied.
        if (currentModel.type == FLASH_TYPE.NONE) {
            if (isMaskFilesReady()) {
                val sceneMode = pageContext.renderModel.tuneModel.defaultSceneMode
                when (sceneMode) {
                    SceneMode.Baby, SceneMode.Portrait -> {
                        // Resets the shared digital entry to BRIGHT_DIGITAL for day scenes. The
                        // night branch below switches it to DARK_DIGITAL.
                        digitalItem.copyFrom(
                            FlashItem(
                                FLASH_TYPE.BRIGHT_DIGITAL,
                                R.drawable.edit_bottom_icon_flash_bridavia,
                                R.string.json_page_edit_colorlab_flash_digital,
                                false
                            )
                        )
                        applyFlashType(FLASH_TYPE.BRIGHT)
                        ToastUtil.showText("白天数码闪")
                    }
                    SceneMode.Night, SceneMode.PORTRAIT_NIGHT -> {
                        digitalItem.copyFrom(
                            FlashItem(
                                FLASH_TYPE.DARK_DIGITAL,
                                R.drawable.edit_bottom_icon_flash_bridavia,
                                R.string.json_page_edit_colorlab_flash_digital,
                                false
                            )
                        )
                        applyFlashType(FLASH_TYPE.NIGHT)
                        ToastUtil.showText("夜晚数码闪")
                    }
                    else -> {
                        applyFlashType(FLASH_TYPE.STANDARD)
                    }
                }
            }
        } else {
            // The saved model has a type, so its values are loaded into that type's preset.
            // Sliders read from the preset, not from currentModel.
            val curModel = getActiveModel()
            curModel.copyValueFrom(currentModel)
        }
        dispatchRefresh()

    }

    override fun clearDetectTask() {
        // Drops the pending builder without committing it, so no undo step is recorded.
        pendingDialog = null
    }

    override fun createDetectTask(opTipRes: Int) {
        // Replaces any builder already pending, and that earlier builder is never committed.
        FlashUndoOp.FlashUndoBuilder(pageContext.projectFile, opTipRes)
            .captureAfterFlash()
            .let {
                pendingDialog = it
            }
    }

    /**
     * Both undo and redo actions reload the preset for the restored type from currentModel and
     * refresh. Calling without a prior createDetectTask is reported as a failure and records
     * nothing.
     */
    override fun cancelDetectTask() {
        val dialog = pendingDialog
        if (dialog == null) {
            ErrorReporter.fail()
            return
        }
        dialog
            .captureBeforeFlash()
            .withBeforeAction {
                val activeModel = getActiveModel()
                activeModel.copyValueFrom(currentModel)
                dispatchRefresh()
                showVipDialogIfLocked(26)
            }
            .withAfterAction {
                val activeModel = getActiveModel()
                activeModel.copyValueFrom(currentModel)
                dispatchRefresh()
                showVipDialogIfLocked(26)
            }
            .commit()
        // Cleared so each builder is committed only once.
        pendingDialog = null
    }

    override fun onApplyClick() {
        super.onApplyClick()
        // Runs after super, so currentModel goes back to its activation state. The presets keep
        // whatever edits were made.
        currentModel.copyValueFrom(backupModel)
    }

    /**
     * A locked feature redirects to purchase and returns without super.renderCurrentMode, so the edit
     * stays uncommitted and nothing is reported.
     */
    override fun renderCurrentMode() {
        if (!isFeatureUnlocked()) {
            val pageInfo = PurchaseTracker.PageInfo.create("编辑页_调色_闪光灯")
            val context = PurchasePageContext(PageNavigator.getInstance(), pageInfo)
            context.push()
            return
        }
        super.renderCurrentMode()

        // Reached only after super.renderCurrentMode. A locked return above reports nothing.
        reportParamState()
    }

    /**
     * Sends save analytics for currentModel in three groups: the flash type, each parameter that
     * differs from its default, and the type paired with its power level.
     */
    private fun reportParamState() {
        //保存
        if (currentModel.type != FLASH_TYPE.NONE) {
            val eventLog = EditorEventLog.instance
            eventLog.reportFlashSaveNoName()
            // Both digital types fall to the empty branch here, so they send only the unnamed
            // report above.
            when (currentModel.type) {
                FLASH_TYPE.BRIGHT -> {
                    eventLog.reportFlashSave("晴闪")
                }
                FLASH_TYPE.STANDARD -> {
                    eventLog.reportFlashSave("通用")
                }
                FLASH_TYPE.NIGHT -> {
                    eventLog.reportFlashSave("暗闪")
                }
                else -> {
                }
            }
        }

        // isParamSupported is true when the value equals its default. So a report goes out only
        // for a parameter the user changed. For example, strength 0.3 against the default 0f
        // reports the strength label.
        if (!isParamSupported("Effect")) {
            EditorEventLog.instance.reportFlashSave("效果")
        }
        if (!isParamSupported("Strength")) {
            EditorEventLog.instance.reportFlashSave("强度")
        }
        if (!isParamSupported("Scattering")) {
            EditorEventLog.instance.reportFlashSave("范围")
        }
        if (!isParamSupported("Temp")) {
            EditorEventLog.instance.reportFlashSave("色温")
        }

        // Maps power 0 to 3 to Set1 to Set4 for each flashing type, and both digital types share
        // one label. NONE, or a power outside 0 to 3, matches no branch and reports nothing.
        when (currentModel.type to currentModel.power) {
            FLASH_TYPE.BRIGHT to 0 -> {
                EditorEventLog.instance.reportFlashSaveSet1("晴闪")
            }
            FLASH_TYPE.BRIGHT to 1 -> {
                EditorEventLog.instance.reportFlashSaveSet2("晴闪")
            }
            FLASH_TYPE.BRIGHT to 2 -> {
                EditorEventLog.instance.reportFlashSaveSet3("晴闪")
            }
            FLASH_TYPE.BRIGHT to 3 -> {
                EditorEventLog.instance.reportFlashSaveSet4("晴闪")
            }
            FLASH_TYPE.NIGHT to 0 -> {
                EditorEventLog.instance.reportFlashSaveSet1("暗闪")
            }
            FLASH_TYPE.NIGHT to 1 -> {
                EditorEventLog.instance.reportFlashSaveSet2("暗闪")
            }
            FLASH_TYPE.NIGHT to 2 -> {
                EditorEventLog.instance.reportFlashSaveSet3("暗闪")
            }
            FLASH_TYPE.NIGHT to 3 -> {
                EditorEventLog.instance.reportFlashSaveSet4("暗闪")
            }
            FLASH_TYPE.STANDARD to 0 -> {
                EditorEventLog.instance.reportFlashSaveSet1("通用")
            }
            FLASH_TYPE.STANDARD to 1 -> {
                EditorEventLog.instance.reportFlashSaveSet2("通用")
            }
            FLASH_TYPE.STANDARD to 2 -> {
                EditorEventLog.instance.reportFlashSaveSet3("通用")
            }
            FLASH_TYPE.STANDARD to 3 -> {
                EditorEventLog.instance.reportFlashSaveSet4("通用")
            }
            FLASH_TYPE.DARK_DIGITAL to 0 -> {
                EditorEventLog.instance.reportFlashSaveSet1("数码闪")
            }
            FLASH_TYPE.DARK_DIGITAL to 1 -> {
                EditorEventLog.instance.reportFlashSaveSet2("数码闪")
            }
            FLASH_TYPE.DARK_DIGITAL to 2 -> {
                EditorEventLog.instance.reportFlashSaveSet3("数码闪")
            }
            FLASH_TYPE.DARK_DIGITAL to 3 -> {
                EditorEventLog.instance.reportFlashSaveSet4("数码闪")
            }
            FLASH_TYPE.BRIGHT_DIGITAL to 0 -> {
                EditorEventLog.instance.reportFlashSaveSet1("数码闪")
            }
            FLASH_TYPE.BRIGHT_DIGITAL to 1 -> {
                EditorEventLog.instance.reportFlashSaveSet2("数码闪")
            }
            FLASH_TYPE.BRIGHT_DIGITAL to 2 -> {
                EditorEventLog.instance.reportFlashSaveSet3("数码闪")
            }
            FLASH_TYPE.BRIGHT_DIGITAL to 3 -> {
                EditorEventLog.instance.reportFlashSaveSet4("数码闪")
            }

        }
    }

    override fun deactivate() {
        super.deactivate()

        showVipDialogIfLocked(26)
    }

    override fun isFeatureUnlocked(): Boolean {
        // An edit is free when either the user is subscribed or currentModel says its own settings
        // need no purchase.
        return BillingManager.getInstance().isSubscribed || currentModel.isEditFree()
    }

    override fun loadParamValue(paramKey: String) {
        // Ignores the key and resets the whole active preset to the defaults.
        applyDefaultPreset()
    }

    override fun isParamApplicable(paramKey: String, renderArgs: AdjustRenderArgs): Boolean {
        //no baseAdjust
        return false
    }

    override fun isParamSupported(paramKey: String): Boolean {
        // The defaults are boxed as Any, so equality holds only when their type matches the
        // field's. A Float compared with an Int default would never be equal.
        Log.e("TAG", "isParamTheDefValue: $paramKey,${getDefaultParamValue(paramKey)}")
        return when(paramKey) {
            Strength -> currentModel.mnGlowModel.strength == getDefaultParamValue(paramKey)
            Temp -> currentModel.colorProgress == getDefaultParamValue(paramKey)
            Effect -> currentModel.power == getDefaultParamValue(paramKey)
            Scattering -> currentModel.mnGlowModel.scattering == getDefaultParamValue(paramKey)
            else -> false
        }

    }

    override fun isCurrentParamSupported(): Boolean {
        val model = getActiveModel()

        // Checks the same three values that applyDefaultPreset writes. Right after a reset this
        // returns true.
        return model.power == 1&& model.colorProgress == 50 &&
                model.mnGlowModel.isTheSameAsAno(baseGlowModel)
    }

    override fun saveParamValue(paramKey: String, ruleV: Double) {
    }

    override fun getCurrentParamIndex(): Int {
        return R.string.page_edit_colorlab_flash_reset
    }

    override fun getParamResetValue(): Int {
        return R.string.page_edit_colorlab_flash
    }

    override fun getRenderMode(): Int {
        return R.string.page_edit_colorlab_flash
    }

    override fun getParamIndex(paramKey: String): Int {
        return when {
            TextUtils.equals(paramKey, Effect) -> R.string.op_tip_colorlab_falsh_effect
            TextUtils.equals(paramKey, Strength) -> R.string.op_tip_colorlab_falsh_intensity
            TextUtils.equals(paramKey, Temp) -> R.string.op_tip_colorlab_falsh_temp
            TextUtils.equals(paramKey, Scattering) -> R.string.op_tip_colorlab_falsh_range
            TextUtils.equals(paramKey, "Mode") -> R.string.op_tip_colorlab_falsh_select
            else -> {
                ErrorReporter.failWith(paramKey)
                R.string.op_tip_null
            }
        }
    }

    override fun getParamLabel(paramKey: String): String {
        return ""
    }

    override fun getParamValue(paramKey: String): Float {
        return 1f
    }

    override fun getParamMax(): Int {
        return 1
    }

    override fun getParamMin(): Int {
        return 0
    }

    override fun getParamStepCount(): Int {
        return 1
    }

    override fun getParamDefault(): Double {
        return 1.0
    }

    fun getSelectedTab(): Int = currentTab

    fun getScatteringProgress(): Int {
        val activeModel = getActiveModel()
        // Maps scattering to a 0 to 300 progress value. For example, 4.8 becomes 240.
        // MathUtils.constrain is given 0 and 6 as bounds.
        return (MathUtils.constrain(activeModel.mnGlowModel.scattering, 0f, 6f) * 50).toInt()
    }

    fun getStrengthProgress(): Int {
        val activeModel = getActiveModel()
        // Maps strength to progress. For example, 0.75 becomes 75, the upper bound passed here.
        return (MathUtils.constrain(activeModel.mnGlowModel.strength, 0f, 0.75f) * 100).toInt()
    }

    fun buildOptionList(): List<FlashItem> {
        // Builds fresh copies so the stored options are left alone. An entry is selected only when
        // its type equals currentModel's, so the digital entry is marked only while its current
        // type matches.
        val list = ArrayList<FlashItem>(options.size)
        for (option in options) {
            list.add(option.copy(isSelected = currentModel.type == option.type))
        }
        return list
    }

    fun cancelPendingAndRefresh() {
        // Commits the pending undo step, or reports a failure if there is none. It then activates
        // the texture cache and refreshes.
        cancelDetectTask()
        pageContext.layerManager.textureCache.activate()
        dispatchRefresh()
    }

    fun setShowingHint(showing: Boolean) {
        this.showingHint = showing
    }

    fun setShowingTip(showing: Boolean) {
        this.showingTip = showing
    }

    fun setPendingSave(pending: Boolean) {
        this.pendingSave = pending
    }

    // What the real-time response view reads: the intensity ruler sets showingTip, the temperature
    // bar showingHint and the range ruler pendingSave while dragged; a type switch animates 300 ms.
    fun isStrengthAdjusting(): Boolean = showingTip

    fun isTemperatureAdjusting(): Boolean = showingHint

    fun isScatteringAdjusting(): Boolean = pendingSave

    fun isModeSwitching(): Boolean = animating

    fun getFlashModel(): FlashModel = getActiveModel()

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    fun isShowingHint(): Boolean = this.showingHint

    fun isShowingTip(): Boolean = this.showingTip

    fun isPendingSave(): Boolean = this.pendingSave

    fun isAnimating(): Boolean = this.animating

    fun onFlashTypeSelected(type: FLASH_TYPE) {
        // Only flashing types are checked; NONE is applied at once. When isDownloadDisabled() is
        // false, the selection is dropped and requestModelDownload(1) runs instead.
        if (type != FLASH_TYPE.NONE) {
            if (!SkyModelManager.instance.isDownloadDisabled()) {
                requestModelDownload(1)
                return
            }
            if (!isMaskFilesReady()) {
                // Applies the type only once the brush tool returns a location. A null location
                // shows a toast and refreshes with the type unchanged.
                pageContext.layerManager.brushTool.startWithCallback { location ->
                    if (location != null) {
                        applyFlashType(type)
                    } else {
                        ToastUtil.showText("detect failed")
                        dispatchRefresh()
                    }
                }
                return
            }
        }
        applyFlashType(type)
    }

    fun showCurrentParamTip() {
        // Opens an undo step labelled with the tip string of the current parameter. A matching
        // cancelDetectTask must follow to record it.
        createDetectTask(getParamIndex(getCurrentParamKey()))
        dispatchRefresh()
    }

    fun showParamTip(paramKey: String) {
        createDetectTask(getParamIndex(paramKey))
    }

    fun canUseTab(tab: Int): Boolean {
        return when (tab) {
            // Tabs 2 and 3 need a strength above 0. With zero strength, selectTab shows a limit
            // toast and keeps the current tab.
            2, 3 -> currentModel.mnGlowModel.strength > 0f
            else -> true
        }
    }

    fun selectTab(tab: Int) {
        if (!canUseTab(tab)) {
            ToastUtil.showRes(R.string.page_edit_colorlab_flash_limit_toast)
            return
        }
        currentTab = tab
        // Switches the config for the new index, then refreshes. The tap is reported only after
        // the tab has really changed.
        setCurrentTabConfig(tabConfigs[tab])
        dispatchRefresh()
        when(currentTab) {
            0 ->  EditorEventLog.instance.reportFlashTap("效果")
            1 ->  EditorEventLog.instance.reportFlashTap("强度")
            2 ->  EditorEventLog.instance.reportFlashTap("色温")
            3 ->  EditorEventLog.instance.reportFlashTap("范围")
        }

    }

    fun applyDefaultPreset() {
        val activeModel = getActiveModel()
        // Writes power 1, the base glow and colorProgress 50 to the preset, which are the values
        // isCurrentParamSupported expects.
        activeModel.power = 1
        activeModel.mnGlowModel.copyValueFrom(baseGlowModel)
        activeModel.colorProgress = 50
        currentModel.copyValueFrom(activeModel)
        dispatchRefresh()
        showVipDialogIfLocked(26)
    }

    fun applyStrength(strengthProgress: Int) {
        val activeModel = getActiveModel()
        // Progress is in hundredths. For example, 40 gives 0.4, and 100 would give 1.0, which is
        // clamped to 0.75.
        activeModel.mnGlowModel.strength = MathUtils.clamp(strengthProgress / 100f, 0f, 0.75f)
        currentModel.copyValueFrom(activeModel)
        dispatchRefresh()
    }

    fun applyScattering(scatteringProgress: Int) {
        val activeModel = getActiveModel()
        // Progress is in fiftieths. For example, 240 gives 4.8, and 400 gives 8, which is clamped
        // to 6.
        activeModel.mnGlowModel.scattering = MathUtils.clamp(scatteringProgress / 50f, 0f, 6f)
        currentModel.copyValueFrom(activeModel)
        dispatchRefresh()
        showVipDialogIfLocked(26)
    }

    fun applyColorTemp(progress: Int) {
        val activeModel = getActiveModel()
        val cooler = Color.parseColor("#0147f8")
        val normal = Color.parseColor("#969696")
        val warmer = Color.parseColor("#f87901")
        // 50 为中性色，向两侧分别混合暖色或冷色
        val step = (progress - 50) * 2
        var normalized = normal
        if (step > 0) {
            normalized = blendColor(normalized, warmer, step)
        } else if (step < 0) {
            // The blend runs from cooler to normal, so a more negative step sits nearer cooler.
            // For example, progress 25 gives step -50 and a weight of 50, the midpoint. Progress 0
            // gives a weight of 0, which is cooler itself.
            normalized = blendColor(cooler, normalized, 100 + step)
        }
        activeModel.mnGlowModel.color = normalized
        activeModel.colorProgress = progress
        currentModel.copyValueFrom(activeModel)
        dispatchRefresh()
        showVipDialogIfLocked(26)
    }

    fun applyPower(power: Int) {
        val activeModel = getActiveModel()
        activeModel.power = power
        currentModel.copyValueFrom(activeModel)
        dispatchRefresh()
        showVipDialogIfLocked(26)
    }

    fun applyFlashType(type: FLASH_TYPE) {
        // Picking the current type again does nothing and records no undo step.
        if (type == currentModel.type) {
            return
        }
        // The undo builder must exist before currentModel changes, so the step can wrap the
        // switch.
        showParamTip("Mode")
        when (type) {
            // The chosen preset's values, including any earlier edits in this session, replace
            // currentModel.
            FLASH_TYPE.NONE -> currentModel.copyValueFrom(noneModel)
            FLASH_TYPE.BRIGHT -> {
                currentModel.copyValueFrom(brightModel)
                EditorEventLog.instance.reportFlashTap("晴闪")
            }

            FLASH_TYPE.NIGHT -> {
                currentModel.copyValueFrom(nightModel)
                EditorEventLog.instance.reportFlashTap("暗闪")
            }

            FLASH_TYPE.STANDARD -> {
                currentModel.copyValueFrom(standardModel)
                EditorEventLog.instance.reportFlashTap("通用")
            }

            FLASH_TYPE.BRIGHT_DIGITAL -> {
                currentModel.copyValueFrom(brightDigitalModel)
                EditorEventLog.instance.reportFlashTap("数码闪")
            }

            FLASH_TYPE.DARK_DIGITAL -> {
                currentModel.copyValueFrom(darkDigitalModel)
                EditorEventLog.instance.reportFlashTap("数码闪")
            }
        }
        // Commits the builder opened above without activating the texture cache.
        dismissWithLoading(false)
        // Only a type that flashes plays the flash animation.
        if (type != FLASH_TYPE.NONE) {
            runAnimationDelay()
        }
        dispatchRefresh()
        showVipDialogIfLocked(26)
    }

    fun dismissWithLoading(showLoading: Boolean) {
        // Always commits, or reports a failure if no builder is pending. Only showLoading=true
        // also activates the texture cache.
        cancelDetectTask()
        if (showLoading) {
            pageContext.layerManager.textureCache.activate()
        }
    }

    fun runAnimationDelay() {
        // Sets animating for 300 ms around the video controller's flash, refreshing at the start
        // and at the end. Each call starts its own coroutine on a new scope.
        CoroutineScope(Dispatchers.Main).launch {
            setAnimating(true)
            pageContext.layerManager.videoController.startFlash()
            dispatchRefresh()
            withContext(Dispatchers.IO) {
                delay(300)
            }
            setAnimating(false)
            dispatchRefresh()
        }
    }

    fun getActiveModel() : FlashModel {
        // Returns the preset object for currentModel's type, not a copy. Edits made through it
        // stay on that type's preset until it is reset.
        return when(currentModel.type) {
                FLASH_TYPE.NONE -> {
                    noneModel
                }
                FLASH_TYPE.BRIGHT -> {
                    brightModel
                }
                FLASH_TYPE.NIGHT -> {
                    nightModel
                }
                FLASH_TYPE.STANDARD -> {
                    standardModel
                }
                FLASH_TYPE.BRIGHT_DIGITAL -> {
                    brightDigitalModel
                }
                FLASH_TYPE.DARK_DIGITAL -> {
                    darkDigitalModel
                }
        }
    }

    override fun initTabConfigs() {

    }

    fun getDefaultParamValue(paramKey: String): Any {
        // Reference values for isParamSupported. Strength and Scattering are Float, Temp and
        // Effect are Int, and an unknown key gives -1.
        return when(paramKey) {
            Strength -> 0f
            Temp -> 50
            Effect -> 1
            Scattering -> 4.8f
            else -> -1
        }
    }

    override fun fetchTabConfigs(onLoaded: Consumer<List<_2ndLMenuTuneBaseParamsTabConfigModel>>?) {
        // Passes the loader's configs through unchanged. If onLoaded is null, they are dropped.
        TuneFlashParamsConfigLoader.getInstance().getModels { configs ->
            onLoaded?.accept(configs)
        }
    }

    private fun blendColor(startColor: Int, endColor: Int, progress: Int): Int {
        // Progress outside 0 to 100 is limited first. ArgbEvaluator then interpolates each ARGB
        // channel; for example, 50 gives the midpoint of the two colours.
        val ratio = progress.coerceIn(0, 100) / 100f
        return ArgbEvaluator().evaluate(ratio, startColor, endColor) as Int
    }

    /** The parameter keys of the flash tabs (the same names reportParamState checks). */
    companion object {
        const val Effect = "Effect"
        const val Strength = "Strength"
        const val Temp = "Temp"
        const val Scattering = "Scattering"
    }
}
