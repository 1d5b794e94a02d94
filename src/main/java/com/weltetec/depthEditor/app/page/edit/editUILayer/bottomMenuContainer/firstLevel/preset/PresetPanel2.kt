/*
 * Drives the edit page's preset panel. It tracks the selected category, applies built-in presets
 * or saved recipes onto the page's live render model, resets that model to its state before any
 * preset, and saves the current edits as a new recipe. applyPreset is the common path for presets
 * and recipes: it snapshots the model into originalRenderModel before the first preset, copies in
 * the preset values, fixes up overlays and filters, then records one undo step and calls
 * refreshState. resetToOriginal consumes that snapshot, and buildPresetSnapshot defines the
 * unedited model that saveRecipe compares against. activate and deactivate register and unregister
 * the filter page's event bus as a pair.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import analytics.EditorEvents
import analytics.PresetEvents
import analytics.RecipeEvents
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import app.bitmaputil.BitmapUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskColorData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLinearData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLuminanceData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskOvalData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskRectData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopConfig
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.vavcomposition.utils.file.FileLocation
import face.mnn.FaceDetector2
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.editbottommenu.BottomMenuState
import app.migrate.KoloroOverlayMigration
import org.greenrobot.eventbus.ThreadMode
import app.overlay.res.OverlayResManager
import app.panel.tool.ToolPanelModel
import app.recipe.RecipeManager
import app.startup.task.CameraController
import app.solvovex.SceneMode
import toast.ToastUtil
import app.page.tune.TuneMenuPresenter
import app.undo.RenderUndoOp
import app.util.ThreadUtils
import org.greenrobot.eventbus.Subscribe
import java.io.IOException

/**
 * Hands ToolPanelModel two lambdas from the companion, one returning the page's project file and
 * one returning its bottom menu state, so the base class reaches both through pageContext.
 */
class PresetPanel2(
        private val pageContext: BaseEditPageContext,
) : ToolPanelModel({ getProjectFile(pageContext) }, { getSettingsProvider(pageContext) }) {
    //      param: 当前选中的分类id
    private var categoryId: String = "PRESET_MINE"
    //    param: 所有配方
    private var recipeDataList = RecipeManager.getInstance().recipes
    //    param: 所有预设分类
    private var presetDataList: List<EditPresetModel> = EditPresetConfig.dataList.orEmpty()
    //    param: 所有预设参数
    private var defaultPresetParams: List<PresetParams>? = EditPresetConfig.getAllPresets()
    //    param: 当前正在应用的模型
    private val currentModel = this.pageContext.renderModel
    //    param: 未应用任何预设时的渲染数据（用于重置）
    private var originalRenderModel: RenderModel? = null
    // Set by activate and selectPresetById when they choose a category for a preset, or by
    // setPendingSelect; consumePendingSelect reads and clears it in one call, so each request is
    // seen once.
    private var pendingSelectPreset = false
    // True only after markRecipeDirty; nearly every user action clears it again, including
    // activate, category changes, preset or recipe apply, reset, save and opening the shop.
    private var recipeModified = false
    // Set from outside through setIntroducePending; selectPreset needs it true to show the pro
    // preset intro and clears it after showing one.
    private var introPending = false
    // Counts intro popups shown by this panel instance; selectPreset allows the intro only while
    // it is below 1, so at most one intro appears per instance.
    private var introPopupCount = 0
    // Makes startAutoHide on the preset adjust tips run only on the first selectPreset call that
    // gets past the intro check, for subscribers and non-subscribers alike.
    private var hasShownProTip = false

    // Pairs with the registerEventBus call in activate.
    override fun deactivate() {
        super.deactivate()
        this.pageContext.serviceManager.velvoZoPage.unregisterEventBus()
    }

    override fun activate() {
        this.recipeModified = false
        this.updateBottomMenu()

        // Chooses the opening category. With neither a preset nor a recipe applied it opens
        // Portrait; with a preset applied it opens that preset's category and sets
        // pendingSelectPreset for consumePendingSelect; with only a recipe applied the category is
        // left unchanged.
        if (TextUtils.equals(this.currentModel.presetModel.presetId, "PRESET_PARAMS_NONE") && TextUtils.equals(
                this.currentModel.presetModel.recipeId, "PRESET_PARAMS_NONE")) {
            this.categoryId = "Portrait"
            this.notifyDataChanged()
        }
        else if (!TextUtils.equals(this.currentModel.presetModel.presetId, "PRESET_PARAMS_NONE")) {
            val presetById = EditPresetConfig.findPresetById(
                this.currentModel.presetModel.presetId)
            // If the preset id is not found in EditPresetConfig, or the preset has no category,
            // nothing changes here.
            if (presetById != null) {
                val categoryId = EditPresetConfig.findCategoryId(presetById)
                if (categoryId != null) {
                    this.categoryId = categoryId
                    this.pendingSelectPreset = true
                    this.notifyDataChanged()
                }
            }
        }

        // 老用户首次进入时展示配方迁移引导
        val isLegacyUser = CameraController.getLastVersion() != -1
        // A getLastVersion other than -1 counts as a legacy user. The guide flag is written true
        // on both branches, so the guide appears at most on the first activate, and only when
        // recipes exist; in that case it also forces the PRESET_MINE category.
        if (isLegacyUser && !MmkvPrefs.getBoolean("SP_SHOW_RECIPE_MIGRATION_GUIDE",
                false) && this.recipeDataList.isNotEmpty()) {
            this.categoryId = "PRESET_MINE"
            this.pageContext.layerManager.guideVisibility.show()
            MmkvPrefs.putValue("SP_SHOW_RECIPE_MIGRATION_GUIDE", true)
        }else{
            MmkvPrefs.putValue("SP_SHOW_RECIPE_MIGRATION_GUIDE", true)
        }

        // Registered after the category work; deactivate unregisters it.
        pageContext.serviceManager.velvoZoPage.registerEventBus()

        super.activate()
    }

    // Shows overlay 23 while shouldShowProTip holds, that is for a non-subscriber on a pro preset;
    // otherwise it calls hide().
    fun updateBottomMenu() {
        val showProTip = this.shouldShowProTip()
        if (showProTip) {
            this.pageContext.overlayManager.show(23)
        } else {
            this.pageContext.overlayManager.hide()
        }
    }

    // Changes only the category: unlike setCategory it keeps recipeModified and reports no
    // analytics event.
    fun setCategoryOnly(categoryId: String) {
        this.categoryId = categoryId
        this.notifyDataChanged()
    }

    // User category switch: clears recipeModified, then reports a recipe click for PRESET_MINE or
    // a template category click for any other id.
    fun setCategory(categoryId: String) {
        this.recipeModified = false
        this.categoryId = categoryId
        if (TextUtils.equals(categoryId, "PRESET_MINE")) {
            RecipeEvents.reportRecipeClick()
        }else{
            PresetEvents.reportTemplateCategoryClick(categoryId)
        }
        this.notifyDataChanged()
    }

    // Flags the current recipe as edited; isRecipeModified returns true until the next action that
    // clears it.
    fun markRecipeDirty() {
        this.recipeModified = true
        this.notifyDataChanged()
    }

    // Clears the dirty flag before opening the preset shop presenter.
    fun openPresetList() {
        this.recipeModified = false
        PresetEvents.reportShowcaseEnter()
        this.pageContext.layerManager.presetShopPresenter.activate()
    }

    @JvmOverloads
    fun selectPreset(presetParams: PresetParams, checkSelected: Boolean = true) {
        // In direct entry mode any preset that keeps bokeh is not applied; the velriRiaState layer
        // is shown with jump target 9 and the preset id as its source tag, and the method returns.
        if (this.pageContext.isDirectEntryMode && !presetParams.disableBokeh) {
            val velriRiaState = this.pageContext.layerManager.velriRiaState
            velriRiaState.jumpTarget = 9
            velriRiaState.sourceTag = presetParams.presetId
            velriRiaState.show()
            return
        }

        // Runs for every selection that passes the direct entry gate, even when the intro path
        // below returns early.
        EditPresetConfig.markNewTagRead(presetParams.presetId)
        this.recipeModified = false

        // Keeps the previous category when the preset has none, so the analytics below use
        // whichever category is current.
        val categoryId = EditPresetConfig.findCategoryId(presetParams)
        if (categoryId != null) {
            this.categoryId = categoryId
        }

        if (TextUtils.equals(this.categoryId, "Portrait")) {
            PresetEvents.reportPortraitTemplateClick(presetParams.presetId)
        }else if (TextUtils.equals(this.categoryId, "Object")) {
            PresetEvents.reportStillLifeTemplateClick(presetParams.presetId)
        }
        else if (TextUtils.equals(this.categoryId, "Scenes")) {
            PresetEvents.reportSceneTemplateClick(presetParams.presetId)
        }

        if (!BillingManager.getInstance().isSubscribed) {
            // The intro path needs all of these: a pro preset, an intro not yet shown for this id,
            // introPending, no earlier intro in this instance, and canShowTip false. It opens the
            // preset editor, marks the id introduced and returns without applying the preset.
            if (PresetShopConfig.isPro(presetParams.presetId) && this.shouldShowIntro(presetParams.presetId) && this.introPending && introPopupCount < 1 && !this.pageContext.canShowTip()) {
                this.pageContext.layerManager.presetController.beginEditing(presetParams.presetId)
                markIntroduced(presetParams.presetId)
                this.introPending = false
                this.introPopupCount++
                return
            }
            if (!this.hasShownProTip) {
                this.pageContext.layerManager.presetAdjustTipsState.startAutoHide()
                this.hasShownProTip = true
            }
        } else if (!this.hasShownProTip) {
            this.pageContext.layerManager.presetAdjustTipsState.startAutoHide()
            this.hasShownProTip = true
        }

        // For example, when presetModel.presetId already equals this preset's id, a second tap
        // calls beginEditing and leaves the model untouched.
        if (checkSelected && TextUtils.equals(this.currentModel.presetModel.presetId, presetParams.presetId)) {
            this.pageContext.layerManager.presetController.beginEditing(presetParams.presetId)
            return
        }

        applyPreset(presetParams, null)
    }

    // Same as applyRecipeWithCheck with the same-recipe check turned on.
    fun applyRecipe(recipeBean: RecipeBean) {
        applyRecipeWithCheck(recipeBean, true)
    }

    fun applyRecipeWithCheck(recipeBean: RecipeBean, checkSameRecipe: Boolean) {
        this.recipeModified = false
        // Tapping the recipe that is already applied opens the LUT controller on it instead of
        // applying it again.
        if (checkSameRecipe && TextUtils.equals(
                this.currentModel.presetModel.recipeId, recipeBean.id)) {
            this.pageContext.layerManager.lutController.activate(recipeBean)
            return
        }

        RecipeEvents.reportRecipeUse()
        RecipeManager.getInstance().upgrade(recipeBean)

        // applyPreset starts its coroutine UNDISPATCHED and the block has no suspension point, so
        // the recipe values are already in currentModel when the mask loop below runs.
        applyPreset(null, recipeBean)

        // After the copy, radial and rectangle masks take the original photo's aspect ratio, and
        // luminance and color masks reset their mask data; other mask types stay as copied.
        for (valvoVelInfo in this.currentModel.tuneModel.valvoVelModel.valvoVelInfoList) {
            if (valvoVelInfo.maskType == MaskType.RADIAL) {
                valvoVelInfo.maskOvalData.aspectRatio = this.pageContext.projectFile.origFileMmd.aspectRatio
                continue
            }

            if (valvoVelInfo.maskType == MaskType.RECTANGLE) {
                valvoVelInfo.maskRectData.aspectRatio = this.pageContext.projectFile.origFileMmd.aspectRatio
                continue
            }

            if (valvoVelInfo.maskType == MaskType.LUMINANCE) {
                valvoVelInfo.maskLuminanceData.resetMaskData()
                continue
            }

            if (valvoVelInfo.maskType == MaskType.COLOR) {
                valvoVelInfo.maskColorData.resetMaskData()
            }
        }

        // Thumbnails are reloaded for every mask, including those the loop above did not touch.
        for (valvoVelInfo2 in this.currentModel.tuneModel.valvoVelModel.valvoVelInfoList) {
            this.pageContext.loadMaskThumbnail(valvoVelInfo2)
        }

        // A recipe whose lens is Radial Blur sets a per-project flag keyed by the project id.
        if (TextUtils.equals("Radial Blur", this.currentModel.lensId)) {
            MmkvPrefs.putValue(
                "useNewRotateBlur-" + this.pageContext.projectFile.id, true)
        }

        EditorEvents.reportSavedRecipeUse()

        // Scene detection runs only when all of these hold: the recipe has a solvoVex effect, no
        // default scene mode is set yet, the feature flag is on, and the effect uses scene mode.
        // In that case the toast and pause event wait for onRecipeApplied or onRecipeApplyFailed
        // on the main thread; every other case shows them here at once.
        if (!this.currentModel.tuneModel.solvoVexModel.isNoneEffect() && this.currentModel.tuneModel.defaultSceneMode == SceneMode.NONE && FeatureFlags.isSceneDetectEnabled()) {
            if (this.currentModel.tuneModel.solvoVexModel.useSceneMode()) {
                ThreadUtils.runOnBackground {
                    detectSceneAndApply(this)
                }
            }
            else {
                notifyDataChanged()
                ToastUtil.showToast(R.string.page_edit_recipe_used_toast)
                this.pageContext.dispatchEvent(Event.EventTypes.pause)
            }
        }
        else {
            notifyDataChanged()
            ToastUtil.showToast(R.string.page_edit_recipe_used_toast)
            this.pageContext.dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun isMineCategory(): Boolean {
        return TextUtils.equals(this.categoryId, "PRESET_MINE")
    }

    // When neither a preset nor a recipe is applied, this does nothing: it records no undo step
    // and reports no event.
    fun resetToOriginal() {
        this.recipeModified = false
        if (!TextUtils.equals(this.currentModel.presetModel.presetId, "PRESET_PARAMS_NONE") || !TextUtils.equals(this.currentModel.presetModel.recipeId, "PRESET_PARAMS_NONE")) {
            // newModel is a copy taken before the reset; the else branch reads beauty values from
            // it after currentModel is overwritten.
            val newModel = RenderModel(this.currentModel)
            // The builder takes the pre-reset state now through captureAfterModel and the
            // post-reset state through captureBeforeModel after refreshState, then commits; both
            // of its actions call refreshState.
            val newUndoOp = RenderUndoOp.Builder(this.pageContext.projectFile,
                    R.string.optip_edit_setting_menu_reset_to_original).withAfterAction {
                    refreshAfterReset(this) }
                .withBeforeAction {
                    refreshAfterCancel(this) }
                .captureAfterModel()
            // originalRenderModel is only set by applyPreset; while it is still null the model is
            // rebuilt through restoreRenderModel instead of from a snapshot.
            if (this.originalRenderModel == null) {
                // 保留不可删除的蒙版，并恢复场景模式和亮度范围
                val valvoVelInfoList = this.currentModel.tuneModel.valvoVelModel.valvoVelInfoList
                val fixedMasks = ArrayList<ValvoVelInfo>()
                for (next in valvoVelInfoList) {
                    if (next.notAllowDelete) {
                        fixedMasks.add(next)
                    }
                }

                val clonedMasks = ArrayList<ValvoVelInfo>(10)
                // The kept masks are the same objects, not copies: their adjustment args are set
                // to defaults in place and then appended back after restoreRenderModel.
                for (valvoVelInfo in fixedMasks) {
                    valvoVelInfo.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                    clonedMasks.add(valvoVelInfo)
                }

                // Scene mode and luminance range are read before restoreRenderModel and written
                // back after it, so the reset keeps them.
                val sceneMode = this.currentModel.tuneModel.defaultSceneMode
                val maxLuminance = this.currentModel.tuneModel.valvoVelModel.maxLuminance
                val minLuminance = this.currentModel.tuneModel.valvoVelModel.minLuminance
                this.pageContext.restoreRenderModel(this.currentModel)
                this.currentModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(clonedMasks)
                this.currentModel.tuneModel.defaultSceneMode = sceneMode
                this.currentModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
                this.currentModel.tuneModel.valvoVelModel.minLuminance = minLuminance
            }
            else {
                // Restores the preset values from the snapshot, keeps the current beauty sub-model
                // from newModel, and clears both ids so that nothing counts as applied.
                this.currentModel.copyPresetValueFrom(this.originalRenderModel!!)

                this.currentModel.tuneModel.tuneBeautyModel.brariMexModel.copyValueFrom(
                    newModel.tuneModel.tuneBeautyModel.brariMexModel)

                this.currentModel.presetModel.presetId = "PRESET_PARAMS_NONE"
                this.currentModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
            }
            this.refreshState()
            newUndoOp.captureBeforeModel().commit()

            PresetEvents.reportPresetNoneClick()
        }
    }

    // Refuses to save when the model equals buildPresetSnapshot. Otherwise it copies the page
    // model into a new RecipeBean, sets its thumbnail file and opens the naming dialog in preset
    // mode.
    fun saveRecipe() {
        this.recipeModified = false
        if (this.isSameAsSnapshot()) {
            ToastUtil.showToast(R.string.page_edit_recipe_saved_none_toast)
            return
        }

        RecipeEvents.reportRecipeSaveClick()
        val recipeBean = RecipeBean()
        recipeBean.renderModel = RenderModel(this.pageContext.renderModel)
        // Level -1 is written into the saved recipe's model. This is a copy of the page's render
        // model, not the live one.
        recipeBean.renderModel.tuneModel.tuneBeautyModel.level = -1
        recipeBean.thumbnail = RecipeManager.getInstance().getRecipeFile(
            recipeBean)
        val newDialog = this.pageContext.layerManager.recipeNameDialog
        newDialog.setRecipe(recipeBean)
        newDialog.setPresetMode(true)
        newDialog.startEditing()
        EditorEvents.reportSavedRecipeClick()
    }

    // Returns true once per pending request and clears the flag, so an immediate second call
    // returns false.
    fun consumePendingSelect(): Boolean {
        if (this.pendingSelectPreset) {
            this.pendingSelectPreset = false
            return true
        }
        return false
    }

    // Checks only presetId, so a model with only a recipe applied returns false.
    fun hasPresetApplied(): Boolean {
        return !TextUtils.equals(
            this.currentModel.presetModel.presetId, "PRESET_PARAMS_NONE") }

    // Deletion happens only on confirm, through the companion's deleteRecipe.
    fun confirmDeleteRecipe(recipeBean: RecipeBean) {
        this.pageContext.layerManager.newDialog().setTitle(R.string.page_edit_recipe_delete_dialog_title)
            .setContent(R.string.page_edit_recipe_delete_dialog_content)
            .setCancelText(R.string.page_edit_recipe_delete_dialog_cancel)
            .setConfirmText(R.string.page_edit_recipe_delete_dialog_delete)
            .setOnConfirm { deleteRecipe(recipeBean) }.show()
    }

    // Sets pendingSelectPreset even when the id is unknown; a known id also sets its category and
    // goes through selectPreset with checkSelected true.
    fun selectPresetById(presetId: String) {
        val presetParams = EditPresetConfig.findPresetById(presetId)
        this.pendingSelectPreset = true
        if (presetParams != null) {
            val categoryId = EditPresetConfig.findCategoryId(presetParams)
            if (categoryId != null) {
                this.categoryId = categoryId
            }
            selectPreset(presetParams)
        }
    }

    // True only for a non-subscriber whose current preset id PresetShopConfig marks as pro;
    // updateBottomMenu uses it to pick its overlay.
    fun shouldShowProTip(): Boolean {
        val presetId = this.pageContext.renderModel.presetModel.presetId
        val isProPreset = PresetShopConfig.isPro(presetId)
        return !BillingManager.getInstance().isSubscribed && isProPreset
    }

    // A filterId of -1 is skipped. Otherwise the intensity is stored under that id in
    // intensityByFilter and then the filter is selected.
    fun applyFilter(velvoZoModel: VelvoZoModel) {
        if (velvoZoModel.filterId != -1) {
            val filterModule = this.pageContext.serviceManager.velvoZoPage
            filterModule.intensityByFilter[velvoZoModel.filterId] = velvoZoModel.intensity
            filterModule.selectFilterInternal(velvoZoModel.filterId)
        }
    }

    // Same pattern for overlays: an id of -1 is skipped; otherwise the intensity is stored by
    // overlay id and then the overlay is selected.
    fun applyOverlay(tuneOverlayModel: TuneOverlayModel) {
        if (tuneOverlayModel.overlayId != -1L) {
            val overlayModule = this.pageContext.serviceManager.snapshotController
            overlayModule.intensityByOverlayId[tuneOverlayModel.overlayId] = tuneOverlayModel.intensity
            overlayModule.selectOverlay(tuneOverlayModel.overlayId)
        }
    }

    fun setPendingSelect(k1: Boolean) {
        this.pendingSelectPreset = k1
    }

    // Shared refresh after apply, reset and the undo actions. It refreshes the beauty, portrait
    // and solvoVex services, decides the overlay 5 banner, sets morphIntensity to 1 on the project
    // model, then updates the bottom menu and calls notifyDataChanged.
    fun refreshState() {
        val sm = this.pageContext.serviceManager
        sm.getBeautyService().refreshState()
        sm.getPortraitService().refreshState()
        sm.solvoVexService().refreshState()
        val flag: Boolean
        // Show overlay 5 (the VIP banner) when any function the preset can turn on is enabled with
        // an item that billing does not unlock, as EditSettingController.updateMenuState does.
        flag = sm.filterService().isEnabled && !sm.filterService().isUnlocked
                    || sm.frameService().isEnabled && !sm.frameService().isUnlocked || sm.solvoVexService().isEnabled && !sm.solvoVexService().isUnlocked || sm.getPortraitService().isEnabled && !sm.getPortraitService().isUnlocked || sm.glowService().isEnabled && !sm.glowService().isUnlocked || sm.overlayService().isEnabled && !sm.overlayService().isUnlocked

        if (flag) {
            this.pageContext.overlayManager.show(5)
        } else {
            this.pageContext.overlayManager.hide()
        }

        this.pageContext.projectFile.renderModel.morphIntensity = 1f
        this.updateBottomMenu()
        this.notifyDataChanged()
    }

    // Event bus callback for sky model downloads, run on the main thread. Success stops the
    // progress view, unsubscribes and starts the brush tool with a toast callback; a downloading
    // status only updates progress; failure stops, unsubscribes and shows an error toast; any
    // other status just stops and unsubscribes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(downloadStatus: SkyModelManager.DownloadStatus) {
        val progressView = this.pageContext.layerManager.skyDownloadProgress
        if (downloadStatus.type == SkyModelManager.DownloadStatus.successType) {
            progressView.stop(true)
            SkyModelManager.unregisterSubscriber(this as Any)
            this.pageContext.layerManager.brushTool.startWithCallback { fileLocation ->
                showUsedToast(fileLocation) }
        }
        else if (downloadStatus.type
            == SkyModelManager.DownloadStatus.downloadingType) {
            progressView.setProgress(downloadStatus.progress)
        }
        else {
            if (downloadStatus.type == SkyModelManager.DownloadStatus.failedType) {
                progressView.stop(true)
                SkyModelManager.unregisterSubscriber(this as Any)
                ToastUtil.showToast(R.string.page_edit_colorlab_process_failed)
            }
            else {
                progressView.stop(true)
                SkyModelManager.unregisterSubscriber(this as Any)
            }
        }
    }

    // Builds the model that counts as unedited for saving. It carries over focus, frame date,
    // lanvaVo, the AI flags, welveRio, beauty values without the beauty preset and beauty args,
    // and the scene mode. It keeps only sky, back and subject masks, with every adjustment and
    // shape data replaced by fresh defaults; isSameAsSnapshot compares currentModel against it.
    fun buildPresetSnapshot(): RenderModel {
        val model = RenderModel()
        model.apertureModel.focus = currentModel.apertureModel.focus
        model.frameModel.frameDateModel = currentModel.frameModel.frameDateModel
        model.lanvaVoModel = currentModel.lanvaVoModel
        model.tuneModel.isAiRetouchEnabled = currentModel.tuneModel.isAiRetouchEnabled
        model.tuneModel.isAiDenoiseEnabled = currentModel.tuneModel.isAiDenoiseEnabled
        model.tuneModel.welveRioModel.copyValueFrom(currentModel.tuneModel.welveRioModel)
        model.tuneModel.tuneBeautyModel.copyValueFrom(currentModel.tuneModel.tuneBeautyModel)
        model.tuneModel.tuneBeautyModel.beautyPresetModel.reset()
        model.tuneModel.tuneBeautyModel.beautyArgs.clear()
        model.tuneModel.defaultSceneMode = currentModel.tuneModel.defaultSceneMode
        val partialMasks = currentModel.tuneModel.valvoVelModel.valvoVelInfoList
        val targetMasks = model.tuneModel.valvoVelModel.valvoVelInfoList
        for (info in partialMasks) {
            // For example, a model with one SKY mask and one RADIAL mask gives a snapshot holding
            // only a default-valued copy of the SKY mask.
            if (info.maskType == MaskType.SKY || info.maskType == MaskType.BACK || info.maskType == MaskType.SUBJECT) {
                val copy = ValvoVelInfo(info)
                copy.adjustRenderArgs = AdjustRenderArgs()
                copy.lanvaVoModel = LanvaVoModel()
                copy.maskLinearData = MaskLinearData()
                copy.maskOvalData = MaskOvalData()
                copy.maskRectData = MaskRectData()
                copy.maskLuminanceData = MaskLuminanceData()
                copy.maskColorData = MaskColorData()
                targetMasks.add(copy)
            }
        }
        return model
    }

    fun isSameAsSnapshot(): Boolean {
        return this.currentModel.isTheSameAsAno(this.buildPresetSnapshot())
    }

    fun getPageContext(): BaseEditPageContext {
        return this.pageContext
    }

    fun getCurrentModel(): RenderModel {
        return this.currentModel
    }

    fun getRecipes(): List<RecipeBean> {
        return this.recipeDataList }

    fun getPresetModels(): List<EditPresetModel> {
        return this.presetDataList }

    fun getPresetParams(): List<PresetParams>? {
        return this.defaultPresetParams }

    fun getCategoryId(): String {
        return this.categoryId
    }

    fun isRecipeModified(): Boolean {
        return this.recipeModified
    }

    fun setIntroducePending(l: Boolean) {
        this.introPending = l
    }

    // Linear search by preset id over defaultPresetParams; returns -1 when the list is null or the
    // id is not found.
    fun indexOfSelectedPreset(): Int {
        val params = defaultPresetParams ?: return -1
        val count = params.size
        for (i in 0 until count) {
            if (TextUtils.equals(params[i].presetId, this.currentModel.presetModel.presetId)) {
                return i
            }
        }
        return -1
    }

    // Defaults to true, so every preset id shows its intro until markIntroduced writes false under
    // the same key.
    fun shouldShowIntro(presetId: String): Boolean {
        return MmkvPrefs.getBoolean("SP_POP_PRESET_INTRODUCE_" + presetId, true)
    }

    fun markIntroduced(presetId: String) {
        MmkvPrefs.putValue("SP_POP_PRESET_INTRODUCE_" + presetId, false)
    }

    // Common apply path. It returns at once when both arguments are null; when both are given, the
    // recipe wins because its block runs second.
    fun applyPreset(presetParams: PresetParams?, recipeBean: RecipeBean?) {
        if (presetParams == null && recipeBean == null) {
            return
        }
        // The snapshot is taken only while nothing is applied, so switching from one preset to
        // another keeps the state from before the first preset, which resetToOriginal restores.
        if (this.currentModel.presetModel.presetId == "PRESET_PARAMS_NONE" && this.currentModel.presetModel.recipeId == "PRESET_PARAMS_NONE") {
            if (this.originalRenderModel == null) {
                this.originalRenderModel = RenderModel()
            }

            val snapshot = this.originalRenderModel
            if (snapshot != null) {
                snapshot.copyValueFrom(this.currentModel)
            }
        }

        // UNDISPATCHED runs the block in the calling thread right away, and the block has no
        // suspension point, so it finishes before applyPreset returns.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            // beforeModel keeps the pre-apply aperture size for presets with disableBokeh.
            val beforeModel = RenderModel(currentModel)
            val newUndoOp = RenderUndoOp.Builder(
                        getProjectFile(pageContext),
                        R.string.page_edit_presets
                    ).withAfterAction { refreshAfterUndo(this@PresetPanel2) }
                    .withBeforeAction { refreshAfterUndo(this@PresetPanel2) }.captureAfterModel()

            // Replaced below, since at least one argument is non-null by this point.
            var targetModel = RenderModel()

            if (presetParams != null) {
                currentModel.presetModel.presetId = presetParams.presetId
                currentModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
                targetModel = presetParams.renderModel
            }
            if (recipeBean != null) {
                currentModel.presetModel.presetId = "PRESET_PARAMS_NONE"
                currentModel.presetModel.recipeId = recipeBean.id
                targetModel = recipeBean.renderModel
            }

            RenderModelHelper.copyPresetValue(currentModel, targetModel, pageContext,
                true)

            if (presetParams != null && presetParams.disableBokeh) {
                currentModel.apertureModel.size = beforeModel.apertureModel.size
            }

            // Recipe-only fix-ups: migration of the legacy lens overlay, a check that the overlay
            // is available, and the one-click preset key.
            if (recipeBean != null) {
                // 旧版镜头叠加迁移为调整叠加
                val targetLensModel = currentModel.lensModel
                val overlayModel = targetLensModel.koloroOverlayModel
                val tuneOverlayModel = currentModel.tuneModel.tuneOverlayModel
                val oldOverlayMaps = KoloroOverlayMigration.koloroOverlayIds
                // When the lens id is in the migration map, the lens overlay's opacity, background
                // flag and flips move to the tune overlay, the mapped overlay id is set, and the
                // lens is cleared to None with filter -1.
                if (oldOverlayMaps.containsKey(currentModel.lensId)) {
                    if (overlayModel != null) {
                        tuneOverlayModel.intensity = overlayModel.opacity
                        tuneOverlayModel.onlyBg = overlayModel.backgroundEnabled
                        tuneOverlayModel.flipH = overlayModel.horFlip
                        tuneOverlayModel.flipV = overlayModel.verFlip
                    }
                    tuneOverlayModel.overlayId = oldOverlayMaps[currentModel.lensId]!!
                    currentModel.lensId = "None"
                    targetLensModel.filterId = -1
                }

                // An overlay that is not downloaded is dropped by setting its id to -1; a
                // downloaded one gets its vertex matrix from the original photo's width, height
                // and flip flags.
                if (tuneOverlayModel.overlayId != -1L && (!OverlayResManager.isDownloaded(
                        tuneOverlayModel.overlayId))) {
                    tuneOverlayModel.overlayId = -1
                }
                else if (tuneOverlayModel.overlayId != -1L) {
                    val projectMmd = pageContext.projectFile.origFileMmd
                    tuneOverlayModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                        tuneOverlayModel.overlayId,
                        projectMmd.width,
                        projectMmd.height,
                        tuneOverlayModel.flipH,
                        tuneOverlayModel.flipV, null,
                        null
                    )
                }

                pageContext.projectFile.renderModel.oneClickPresetId = recipeBean.renderModel.oneClickPresetId
                // A non-empty one-click id is replaced by the key that mapFaceToPresetKey gives
                // for whether the beauty model counted any face; an empty id stays empty.
                if (!TextUtils.isEmpty(pageContext.projectFile.renderModel.oneClickPresetId)) {
                    val faceCount = pageContext.projectFile.renderModel.tuneModel.tuneBeautyModel.faceCount
                    pageContext.projectFile.renderModel.oneClickPresetId = pageContext.editorContext.rotateGesture
                        .mapFaceToPresetKey(faceCount > 0)
                    Log.d("preset", "applyPresetRenderModel: ${pageContext.projectFile.renderModel.oneClickPresetId}")
                }
            }

            // Filter and overlay come from targetModel, meaning the preset or recipe, not from
            // currentModel after the fix-ups above.
            applyFilterModel(this@PresetPanel2, targetModel.tuneModel.velvoZoModel)
            applyOverlayModel(this@PresetPanel2, targetModel.tuneModel.tuneOverlayModel)

            // The undo op holds the pre-apply state from captureAfterModel and the applied state
            // from captureBeforeModel; both of its actions and the final call here run
            // refreshState.
            newUndoOp.captureBeforeModel().commit()
            refreshAfterUndo(this@PresetPanel2)
        }
    }

    companion object{
        /**
         * Used by the constructor lambda and by applyPreset.
         */
        private fun getProjectFile(context: BaseEditPageContext): PrjFileModel {
            return context.projectFile
        }

        private fun refreshAfterReset(v: PresetPanel2) {
            v.refreshState()
        }

        private fun getSettingsProvider(context: BaseEditPageContext): BottomMenuState {
            return context.serviceManager.bottomMenuState
        }

        /**
         * Runs on the main thread after an IOException in detectSceneAndApply and gives the same
         * toast and pause event as onRecipeApplied.
         */
        private fun onRecipeApplyFailed(v: PresetPanel2) {
            v.notifyDataChanged()
            ToastUtil.showToast(R.string.page_edit_recipe_used_toast)
            v.getPageContext().dispatchEvent(Event.EventTypes.pause)
        }

        /**
         * Runs on a background thread started by applyRecipeWithCheck. It decodes the original
         * photo with a limit of 1000000, from assets when fileFrom is 1 or from a file when it is
         * 0; for any other value, or a bitmap that is not available, detection is skipped but
         * onRecipeApplied still runs.
         */
        private fun detectSceneAndApply(v: PresetPanel2) {
            val context = v.getPageContext()
            try {
                var originalBitmap: Bitmap? = null
                if (context.projectFile.origFile.fileFrom == 1) {
                    originalBitmap = BitmapUtil.decodeAssetLimit(
                        context.projectFile.origFile.path, 1000000)
                } else if (context.projectFile.origFile.fileFrom == 0) {
                    originalBitmap = BitmapUtil.decodeFileLimit(
                        context.projectFile.origFile.absPath, 1000000)
                }

                if (BitmapUtil.isAvailable(originalBitmap)) {
                    val facesDetect = FaceDetector2.detectFaces(App.context, originalBitmap)
                    val detector = SceneDetector()

                    val detectScene = detector.detectScene(originalBitmap!!)
                    detector.release()

                    // Face count is 0 when face detection returns null. The detected scene mode is
                    // written into the live model's solvoVex model and set as the default scene
                    // mode, and the effect is turned on.
                    val sceneMode = TuneMenuPresenter.detectSceneMode(detectScene, if (facesDetect == null) 0 else facesDetect.count)
                    val solvoVexModel = context.renderModel.tuneModel.solvoVexModel
                    solvoVexModel.sceneMode = sceneMode
                    solvoVexModel.useSolvoVexEffect = true
                    context.renderModel.tuneModel.defaultSceneMode = sceneMode

                    BitmapUtil.recycleIfUnused(originalBitmap)
                }

                // UI work is posted back to the main thread.
                ThreadUtils.runOnMain { onRecipeApplied(v) }
            } catch (e: IOException) {
                e.printStackTrace()
                ThreadUtils.runOnMain { onRecipeApplyFailed(v) }
            }
        }

        private fun applyFilterModel(v: PresetPanel2, velvoZoModel: VelvoZoModel) {
            v.applyFilter(velvoZoModel)
        }

        private fun applyOverlayModel(v: PresetPanel2, tuneOverlayModel: TuneOverlayModel) {
            v.applyOverlay(tuneOverlayModel)
        }

        private fun refreshAfterUndo(v: PresetPanel2) {
            v.refreshState()
        }

        private fun onRecipeApplied(v: PresetPanel2) {
            v.notifyDataChanged()
            ToastUtil.showToast(R.string.page_edit_recipe_used_toast)
            v.getPageContext().dispatchEvent(Event.EventTypes.pause)
        }

        /**
         * Removes the recipe from RecipeManager and shows a toast; the panel itself is not
         * notified here.
         */
        private fun deleteRecipe(bean: RecipeBean) {
            RecipeManager.getInstance().removeRecipe(bean)
            ToastUtil.showToast(R.string.page_edit_recipe_delete_dialog_deleted_toast)
        }

        private fun refreshAfterCancel(v: PresetPanel2) {
            v.refreshState()
        }

        /**
         * Shows the recipe-used toast whatever location the brush tool passes.
         */
        private fun showUsedToast(location: FileLocation?) {
            ToastUtil.showToast(R.string.page_edit_recipe_used_toast)
        }
    }
}
