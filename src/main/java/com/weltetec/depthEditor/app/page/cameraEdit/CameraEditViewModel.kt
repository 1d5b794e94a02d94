/*
 * Drives the quick edit page shown after a shot. Views send UserEvent, ToolAction, PanelAction and
 * EditorAction values. The view model edits the shared EditSnapshot, pushes changes to the render
 * nodes of CameraEditHolder.context, and republishes UI state through its flows. ToolAction.Open
 * copies the snapshot into undoSnapshot; reset, the reset button and VIP-effect removal all
 * compare with or copy from it. Each user change sits between undoOperation and redoOperation,
 * which record one undoable step. Export renders into a new file, copies Exif and registers the
 * media; quitting or jumping instead hands the file to EditPageLauncher.
 */
package com.weltetec.depthEditor.app.page.cameraEdit

import analytics.CameraFeatureController
import analytics.PurchaseTracker
import analytics.QuickEditTracker
import android.graphics.RectF
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context2.AppContextHolder
import app.teldefen.BeautyModel
import app.beauty.preset.BeautyLutPresets
import app.tabs.CanvasMarginState
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.edit.EditPageParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import events.EditorAction
import events.PanelAction
import events.ToolAction
import events.UserEvent
import app.retouch.state.RetouchOperation
import app.retouch.state.EditSnapshot
import app.retouch.state.IntensityApplier
import app.retouch.state.SolvoVexIntensityModel
import camera.state.CameraEditTopViewState
import camera.state.CameraEditBottomColorState
import camera.state.BeautyTabType
import camera.state.CameraEditVipFeatureState
import camera.state.CameraToastViewState
import camera.state.CameraEditBottomViewState
import camera.state.EditTab
import camera.state.ElvoLiaMode
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import camera.state.SolvoVexMode
import java.io.FileInputStream
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import media.MediaMetadata
import app.util3.MathUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.project.PrjFileManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import app.solvovex.SolvoVexPresets
import geometry.TransformMatrix
import common.ErrorReporter
import common.UrlUtil
import app.alvitra.AlviTraBanCollector
import app.core2.PageNavigator
import android.graphics.BitmapFactory
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder.CameraEditProcessContext
import app.beauty2.CameraEditExportNode
import app.exif.ExifCopier
import app.util.ThreadUtils
import analysis.AnalysisResult
import app.util2.FileUtils2 as FileUtils

/**
 * View model of the quick edit page shown after taking a photo.
 */
class CameraEditViewModel : ViewModel() {

    /**
     * These four must be set before any event that reads them is dispatched: crop tab, exit,
     * export, quit and the jump to the full editor.
     */
    lateinit var pageContext: CameraEditPageContext
    lateinit var fileLocation: FileLocation
    lateinit var mmd: MediaMetadata
    lateinit var cameraMediaBean: CameraMediaBean
    var presetIndex = 0
    var modeIndex = 0

    // Current edit state and the state captured when the page was entered.
    val snapshot = EditSnapshot()
    private val undoSnapshot = EditSnapshot()
    var displayRect = RectF()
        private set
    val transformState = TransformMatrix()
    val canvasRect = RectF()

    /**
     * The step opened by undoOperation and closed by redoOperation; it is null when no step is
     * open.
     */
    private var operationBuilder: RetouchOperation.OperationBuilder? = null
    /**
     * Set once a non-zero one-key slider release has been reported; every one-key tab click clears
     * it.
     */
    private var elvoLiaTracked = false
    /**
     * Stamp of the newest toast; an older toast's delayed hide compares against it and is skipped
     * when they differ.
     */
    private var lastUpdateTime = 0L
    /**
     * The crop page pushed from the crop tab. ToolAction.Apply reads its temporary models and then
     * clears this field.
     */
    private var cropPageContext: MainCropPageContext? = null
    /**
     * Mode of the last clicked beauty preset. A finished LUT download applies a preset only when
     * its package matches this mode's LUT.
     */
    private var selectedPresetMode = 0

    /**
     * Display order of the beauty presets. The first argument is the mode id used everywhere else,
     * so list order and mode ids differ. Items marked locked count as VIP in buildBeautyItems and
     * isBeautyPresetDefault. Icons are picked by FeatureFlags.isChinese() when the list is built.
     */
    private val teldeFenItems: List<BeautyModel.TeldeFenItem> = ArrayList<BeautyModel.TeldeFenItem>().apply {
        add(BeautyModel.TeldeFenItem(0, R.string.page_edit_beauty_none,
            R.drawable.selector_page_camera_top_beauty_none))
        add(BeautyModel.TeldeFenItem(2, R.string.page_edit_beauty_mode_texture,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_sn else R.drawable.edit_tune_icon_sn_en,
            locked = true))
        add(BeautyModel.TeldeFenItem(1, R.string.page_edit_beauty_mode_clear,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_cn else R.drawable.edit_tune_icon_cn_en,
            locked = true))
        add(BeautyModel.TeldeFenItem(5, R.string.page_edit_beauty_mode_creamy,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_leica else R.drawable.edit_tune_icon_leica_en,
            locked = true))
        add(BeautyModel.TeldeFenItem(8, R.string.page_edit_beauty_soft,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_sl else R.drawable.edit_tune_icon_sl_en,
            locked = true))
        add(BeautyModel.TeldeFenItem(9, R.string.page_edit_beauty_gray,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_ng else R.drawable.edit_tune_icon_ng_en))
        add(BeautyModel.TeldeFenItem(3, R.string.page_edit_beauty_mode_ruddy,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_fj else R.drawable.edit_tune_icon_fj_en))
        add(BeautyModel.TeldeFenItem(6, R.string.page_edit_beauty_mode_korean,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_silly else R.drawable.edit_tune_icon_silly_en,
            locked = true))
        add(BeautyModel.TeldeFenItem(7, R.string.page_edit_beauty_exquisite,
            if (FeatureFlags.isChinese()) R.drawable.edit_tune_icon_ep else R.drawable.edit_tune_icon_ep_en))
    }

    /**
     * Lookup lists for updateSolvoVex, filled once from SolvoVexPresets when the view model is
     * created.
     */
    private var customModeParamsList: List<CustomModeParams> = SolvoVexPresets.copyCustomParams()
    private var sceneModeParamsList: List<SceneModeParams> = SolvoVexPresets.copySceneParams()

    /**
     * Each state lives in a MutableStateFlow that is private (editState is internal) and is
     * exposed as a read-only Flow. Updates go through update and copy, so views receive a new
     * value on each change.
     */
    private val adjustState = MutableStateFlow(CanvasMarginState())
    val adjustFlow: Flow<CanvasMarginState> = adjustState
    internal val editState = MutableStateFlow(CameraEditBottomViewState())
    val editFlow: Flow<CameraEditBottomViewState> = editState
    private val beautyListState = MutableStateFlow(teldeFenItems)
    val beautyListFlow: Flow<List<BeautyModel.TeldeFenItem>> = beautyListState
    private val overlayState = MutableStateFlow(BaseShowViewState())
    val overlayFlow: Flow<BaseShowViewState> = overlayState
    private val loadingState = MutableStateFlow(BaseShowViewState())
    val loadingFlow: Flow<BaseShowViewState> = loadingState
    private val saveOverlayState = MutableStateFlow(BaseShowViewState())
    val saveOverlayFlow: Flow<BaseShowViewState> = saveOverlayState
    private val tabState = MutableStateFlow(BaseShowViewState())
    val tabFlow: Flow<BaseShowViewState> = tabState
    // The check shown before leaving for the full editor (GotoSubEditCheckOverlay).
    private val gotoSubEditState = MutableStateFlow(BaseShowViewState())
    val gotoSubEditFlow: Flow<BaseShowViewState> = gotoSubEditState
    /**
     * refreshChannel and modeChannel carry one-off signals rather than state. They are created
     * without a buffer, so each send is launched in viewModelScope and suspends until a collector
     * takes the value.
     */
    private val refreshChannel = Channel<Int>()
    val refreshFlow: Flow<Int> = refreshChannel.receiveAsFlow()
    private val vipFeatureState = MutableStateFlow(CameraEditVipFeatureState())
    val vipFeatureFlow: Flow<CameraEditVipFeatureState> = vipFeatureState
    private val showState = MutableStateFlow(BaseShowViewState())
    val showFlow: Flow<BaseShowViewState> = showState
    private val toastState = MutableStateFlow(CameraToastViewState())
    val toastFlow: Flow<CameraToastViewState> = toastState
    private val actionBarState = MutableStateFlow(CameraEditTopViewState())
    val actionBarFlow: Flow<CameraEditTopViewState> = actionBarState
    private val modeChannel = Channel<Int>()
    val modeFlow: Flow<Int> = modeChannel.receiveAsFlow()

    /**
     * Resolves a string resource and shows it as a timed toast.
     */
    fun showToastId(res: Int) {
        showToast(App.instance.getString(res))
    }

    private fun showToast(text: String) {
        // Each toast stamps lastUpdateTime and hides itself 1500 ms later only if it is still the
        // newest. For example, toast A at t and toast B at t+1000: A's hide at t+1500 is skipped,
        // and B hides at t+2500.
        val time = System.currentTimeMillis()
        lastUpdateTime = time
        toastState.update { it.copy(show = true, str = text) }
        viewModelScope.launch {
            delay(1500)
            // Only hide when no newer toast was shown meanwhile.
            if (lastUpdateTime == time) {
                toastState.update { it.copy(show = false) }
            }
        }
    }

    /**
     * Recomputes the preset-derived makeup values and per-face beauty values. It uses the selected
     * preset mode and its shape, skin and makeup strengths. Both preset lists are cleared first.
     * Without a preset for the mode, presetMakeupArgs stays empty and each face entry gets an
     * empty map. Without faces, only the makeup map is rebuilt.
     */
    fun applyPresetBeautyParams() {
        val tuneBeautyModel = snapshot.tuneModel.tuneBeautyModel
        // A null preset for this mode skips every preset value below.
        val beautyPreset = BeautyLutPresets.getPreset(tuneBeautyModel.beautyPresetModel.mode)?.copy()
        tuneBeautyModel.presetBeautyArgs.clear()
        tuneBeautyModel.presetMakeupArgs.clear()
        if (beautyPreset != null) {
            for (entry in beautyPreset.makeupArgMap.entries) {
                val makeup = tuneBeautyModel.beautyPresetModel.makeup
                // 0..50 maps onto start..middle, 50..100 onto middle..end.
                val result = if (makeup <= 50) {
                    interpolate(makeup / 50f, entry.value.start, entry.value.middle)
                } else {
                    interpolate((makeup - 50) / 50f, entry.value.middle, entry.value.end)
                }
                // Values are stored as fractions. For example, makeup 75 with middle 60 and end
                // 100 gives interpolate(0.5, 60, 100) = 80, stored as 0.8.
                tuneBeautyModel.presetMakeupArgs[entry.key] = result / 100f
            }
        }
        if (tuneBeautyModel.faceCount > 0) {
            val faceCount = tuneBeautyModel.faceCount
            for (face in 0..faceCount) {
                val beautyArgs = HashMap<Int, Float>()
                if (beautyPreset != null) {
                    for (entry in beautyPreset.shapeArgMap.entries) {
                        val shape = tuneBeautyModel.beautyPresetModel.shape
                        // Shape and skin use the same two-part mapping as makeup. For example,
                        // shape 25 with start 0 and middle 40 gives interpolate(0.5, 0, 40) = 20,
                        // stored as 0.2.
                        val result = if (shape <= 50) {
                            interpolate(shape / 50f, entry.value.start, entry.value.middle)
                        } else {
                            interpolate((shape - 50) / 50f, entry.value.middle, entry.value.end)
                        }
                        beautyArgs[entry.key] = result / 100f
                    }
                    for (entry in beautyPreset.skinArgMap.entries) {
                        val skin = tuneBeautyModel.beautyPresetModel.skin
                        val result = if (skin <= 50) {
                            interpolate(skin / 50f, entry.value.start, entry.value.middle)
                        } else {
                            interpolate((skin - 50) / 50f, entry.value.middle, entry.value.end)
                        }
                        // The skin entry keyed 14 is written to presetSkinIntensity instead of the
                        // face's beautyArgs; every other skin entry goes into beautyArgs.
                        tuneBeautyModel.presetSkinIntensity = if (entry.key == 14) {
                            result / 100f
                        } else {
                            beautyArgs[entry.key] = result / 100f
                            0f
                        }
                    }
                }
                Log.e("TAG", "applyPresetBeautyParams: presetSkinIntensity:" + tuneBeautyModel.presetSkinIntensity)
                // Each face gets its own TuneSinglePersonBeautyArg built from the values computed
                // in this pass.
                tuneBeautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(beautyArgs))
            }
        }
    }

    /**
     * Sets the LUT intensity of whichever SolvoVex mode is active, checking scene mode first. newV
     * is clamped to 0..100 and divided by 100, so 150 gives 1.0 and 40 gives 0.4. With neither
     * mode active, or with null params, nothing changes.
     */
    fun applySolvoVexLut(newV: Int) {
        val solvoVexModel = snapshot.tuneModel.solvoVexModel
        if (solvoVexModel.useSceneMode()) {
            solvoVexModel.sceneModeParams?.lutIntensity = MathUtils.clampFloat(newV.toFloat(), 0f, 100f) / 100
        } else if (solvoVexModel.useCustomMode()) {
            solvoVexModel.customModeParams?.lutIntensity = MathUtils.clampFloat(newV.toFloat(), 0f, 100f) / 100
        }
    }

    /**
     * Replaces the SolvoVex model with one for the given modes, keeping the current
     * useSolvoVexEffect flag, then applies intensity to it.
     */
    fun updateSolvoVex(sceneMode: SceneMode, customMode: CustomMode, intensity: Int) {
        val useSolvoVexEffect = snapshot.tuneModel.solvoVexModel.useSolvoVexEffect
        val tuneModel = snapshot.tuneModel
        // Each lookup takes the first entry matching the mode from the copied preset lists. If
        // there is no match, the model gets null params, and applySolvoVexLut then skips it.
        val sceneParams = sceneModeParamsList.firstOrNull { it.sceneMode == sceneMode }
        val customParams = customModeParamsList.firstOrNull { it.customMode == customMode }
        tuneModel.solvoVexModel = SolvoVexModel(useSolvoVexEffect, sceneMode, customMode, sceneParams, customParams)
        applySolvoVexLut(intensity)
    }

    /**
     * showReset is true whenever the snapshot differs from the state captured on entry; showVip
     * follows shouldShowVip.
     */
    fun refreshActionBarState() {
        actionBarState.update {
            it.copy(showReset = !snapshot.isTheSameAs2(undoSnapshot), showVip = shouldShowVip())
        }
    }

    /**
     * Sends the export analytics for the current settings. The catch turns any failure into an
     * error report, so SaveExport still goes on to exportEditedImage.
     */
    fun reportRetouchEvents() {
        try {
            CameraFeatureController.logQuickEditExportDone()
            // Modes without a name from teldeFenName, such as 0, are not reported.
            teldeFenName(snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.mode)?.let(QuickEditTracker::reportExportBeautyPreset)
            QuickEditTracker.reportExportAiEnhance(snapshot.tuneModel.solvoVexModel.useSolvoVexEffect)
            when (snapshot.tuneModel.solvoVexModel.customMode) {
                CustomMode.DARKEN -> QuickEditTracker.reportExportSmartOptimize("逆光拯救")
                CustomMode.UN_SHARP -> QuickEditTracker.reportExportSmartOptimize("边缘柔和")
                CustomMode.BRIGHT_COLORS -> QuickEditTracker.reportExportSmartOptimize("色彩通透")
                else -> {}
            }
            // One-key counts as used when either its adjust intensity or its beauty intensity is
            // above 0.
            if (snapshot.elvoLiaModel.getCurrentBeautyIntensity() > 0 || snapshot.elvoLiaModel.getCurrentAdjustModel().intensity > 0) {
                QuickEditTracker.reportExportOneKey()
            }
        } catch (e: Exception) {
            ErrorReporter.report()
        }
    }

    /**
     * Tracking label per preset mode id; mode 0 and unknown ids give null.
     */
    fun teldeFenName(mode: Int): String? = when (mode) {
        1 -> "清透肌"; 2 -> "质感肌"; 3 -> "红润肌"; 5 -> "奶油肌"; 6 -> "韩系轻颜"; 7 -> "精致写真"; 8 -> "柔和淡颜"; 9 -> "中性灰"
        else -> null
    }

    /**
     * Builds the list the views show from copies of teldeFenItems, so the flags set here never
     * touch the templates. An item is selected when its mode is the current preset. It shows VIP
     * when it is locked and the user is not subscribed.
     */
    fun buildBeautyItems(): List<BeautyModel.TeldeFenItem> {
        val ret: MutableList<BeautyModel.TeldeFenItem> = ArrayList()
        for (item in teldeFenItems) {
            val clone = item.copy()
            clone.selected = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.mode == clone.mode
            clone.lutAvailable = BeautyLutPresets.isLutAvailable(clone.mode)
            clone.downloaded = BeautyLutPresets.isLutDownloaded(clone.mode)
            clone.showVip = !BillingManager.getInstance().isSubscribed() && clone.locked
            ret.add(clone)
        }
        return ret
    }

    /**
     * Local LUT path for each preset mode. onReceiveBeautyResDownloadEvent uses it to match a
     * finished download to selectedPresetMode by package name.
     */
    fun getBeautyLutPath(mode: Int): String = when (mode) {
        1 -> BeautyLutManager.getLutPath("CN_high_new.png")
        2 -> BeautyLutManager.getLutPath("SN_high.JPG")
        3 -> BeautyLutManager.getLutPath("FJ_high_new.png")
        5 -> BeautyLutManager.getLutPath("RL_high.JPG")
        6 -> BeautyLutManager.getLutPath("beauty_korean.png")
        7 -> BeautyLutManager.getLutPath("EP.png")
        8 -> BeautyLutManager.getLutPath("SL.png")
        9 -> BeautyLutManager.getLutPath("NG.png")
        else -> ""
    }

    /**
     * Adds one VIP item per paid feature that differs from its default, in the order beauty
     * preset, smart retouch, AI enhance, one-key. These are the same four checks that
     * shouldShowVip combines.
     */
    fun buildVipFeatures(): List<AlviTraBanCollector.VipFeatureItem> {
        val features: MutableList<AlviTraBanCollector.VipFeatureItem> = ArrayList()
        if (!isBeautyPresetDefault()) features.add(AlviTraBanCollector.VipFeatureItem(
            AppContextHolder.getContext().getString(R.string.json_page_edit_portrait_beauty), UrlUtil.getUrl("vip/edit_tune_icon_mode.webp")))
        if (!isSolvoVexDefault()) features.add(AlviTraBanCollector.VipFeatureItem(
            AppContextHolder.getContext().getString(R.string.camera_smart_opt_intro), UrlUtil.getUrl("vip/edit_tune_icon_smart_new.webp")))
        if (!isAiEnhanceDefault()) features.add(AlviTraBanCollector.VipFeatureItem(
            AppContextHolder.getContext().getString(R.string.quick_edit_aienhance_optimized), UrlUtil.getUrl("vip/edit_quickedit_icon_ai_enhance.webp")))
        if (!isOneKeyDefault()) features.add(AlviTraBanCollector.VipFeatureItem(
            AppContextHolder.getContext().getString(R.string.page_edit_aperture_bottom_oneclick), UrlUtil.getUrl("vip/vip_features_oneclickbeautification.webp")))
        return features
    }

    /**
     * Opens the shot in the full editor with auto export. A watermark is requested only when the
     * config asks for one and the shot is neither a continuous photo nor taken with the new user
     * benefit.
     */
    fun saveCameraMedia(cameraMediaBean: CameraMediaBean, finishTask: Runnable?) {
        val item = FileItem()
        item.setFileLocation(FileLocation(cameraMediaBean.path, 0))
        if (ConfigManager.getInstance().shouldRenderWatermark() && !cameraMediaBean.isContinuousPhoto && !cameraMediaBean.useNewUserBenefit) {
            launchEditor(item, true, cameraMediaBean.useExtendWatermark(), finishTask)
            return
        }
        launchEditor(item, false, cameraMediaBean.useExtendWatermark(), finishTask)
    }

    fun launchEditor(fileItem: FileItem, needRenderWatermark: Boolean, useExtendWatermark: Boolean, finishTask: Runnable?) {
        // Makes sure the main controller exists and is on the edit node. If it is still null, the
        // error is reported and finishTask runs at once, so the caller's exit still happens.
        val navigator = PageNavigator.getInstance()
        navigator.initMainController()
        navigator.mainController?.switchToMainEditNode()
        if (PageNavigator.getInstance().mainController == null) {
            ErrorReporter.report()
            finishTask?.run()
            return
        }
        val params = EditPageParams(fileItem.fileLocation, true, false, needRenderWatermark, useExtendWatermark)
        params.setFromCamera(true)
        params.setAutoExport(true)
        // finishTask runs once the editor reports back, changed or not; a change links the file to
        // the returned project id.
        EditPageLauncher.launch(params) { result ->
            if (result.isChanged) {
                PrjFileManager.getInstance().attachPrjId(fileItem.fileLocation, result.projectId)
            }
            finishTask?.run()
        }
    }

    /**
     * AI enhance is default when its effect flag is off.
     */
    fun isAiEnhanceDefault(): Boolean = !snapshot.tuneModel.solvoVexModel.useSolvoVexEffect

    /**
     * Mode 0 is always default. Any other mode is default only when it is missing from
     * teldeFenItems or unlocked, and its adjust values are at their defaults. So mode 9, which is
     * unlocked, with default adjust values is default; mode 2, which is locked, never is.
     */
    fun isBeautyPresetDefault(): Boolean {
        val bm = snapshot.tuneModel.tuneBeautyModel
        if (bm.beautyPresetModel.mode == 0) return true
        val itemBean = teldeFenItems.firstOrNull { it.mode == bm.beautyPresetModel.mode }
        return (itemBean == null || !itemBean.locked) && bm.beautyPresetModel.isAdjustDefault()
    }

    /**
     * Without faces, only the one-key adjust intensity counts, since the Soften tab refuses to
     * open then. With faces, both intensities must be 0.
     */
    fun isOneKeyDefault(): Boolean {
        return if (snapshot.tuneModel.tuneBeautyModel.faceCount <= 0) snapshot.elvoLiaModel.getCurrentAdjustModel().intensity == 0
        else snapshot.elvoLiaModel.getCurrentAdjustModel().intensity == 0 && snapshot.elvoLiaModel.getCurrentBeautyIntensity() == 0
    }

    /**
     * Smart retouch is default only when both custom mode and scene mode are NONE.
     */
    fun isSolvoVexDefault(): Boolean = snapshot.tuneModel.solvoVexModel.customMode == CustomMode.NONE && snapshot.tuneModel.solvoVexModel.sceneMode == SceneMode.NONE

    /**
     * Subscribers never see VIP; anyone else sees it as soon as one of the four features is away
     * from its default.
     */
    fun shouldShowVip(): Boolean = !BillingManager.getInstance().isSubscribed() && !(isBeautyPresetDefault() && isOneKeyDefault() && isSolvoVexDefault() && isAiEnhanceDefault())

    /**
     * Pushes parts of the snapshot to the nodes of CameraEditHolder.context, and every case does
     * nothing when the holder has no context. Margin, transform, adjust and compare changes
     * request a render on queueA directly. Beauty, SolvoVex, one-key and RefreshAll instead show
     * loading until outputNode reports a successful result.
     */
    fun dispatchEditorAction(action: EditorAction) {
        when (action) {
            is EditorAction.SetCanvasMarginTop -> {
                val host = CameraEditHolder.context ?: return
                // Margins are applied together with the current position transform; adjustState
                // records the new value for the views.
                host.outputNode.submitMarginTop(action.marginTop, snapshot.positionTransformModel)
                adjustState.update { it.copy(marginTop = action.marginTop) }
                host.queueA.requestRender()
            }
            is EditorAction.SetCanvasMarginBottom -> {
                val host = CameraEditHolder.context ?: return
                host.outputNode.submitMarginBottom(action.marginBottom, snapshot.positionTransformModel)
                adjustState.update { it.copy(marginBottom = action.marginBottom) }
                host.queueA.requestRender()
            }
            EditorAction.RefreshCanvas -> {
                val host = CameraEditHolder.context ?: return
                host.outputNode.submitTransform(snapshot.positionTransformModel)
                host.queueA.requestRender()
            }
            EditorAction.ResetTransform -> {
                val host = CameraEditHolder.context ?: return
                // Copying from a new PositionTransformModel restores the default transform in
                // place, so the snapshot keeps the same object.
                snapshot.positionTransformModel.copyValueFrom(PositionTransformModel())
                host.outputNode.submitTransform(snapshot.positionTransformModel)
                host.queueA.requestRender()
            }
            EditorAction.RefreshAdjust -> {
                val host = CameraEditHolder.context ?: return
                // All colour adjust values are sent together from allAdjustRenderArgs.
                host.mattingNode.submitArgs(snapshot.tuneModel.allAdjustRenderArgs)
                host.queueA.requestRender()
            }
            EditorAction.RefreshBeauty -> {
                val host = CameraEditHolder.context ?: return
                host.beautyNode.submitData(snapshot.tuneModel.tuneBeautyModel)
                loadingState.update { it.copy(show = true) }
                // Loading stays visible through unsuccessful results; the first successful result
                // hides it.
                host.outputNode.collectDefault { result ->
                    if (result.isSuccess) loadingState.update { it.copy(show = false) }
                }
            }
            EditorAction.RefreshSolvoVex -> {
                val host = CameraEditHolder.context ?: return
                host.faceNode.submitModel(snapshot.tuneModel.solvoVexModel)
                loadingState.update { it.copy(show = true) }
                host.outputNode.collectDefault { result ->
                    if (result.isSuccess) loadingState.update { it.copy(show = false) }
                }
            }
            EditorAction.RefreshElvoLia -> {
                val host = CameraEditHolder.context ?: return
                val model = snapshot.elvoLiaModel
                val currentAdjustModel = model.getCurrentAdjustModel()
                // The one-key model feeds three nodes: its beauty model goes to the magic and
                // magic beauty nodes, and its current adjust model goes to the blend node.
                host.magicNode.submitModel(model.getCurrentBeautyModel())
                host.magicBeautyNode.submitData(model.getCurrentBeautyModel())
                host.blendNode.submitParams(currentAdjustModel.adjustRenderArgs, currentAdjustModel.lutIntensity,
                    currentAdjustModel.lutType, currentAdjustModel.subjectRenderArgs)
                loadingState.update { it.copy(show = true) }
                host.outputNode.collectDefault { result ->
                    if (result.isSuccess) loadingState.update { it.copy(show = false) }
                }
            }
            EditorAction.HideLoading -> loadingState.update { it.copy(show = false) }
            // The full editor's actions: no view of this page sends them.
            EditorAction.Back, EditorAction.Cancel, EditorAction.Confirm, EditorAction.Redo,
            EditorAction.Reset, EditorAction.SaveState, EditorAction.Undo -> {}
            is EditorAction.SetShowOriginalImage -> {
                val host = CameraEditHolder.context ?: return
                host.outputNode.submitShowOriginal(action.show)
                host.queueA.requestRender()
            }
            // Resends every part of the snapshot, crop and perspective included, and serves undo,
            // redo, reset and VIP removal. After the first successful render, resetToDefault
            // rebuilds all view state from the snapshot.
            EditorAction.RefreshAll -> {
                val host = CameraEditHolder.context ?: return
                val model = snapshot.elvoLiaModel
                val currentAdjustModel = model.getCurrentAdjustModel()
                host.magicNode.submitModel(model.getCurrentBeautyModel())
                host.magicBeautyNode.submitData(model.getCurrentBeautyModel())
                host.blendNode.submitParams(currentAdjustModel.adjustRenderArgs, currentAdjustModel.lutIntensity,
                    currentAdjustModel.lutType, currentAdjustModel.subjectRenderArgs)
                host.faceNode.submitModel(snapshot.tuneModel.solvoVexModel)
                host.beautyNode.submitData(snapshot.tuneModel.tuneBeautyModel)
                host.mattingNode.submitArgs(snapshot.tuneModel.allAdjustRenderArgs)
                host.cropNode.submitCrop(snapshot.project.renderModel.cropModel)
                host.enhanceNode.submitCrop(snapshot.project.renderModel.cropModel)
                host.maskNode.submitPerspective(snapshot.project.renderModel.perspectiveModel)
                loadingState.update { it.copy(show = true) }
                host.outputNode.collectDefault { result ->
                    if (result.isSuccess) {
                        loadingState.update { it.copy(show = false) }
                        resetToDefault()
                    }
                }
            }
            EditorAction.SaveExport -> {
                val host = CameraEditHolder.context ?: return
                // Exif is read on the IO dispatcher; reporting and export then continue on the
                // main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val stream = FileInputStream(fileLocation.path)
                    var exifInterface: ExifInterface? = null
                    try {
                        exifInterface = ExifInterface(fileLocation.path)
                    } catch (e: Exception) {
                        // Exif data is optional; export goes on without it.
                    } finally {
                        stream.close()
                    }
                    viewModelScope.launch(Dispatchers.Main) {
                        reportRetouchEvents()
                        exportEditedImage(host, exifInterface)
                    }
                }
            }
        }
    }

    /**
     * Receives LUT download results while registered, which is from ToolAction.Open until Exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBeautyResDownloadEvent(event: BeautyLutManager.LutStateEvent) {
        val state = event.type
        if (state == BeautyLutManager.LutStateEvent.successState) {
            // A success applies a preset only when the downloaded package belongs to
            // selectedPresetMode. The preset click is then dispatched again, and since the LUT is
            // now available, the preset is applied.
            if (BeautyLutManager.getZipName(java.io.File(getBeautyLutPath(selectedPresetMode)).name) == event.pribeNo) {
                val item = teldeFenItems.firstOrNull { it.mode == selectedPresetMode }
                if (item != null) {
                    dispatchUserEvent(UserEvent.OnUserClickBeautyPreset(item.mode))
                }
            }
        } else if (state == BeautyLutManager.LutStateEvent.failureState) {
            // On failure, the list is rebuilt so the items reflect the current LUT state again.
            showToastId(R.string.page_edit_frame_resource_download_failed_toast)
            beautyListState.update { buildBeautyItems() }
        }
    }

    fun dispatchToolAction(action: ToolAction) {
        when (action) {
            // Sets temp, tint, exposure and contrast (keys 10, 2, 5 and 1, as the scroll events
            // use them) to 50. This happens before the snapshot is copied into undoSnapshot, so
            // reset returns to these values and the reset button starts hidden.
            ToolAction.Open -> {
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[10L] = 50.0
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[2L] = 50.0
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[5L] = 50.0
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[1L] = 50.0
                undoSnapshot.copyFrom(snapshot)
                editState.update { it.copy(colorState = CameraEditBottomColorState(50.0, 50.0, 50.0, 50.0)) }
                beautyListState.update { buildBeautyItems() }
                BeautyLutManager.register(this)
                refreshActionBarState()
            }
            // The system back key and the top bar's back button ask the same as the back click.
            ToolAction.Close -> dispatchUserEvent(UserEvent.OnUserClickBack)
            // Only shows the tab panel; TabPanelClose hides it again.
            ToolAction.ShowTabPanel -> {
                tabState.update { it.copy(show = true) }
            }
            ToolAction.Apply -> {
                beautyListState.update { buildBeautyItems() }
                val cropModel = snapshot.project.renderModel.cropModel
                val perspectiveModel = snapshot.project.renderModel.perspectiveModel
                // Only a crop page pushed from this view model is applied. A change in crop or
                // perspective is wrapped as a single crop undo step.
                val cropPage = cropPageContext
                if (cropPage != null &&
                    (!cropModel.isTheSameAsAno(cropPage.tempCropModel) ||
                     !perspectiveModel.isTheSameAsAno(cropPage.backupPerspectiveModel))) {
                    undoOperation(R.string.op_tip_crop)
                    cropModel.copyValueFrom(cropPage.tempCropModel)
                    perspectiveModel.copyValueFrom(cropPage.backupPerspectiveModel)
                    redoOperation()
                }
                cropPageContext = null
                refreshActionBarState()
                // The nodes receive the snapshot's crop and perspective whether or not anything
                // changed.
                val host = CameraEditHolder.context
                if (host != null) {
                    host.cropNode.submitCrop(cropModel)
                    host.enhanceNode.submitCrop(cropModel)
                    host.maskNode.submitPerspective(perspectiveModel)
                }
            }
        }
    }

    /**
     * Handles each view event: it edits the snapshot, wraps the edit in undoOperation and
     * redoOperation, refreshes the action bar, and asks dispatchEditorAction to render.
     */
    fun dispatchUserEvent(event: UserEvent) {
        when (event) {
            is UserEvent.OnUserClickBottomTab -> {
                // Clicking a different tab reports it and opens it; clicking the current tab
                // collapses the panel to EditTab.Hide.
                if (editState.value.currentTab != event.tab) {
                    when (event.tab) {
                        EditTab.Color -> QuickEditTracker.reportBottomBarColorClick()
                        EditTab.SolvoVex -> QuickEditTracker.reportBottomBarSmartClick()
                        EditTab.Beauty -> QuickEditTracker.reportBottomBarBeautyClick()
                        EditTab.ElvoLia -> QuickEditTracker.reportBottomBarOneKeyClick()
                        EditTab.Hide -> snapshot.positionTransformModel
                        EditTab.Crop -> Unit
                    }
                    // Crop opens a separate crop page rather than a panel, and never more than
                    // one. currentTab stays as it was, and ToolAction.Apply takes the result.
                    if (event.tab == EditTab.Crop) {
                        val navigator = pageContext.pageManager
                        if (navigator.hasPageOfType(MainCropPageContext::class.java)) {
                            return
                        }
                        val cropPage = MainCropPageContext(navigator, mmd, snapshot.project.renderModel.cropModel,
                            snapshot.project.renderModel.perspectiveModel, 1)
                        cropPageContext = cropPage
                        cropPage.push()
                    } else {
                        editState.update { it.copy(currentTab = event.tab) }
                    }
                    return
                }
                editState.update { it.copy(currentTab = EditTab.Hide) }
            }
            is UserEvent.OnUserScrollContrast -> {
                // Scroll events change the value live. The undo step is opened by the matching
                // OnUserStartTouch event and closed by OnUserStopTouch, so a whole drag becomes
                // one step.
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[1L] = event.constrast
                editState.update { it.copy(colorState = it.colorState.copy(contrast = event.constrast)) }
                dispatchEditorAction(EditorAction.RefreshAdjust)
            }
            is UserEvent.OnUserScrollExposure -> {
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[5L] = event.exposure
                editState.update { it.copy(colorState = it.colorState.copy(exposure = event.exposure)) }
                dispatchEditorAction(EditorAction.RefreshAdjust)
            }
            is UserEvent.OnUserScrollWBPanel -> {
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[10L] = event.temp
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[2L] = event.tint
                editState.update { it.copy(colorState = it.colorState.copy(temp = event.temp, tint = event.tint)) }
                dispatchEditorAction(EditorAction.RefreshAdjust)
            }
            // The white balance reset brackets its own change, making it a single undo step.
            UserEvent.OnUserClickWBReset -> {
                undoOperation(R.string.op_tip_quick_edit_temp)
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[10L] = 50.0
                snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[2L] = 50.0
                editState.update { it.copy(colorState = it.colorState.copy(temp = 50.0, tint = 50.0)) }
                redoOperation()
                refreshActionBarState()
                dispatchEditorAction(EditorAction.RefreshAdjust)
            }
            is UserEvent.OnUserClickBeautyPreset -> {
                // Presets need at least one detected face; without one, only a toast is shown.
                if (snapshot.tuneModel.tuneBeautyModel.faceCount <= 0) {
                    showToastId(R.string.enhancein_dependent_edit_noface)
                    return
                }
                val item = teldeFenItems.firstOrNull { it.mode == event.mode }
                val tuneBeautyModel = snapshot.tuneModel.tuneBeautyModel
                // Clicking the preset that is already selected, or an unknown mode, does nothing.
                if (item != null && tuneBeautyModel.beautyPresetModel.mode != item.mode) {
                    selectedPresetMode = item.mode
                    // The preset's lut has to be downloaded before it can be applied.
                    if (item.mode != 0 && !BeautyLutPresets.isLutAvailable(item.mode)) {
                        // applyLut starts the download. When it succeeds,
                        // onReceiveBeautyResDownloadEvent dispatches this click again.
                        BeautyLutPresets.applyLut(item.mode)
                        beautyListState.update { buildBeautyItems() }
                        return
                    }
                    // Selecting a preset resets lut, shape, skin and makeup to the item's values
                    // and recomputes the derived values. The slider then shows the value for the
                    // open beauty tab.
                    undoOperation(R.string.op_tip_quick_edit_beauty)
                    tuneBeautyModel.beautyPresetModel.mode = item.mode
                    tuneBeautyModel.beautyPresetModel.lut = item.lut
                    tuneBeautyModel.beautyPresetModel.shape = item.shape
                    tuneBeautyModel.beautyPresetModel.skin = item.skin
                    tuneBeautyModel.beautyPresetModel.makeup = item.makeup
                    applyPresetBeautyParams()
                    beautyListState.update { buildBeautyItems() }
                    val strength = when (editState.value.beautyState.opTab) {
                        BeautyTabType.Lut -> item.lut
                        BeautyTabType.Shape -> item.shape
                        BeautyTabType.Skin -> item.skin
                        BeautyTabType.Makeup -> item.makeup
                    }
                    editState.update { it.copy(beautyState = it.beautyState.copy(mode = item.mode, opValue = strength.toFloat())) }
                    // The new mode is sent on modeChannel for the views.
                    viewModelScope.launch { modeChannel.send(item.mode) }
                    dispatchEditorAction(EditorAction.RefreshBeauty)
                    redoOperation()
                    refreshActionBarState()
                    teldeFenName(event.mode)?.let { QuickEditTracker.reportBeautyPresetClick(it) }
                }
            }
            is UserEvent.OnUserClickBeautyTabIcon -> {
                // The open beauty tab only decides which preset value the slider shows and edits.
                val tab: BeautyTabType = when (event.tab) {
                    BeautyModel.BeautyTab.LUT -> BeautyTabType.Lut
                    BeautyModel.BeautyTab.SHAPE -> BeautyTabType.Shape
                    BeautyModel.BeautyTab.SKIN -> BeautyTabType.Skin
                    BeautyModel.BeautyTab.MAKEUP -> BeautyTabType.Makeup
                }
                if (editState.value.beautyState.opTab != tab) {
                    when (event.tab) {
                        BeautyModel.BeautyTab.LUT -> editState.update {
                            it.copy(beautyState = it.beautyState.copy(opTab = BeautyTabType.Lut,
                                opValue = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.lut.toFloat()))
                        }
                        BeautyModel.BeautyTab.SHAPE -> editState.update {
                            it.copy(beautyState = it.beautyState.copy(opTab = BeautyTabType.Shape,
                                opValue = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.shape.toFloat()))
                        }
                        BeautyModel.BeautyTab.SKIN -> editState.update {
                            it.copy(beautyState = it.beautyState.copy(opTab = BeautyTabType.Skin,
                                opValue = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.skin.toFloat()))
                        }
                        BeautyModel.BeautyTab.MAKEUP -> editState.update {
                            it.copy(beautyState = it.beautyState.copy(opTab = BeautyTabType.Makeup,
                                opValue = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.makeup.toFloat()))
                        }
                    }
                }
            }
            is UserEvent.OnUserEndScrollBeautyPresetScroller -> {
                // On slider release, the value is written to the field of the open tab, then
                // recomputed and rendered. While dragging, OnUserScrollBeautyScroller only moves
                // the slider value.
                val tuneBeautyModel = snapshot.tuneModel.tuneBeautyModel
                undoOperation(R.string.op_tip_quick_edit_beauty_adjust)
                when (editState.value.beautyState.opTab) {
                    BeautyTabType.Lut -> tuneBeautyModel.beautyPresetModel.lut = event.value.toInt()
                    BeautyTabType.Shape -> tuneBeautyModel.beautyPresetModel.shape = event.value.toInt()
                    BeautyTabType.Skin -> tuneBeautyModel.beautyPresetModel.skin = event.value.toInt()
                    BeautyTabType.Makeup -> tuneBeautyModel.beautyPresetModel.makeup = event.value.toInt()
                }
                applyPresetBeautyParams()
                editState.update { it.copy(beautyState = it.beautyState.copy(opValue = event.value)) }
                dispatchEditorAction(EditorAction.RefreshBeauty)
                redoOperation()
                refreshActionBarState()
            }
            is UserEvent.OnUserScrollBeautyScroller -> {
                editState.update { it.copy(beautyState = it.beautyState.copy(opValue = event.value)) }
            }
            is UserEvent.OnUserClickSmartRetouchtab -> {
                // The undo step is opened before the branch; both paths below close it with
                // redoOperation.
                undoOperation(R.string.op_tip_quick_edit_enhance)
                var intensity = 0
                // Switching to another mode brings back that mode's stored intensity. For example,
                // Bright with brightIntensity 60 sets a LUT intensity of 0.6 and moves the slider
                // to 60.
                if (editState.value.solvoVexState.tab != event.tab) {
                    when (event.tab) {
                        SolvoVexMode.Backlight -> {
                            updateSolvoVex(SceneMode.NONE, CustomMode.DARKEN, snapshot.intensityModel.backLightIntensity)
                            intensity = snapshot.intensityModel.backLightIntensity
                        }
                        SolvoVexMode.Bright -> {
                            updateSolvoVex(SceneMode.NONE, CustomMode.BRIGHT_COLORS, snapshot.intensityModel.brightIntensity)
                            intensity = snapshot.intensityModel.brightIntensity
                        }
                        // Picking None leaves the model as it is and the slider at 0.
                        SolvoVexMode.None -> {}
                        SolvoVexMode.Soften -> {
                            updateSolvoVex(SceneMode.NONE, CustomMode.UN_SHARP, snapshot.intensityModel.softenIntensity)
                            intensity = snapshot.intensityModel.softenIntensity
                        }
                    }
                    editState.update {
                        it.copy(solvoVexState = it.solvoVexState.copy(
                            snapshot.tuneModel.solvoVexModel.useSolvoVexEffect, event.tab, intensity.toFloat()))
                    }
                    dispatchEditorAction(EditorAction.RefreshSolvoVex)
                    redoOperation()
                    refreshActionBarState()
                    when (event.tab) {
                        SolvoVexMode.Backlight -> QuickEditTracker.reportSmartOptimizeApply("逆光拯救")
                        SolvoVexMode.Bright -> QuickEditTracker.reportSmartOptimizeApply("色彩通透")
                        SolvoVexMode.None -> {}
                        SolvoVexMode.Soften -> QuickEditTracker.reportSmartOptimizeApply("边缘柔和")
                    }
                    return
                }
                // Clicking the selected mode again turns smart retouch off.
                updateSolvoVex(SceneMode.NONE, CustomMode.NONE, 0)
                dispatchEditorAction(EditorAction.RefreshSolvoVex)
                redoOperation()
                refreshActionBarState()
                editState.update { it.copy(solvoVexState = it.solvoVexState.copy(tab = SolvoVexMode.None)) }
            }
            // Toggles AI enhance independently of the chosen SolvoVex mode.
            UserEvent.OnUserClickAiOptimized -> {
                undoOperation(R.string.op_tip_quick_edit_optimized)
                snapshot.tuneModel.solvoVexModel.useSolvoVexEffect = !snapshot.tuneModel.solvoVexModel.useSolvoVexEffect
                editState.update {
                    it.copy(solvoVexState = it.solvoVexState.copy(aiOptimized = snapshot.tuneModel.solvoVexModel.useSolvoVexEffect))
                }
                QuickEditTracker.reportQuickEditAiEnhance(snapshot.tuneModel.solvoVexModel.useSolvoVexEffect)
                redoOperation()
                refreshActionBarState()
                dispatchEditorAction(EditorAction.RefreshSolvoVex)
            }
            is UserEvent.OnUserScrollSolvoVexSV -> {
                // The slider follows every move, but the intensity is stored and rendered only on
                // scroll end, in the active mode's own field. With no mode active, it returns
                // before any undo step is opened.
                editState.update { it.copy(solvoVexState = it.solvoVexState.copy(opValue = event.value)) }
                if (event.scrollEnd) {
                    val intensity = event.value.toInt()
                    when (editState.value.solvoVexState.tab) {
                        SolvoVexMode.Backlight -> {
                            undoOperation(R.string.op_tip_quick_edit_enhance_backlight)
                            snapshot.intensityModel.backLightIntensity = intensity
                        }
                        SolvoVexMode.Bright -> {
                            undoOperation(R.string.op_tip_quick_edit_enhance_bright)
                            snapshot.intensityModel.brightIntensity = intensity
                        }
                        SolvoVexMode.None -> return
                        SolvoVexMode.Soften -> {
                            undoOperation(R.string.op_tip_quick_edit_enhance_soften)
                            snapshot.intensityModel.softenIntensity = intensity
                        }
                    }
                    applySolvoVexLut(intensity)
                    dispatchEditorAction(EditorAction.RefreshSolvoVex)
                    redoOperation()
                    refreshActionBarState()
                }
            }
            is UserEvent.OnUserClickElvoLiaTab -> {
                // Any one-key tab click re-arms the one-time usage report.
                elvoLiaTracked = false
                if (editState.value.elvoLiaState.tab != event.tab) {
                    // Soften needs faces. Switching tabs only updates the panel and slider; the
                    // model changes when the slider is released.
                    if (event.tab == ElvoLiaMode.Soften && snapshot.tuneModel.tuneBeautyModel.faceCount <= 0) {
                        showToastId(R.string.enhancein_dependent_edit_noface)
                        return
                    }
                    var intensity = 0
                    when (event.tab) {
                        ElvoLiaMode.Bright -> intensity = snapshot.elvoLiaModel.getCurrentAdjustModel().intensity
                        ElvoLiaMode.None -> {}
                        ElvoLiaMode.Soften -> intensity = snapshot.elvoLiaModel.getCurrentBeautyIntensity()
                    }
                    editState.update { it.copy(elvoLiaState = it.elvoLiaState.copy(tab = event.tab, opValue = intensity.toFloat())) }
                    return
                }
                editState.update { it.copy(elvoLiaState = it.elvoLiaState.copy(tab = ElvoLiaMode.None)) }
            }
            is UserEvent.OnUserScrollElvoLiaSV -> {
                if (event.scrollEnd) {
                    // Report the first real use of the selected magic mode.
                    if (!elvoLiaTracked && event.value > 0f) {
                        elvoLiaTracked = true
                        when (editState.value.elvoLiaState.tab) {
                            ElvoLiaMode.Bright -> QuickEditTracker.reportOneKeyColorBoost()
                            ElvoLiaMode.Soften -> QuickEditTracker.reportOneKeyFaceBoost()
                            ElvoLiaMode.None -> {}
                        }
                    }
                    // Bright maps the value onto the adjust side and Soften onto the beauty side,
                    // both using the model's presetType. For example, releasing at 40 on Bright
                    // calls mapIntensityToRenderArgs(40, presetType).
                    when (editState.value.elvoLiaState.tab) {
                        ElvoLiaMode.Bright -> {
                            undoOperation(R.string.op_tip_quick_edit_magic_boost)
                            snapshot.elvoLiaModel.mapIntensityToRenderArgs(event.value.toInt(), snapshot.elvoLiaModel.presetType)
                        }
                        ElvoLiaMode.None -> {}
                        ElvoLiaMode.Soften -> {
                            undoOperation(R.string.op_tip_quick_edit_magic_facial)
                            snapshot.elvoLiaModel.mapIntensityToBeautyModel(event.value.toInt(), snapshot.elvoLiaModel.presetType)
                        }
                    }
                    // In ElvoLiaMode.None no undoOperation was opened, so this redo reports a
                    // missing builder.
                    redoOperation()
                    refreshActionBarState()
                    dispatchEditorAction(EditorAction.RefreshElvoLia)
                }
                // The slider value is updated on every scroll event, after any end-of-scroll work
                // above.
                editState.update { it.copy(elvoLiaState = it.elvoLiaState.copy(opValue = event.value)) }
            }
            // Holding the canvas shows the original image until the finger is lifted.
            UserEvent.OnUserTouchDown -> dispatchEditorAction(EditorAction.SetShowOriginalImage(true))
            UserEvent.OnUserTouchUp -> dispatchEditorAction(EditorAction.SetShowOriginalImage(false))
            UserEvent.OnUserStopTouchContrast -> {
                redoOperation()
                refreshActionBarState()
            }
            UserEvent.OnUserStopTouchExposure -> {
                redoOperation()
                refreshActionBarState()
            }
            UserEvent.OnUserStopTouchWBPanel -> {
                redoOperation()
                refreshActionBarState()
            }
            // Start-touch events open the undo step that the matching stop-touch event closes.
            UserEvent.OnUserStartTouchContrast -> undoOperation(R.string.op_tip_quick_edit_contrast)
            UserEvent.OnUserStartTouchExposure -> undoOperation(R.string.op_tip_quick_edit_exposure)
            UserEvent.OnUserStartTouchWBPanel -> undoOperation(R.string.op_tip_quick_edit_temp)
            // Reset copies the entry state back as one undoable step. RefreshAll renders it and,
            // on success, rebuilds the view state.
            UserEvent.OnUserClickReset -> {
                undoOperation(R.string.op_tip_quick_edit_reset)
                snapshot.copyFrom(undoSnapshot)
                redoOperation()
                refreshActionBarState()
                dispatchEditorAction(EditorAction.RefreshAll)
            }
            // Back only asks; the save overlay answers with OnUserConfirmQuit or OnUserCancelQuit.
            UserEvent.OnUserClickBack -> {
                QuickEditTracker.reportSaveTipShow()
                saveOverlayState.update { it.copy(show = true) }
            }
            UserEvent.OnUserCancelQuit -> {
                QuickEditTracker.reportSaveTipCancel()
                saveOverlayState.update { it.copy(show = false) }
            }
            is UserEvent.OnUserConfirmQuit -> if (event.quitByExport) dispatchUserEvent(UserEvent.Exit(true)) else {
                // Quitting without export hands the shot to the full editor with auto export
                // through saveCameraMedia. The page exits when that finishes, without refreshing
                // the previous page. With quitByExport, it exits at once and marks the previous
                // page for refresh.
                saveOverlayState.update { it.copy(show = false) }
                loadingState.update { it.copy(show = true) }
                QuickEditTracker.reportSaveTipConfirm()
                saveCameraMedia(cameraMediaBean) { dispatchUserEvent(UserEvent.Exit(false)) }
            }
            UserEvent.TabPanelClose -> {
                tabState.update { it.copy(show = false) }
            }
            is UserEvent.Exit -> {
                // Only the album and portfolio pages are told to refresh.
                if (event.refreshPrevious) {
                    val context = PageNavigator.getInstance().getPreviousPage(BasePageContext::class.java)
                    if (context is CameraAlbumPageContext) {
                        context.setNeedRefreshOnResume(true)
                    } else if (context is PortfolioPageContext) {
                        context.setNeedRefresh(true)
                    }
                }
                pageContext.dismiss()
                // Ends the LUT download events registered in ToolAction.Open.
                BeautyLutManager.unregister(this)
            }
            UserEvent.OnUserClickExport -> {
                CameraFeatureController.logQuickEditSaveClick()
                // Export goes straight on only when neither the displayed VIP badge nor a fresh
                // check calls for VIP. Otherwise a paywall opens, listing the VIP features in use
                // and their tracking keys.
                if (!actionBarState.value.showVip && !shouldShowVip()) {
                    dispatchEditorAction(EditorAction.SaveExport)
                    return
                }
                val features = buildVipFeatures()
                val keys = HashSet<String>()
                if (!isBeautyPresetDefault()) keys.add("美颜_预设")
                if (!isSolvoVexDefault()) keys.add("智能优化")
                if (!isAiEnhanceDefault()) keys.add("AI增强")
                if (!isOneKeyDefault()) keys.add("一键出片")
                val purchaseContext = PurchasePageContext(PageNavigator.getInstance(),
                    PurchaseTracker.PageInfo.create("ENTER_FROM_快捷编辑", keys)
                )
                purchaseContext.subscriptionHelper.items.addAll(features)
                purchaseContext.push()
                purchaseContext.subscriptionHelper.activate()
                QuickEditTracker.reportPaywallPopupShow()
            }
            // Cancelling only hides the VIP prompt; the effects stay.
            UserEvent.OnUserCancelVipFeature -> {
                vipFeatureState.update { it.copy(show = false) }
            }
            UserEvent.OnUserRemoveVipFeature -> {
                vipFeatureState.update { it.copy(show = false) }
                // Each VIP feature that is away from its default is reverted to the entry state,
                // all as one undoable step. Each check runs after the revert before it.
                undoOperation(R.string.op_tip_remove_vip_effect)
                if (!isBeautyPresetDefault()) {
                    snapshot.tuneModel.tuneBeautyModel.copyValueFrom(undoSnapshot.tuneModel.tuneBeautyModel)
                }
                if (!isOneKeyDefault()) {
                    snapshot.elvoLiaModel.copyValueFrom(undoSnapshot.elvoLiaModel)
                }
                if (!isSolvoVexDefault()) {
                    // The active custom mode's stored intensity is zeroed first, because the mode
                    // is read from the model before copyValue replaces it.
                    when (snapshot.tuneModel.solvoVexModel.customMode) {
                        CustomMode.DARKEN -> snapshot.intensityModel.backLightIntensity = 0
                        CustomMode.UN_SHARP -> snapshot.intensityModel.softenIntensity = 0
                        CustomMode.BRIGHT_COLORS -> snapshot.intensityModel.brightIntensity = 0
                        else -> {}
                    }
                    snapshot.tuneModel.solvoVexModel.copyValue(undoSnapshot.tuneModel.solvoVexModel)
                }
                if (!isAiEnhanceDefault()) {
                    snapshot.tuneModel.solvoVexModel.useSolvoVexEffect = false
                }
                // The action bar is refreshed by resetToDefault once RefreshAll renders
                // successfully.
                redoOperation()
                dispatchEditorAction(EditorAction.RefreshAll)
                showToastId(R.string.page_edit_export_vip_ban_dialog_remove_toast)
            }
            // The jump to the full editor goes through a confirm overlay first.
            UserEvent.OnUserClickEditJump -> {
                QuickEditTracker.reportMainEditJumpClick()
                gotoSubEditState.update { it.copy(show = true) }
            }
            UserEvent.OnUserCancelGotoSubEdit -> {
                QuickEditTracker.reportMainEditJumpNo()
                gotoSubEditState.update { it.copy(show = false) }
            }
            UserEvent.OnUserConfirmGotoSubEdit -> {
                QuickEditTracker.reportMainEditVelriRia()
                gotoSubEditState.update { it.copy(show = false) }
                // The shot opens in the full editor (no auto export, unlike saveCameraMedia).
                val params = EditPageParams(fileLocation, true, false, false, cameraMediaBean.useExtendWatermark())
                params.setFromCamera(true)
                // Unlike the quit path, the editor opens without auto export and without a
                // watermark, and this page is not dismissed here.
                EditPageLauncher.launch(params) { result ->
                    if (result.isChanged) {
                        PrjFileManager.getInstance().attachPrjId(fileLocation, result.projectId)
                    }
                    QuickEditTracker.reportMainEditJumpDone()
                }
            }
            // Cases of the shared event type that no view of this page sends.
            UserEvent.OnUserClickCancel, UserEvent.OnUserClickCompare, UserEvent.OnUserClickConfirm,
            UserEvent.OnUserClickHelp, UserEvent.OnUserClickHome, UserEvent.OnUserClickRedo,
            UserEvent.OnUserClickUndo, UserEvent.OnUserCloseDialog, UserEvent.OnUserConfirmReset,
            UserEvent.OnUserDismissDialog, UserEvent.OnUserDoubleTap, UserEvent.OnUserStartScroll,
            UserEvent.OnUserTapCanvas, UserEvent.OnUserViewCreated -> {}
            // Opens the paywall with the same tracking keys as export, but without the feature
            // list.
            UserEvent.OnUserUpgradeVip -> {
                vipFeatureState.update { it.copy(show = false) }
                val keys = HashSet<String>()
                if (!isBeautyPresetDefault()) keys.add("美颜_预设")
                if (!isSolvoVexDefault()) keys.add("智能优化")
                if (!isAiEnhanceDefault()) keys.add("AI增强")
                if (!isOneKeyDefault()) keys.add("一键出片")
                PurchasePageContext(PageNavigator.getInstance(),
                    PurchaseTracker.PageInfo.create("ENTER_FROM_快捷编辑", keys)
                ).push()
            }
        }
    }

    /**
     * Shows or hides the overlay state.
     */
    fun dispatchPanelAction(action: PanelAction) {
        when (action) {
            PanelAction.Hide -> overlayState.update { it.copy(show = false) }
            PanelAction.Show -> overlayState.update { it.copy(show = true) }
        }
    }

    /**
     * Linear interpolation rounded to the nearest Int: progress 0.25 between 10 and 20 gives 12.5,
     * which rounds to 13. The callers above pass progress in 0..1.
     */
    fun interpolate(progress: Float, minV: Int, maxV: Int): Int = Math.round(minV + (maxV - minV) * progress)

    /**
     * Finishes the operation started by [undoOperation] and registers how it is redone.
     */
    fun redoOperation() {
        // Closes the step opened by undoOperation. It records the current intensityModel and
        // registers a redo action, then commits the step. It then clears the open builder and
        // signals refreshChannel. With no open step, it only reports an error.
        val builder = operationBuilder
        if (builder == null) {
            ErrorReporter.report()
            return
        }
        builder.captureBefore(snapshot.intensityModel)
        // The redo action copies the three SolvoVex intensities back from the recorded model and
        // refreshes the bar. It then re-renders through RefreshAll and shows a redo toast with the
        // step's tip.
        builder.withRedoAction(object : IntensityApplier {
            override fun apply(solvoVexIntensityModel: SolvoVexIntensityModel?, opTips: Int) {
                if (solvoVexIntensityModel != null) {
                    snapshot.intensityModel.softenIntensity = solvoVexIntensityModel.softenIntensity
                    snapshot.intensityModel.brightIntensity = solvoVexIntensityModel.brightIntensity
                    snapshot.intensityModel.backLightIntensity = solvoVexIntensityModel.backLightIntensity
                }
                refreshActionBarState()
                dispatchEditorAction(EditorAction.RefreshAll)
                showToast(App.instance.getString(R.string.op_tip_redo_prefix) + App.instance.getString(opTips))
            }
        })
        builder.commit()
        operationBuilder = null
        viewModelScope.launch { refreshChannel.send(1) }
    }

    /**
     * Starts recording an operation described by [opTips] and registers how it is undone.
     */
    fun undoOperation(opTips: Int) {
        // Calls must alternate with redoOperation; a step still open here is reported and then
        // replaced.
        if (operationBuilder != null) {
            ErrorReporter.report()
        }
        // The step is tied to snapshot.project and records intensityModel as it was before the
        // change. Its undo action restores those intensities the same way the redo action does.
        val builder = RetouchOperation.OperationBuilder(snapshot.project, opTips)
        operationBuilder = builder
        builder.captureAfter(snapshot.intensityModel)
        builder.withUndoAction(object : IntensityApplier {
            override fun apply(solvoVexIntensityModel: SolvoVexIntensityModel?, opTips: Int) {
                if (solvoVexIntensityModel != null) {
                    snapshot.intensityModel.softenIntensity = solvoVexIntensityModel.softenIntensity
                    snapshot.intensityModel.brightIntensity = solvoVexIntensityModel.brightIntensity
                    snapshot.intensityModel.backLightIntensity = solvoVexIntensityModel.backLightIntensity
                }
                refreshActionBarState()
                dispatchEditorAction(EditorAction.RefreshAll)
                showToast(App.instance.getString(R.string.op_tip_undo_prefix) + App.instance.getString(opTips))
            }
        })
    }

    /**
     * Rebuilds the whole view state from the current snapshot.
     */
    fun resetToDefault() {
        // Rebuilds every panel's view state from the snapshot in one editState update. It then
        // resends the mode and rebuilds the preset list.
        viewModelScope.launch { refreshChannel.send(1) }
        // Keys 10, 2, 5 and 1 hold temp, tint, exposure and contrast; a missing key shows as 50,
        // the value ToolAction.Open writes.
        val temp = snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[10L] ?: 50.0
        val tint = snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[2L] ?: 50.0
        val exposure = snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[5L] ?: 50.0
        val contrast = snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[1L] ?: 50.0
        // Slider values follow the open tab in each panel: the beauty value of the open beauty
        // tab, and the one-key value of the open one-key tab, or 0 with none open.
        val beautyStrength = when (editState.value.beautyState.opTab) {
            BeautyTabType.Lut -> snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.lut
            BeautyTabType.Shape -> snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.shape
            BeautyTabType.Skin -> snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.skin
            BeautyTabType.Makeup -> snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.makeup
        }
        val magicIntensity = when (editState.value.elvoLiaState.tab) {
            ElvoLiaMode.Bright -> snapshot.elvoLiaModel.getCurrentAdjustModel().intensity
            ElvoLiaMode.None -> 0
            ElvoLiaMode.Soften -> snapshot.elvoLiaModel.getCurrentBeautyIntensity()
        }
        // Only the custom mode is mapped back to a SolvoVexMode. Scene modes, and a custom mode of
        // NONE, show as None.
        val smartMode: SolvoVexMode = when (snapshot.tuneModel.solvoVexModel.customMode) {
            CustomMode.DARKEN -> SolvoVexMode.Backlight
            CustomMode.UN_SHARP -> SolvoVexMode.Soften
            CustomMode.BRIGHT_COLORS -> SolvoVexMode.Bright
            else -> SolvoVexMode.None
        }
        // The smart slider shows the stored intensity of the mode mapped above; None shows 0.
        val smartIntensity = when (smartMode) {
            SolvoVexMode.Backlight -> snapshot.intensityModel.backLightIntensity
            SolvoVexMode.Bright -> snapshot.intensityModel.brightIntensity
            SolvoVexMode.None -> 0
            SolvoVexMode.Soften -> snapshot.intensityModel.softenIntensity
        }
        editState.update {
            it.copy(
                colorState = it.colorState.copy(temp, tint, exposure, contrast),
                beautyState = it.beautyState.copy(mode = snapshot.tuneModel.tuneBeautyModel.beautyPresetModel.mode,
                    opValue = beautyStrength.toFloat()),
                solvoVexState = it.solvoVexState.copy(snapshot.tuneModel.solvoVexModel.useSolvoVexEffect,
                    smartMode, smartIntensity.toFloat()),
                elvoLiaState = it.elvoLiaState.copy(opValue = magicIntensity.toFloat())
            )
        }
        // The list is rebuilt in the same coroutine, after the mode send has been taken.
        viewModelScope.launch {
            modeChannel.send(snapshot.tuneModel.tuneBeautyModel.mode)
            beautyListState.update { buildBeautyItems() }
        }
        refreshActionBarState()
    }


    // 导出编辑后的图片到新的媒体文件
    private fun exportEditedImage(context: CameraEditProcessContext, exif: ExifInterface?) {
        // Exports to a new file under camera/image, named by the current time in milliseconds. The
        // copied media bean points all of its paths at that file and is marked as made by quick
        // edit.
        val currentTimeMillis = System.currentTimeMillis()
        val filePath = FileUtils.getAbsolutePath("camera/image/$currentTimeMillis.jpg")
        val newCameraMediaBean = CameraMediaBean(cameraMediaBean)
        // The VIP state at export time is stored on the new bean.
        newCameraMediaBean.setVipWhenTake(BillingManager.getInstance().isVip())
        newCameraMediaBean.noEffectPath = filePath
        newCameraMediaBean.originalEffectPath = filePath
        newCameraMediaBean.path = filePath
        newCameraMediaBean.setUseNoEffectPath(false)
        newCameraMediaBean.time = currentTimeMillis
        newCameraMediaBean.setGenerateByCameraEdit(true)
        // Export sizing uses the resolution picked from the metadata, unlike the file-based
        // preview size, and the source is set without a watermark.
        CropRenderHelper.updateSizeFromMmd(fileLocation, mmd)
        context.detectNode.setSource(fileLocation, false)
        val exportNode: CameraEditExportNode = context.cutoutNode
        exportNode.submitExportPath(filePath)
        loadingState.update { it.copy(show = true) }
        // Every result from the export node goes to onExportFinished.
        context.cutoutNode.collectDefault {
            onExportFinished(context, exif, filePath, newCameraMediaBean, it)
        }
    }

    // 导出失败时恢复预览并删除输出文件
    private fun onExportFinished(
        context: CameraEditProcessContext,
        exif: ExifInterface?,
        filePath: String,
        newCameraMediaBean: CameraMediaBean,
        result: AnalysisResult
    ) {
        // The started result comes first; only a finished one ends the export.
        if (!result.isFinished) {
            return
        }
        // On success with output, Exif copying and media registration continue in saveExif on the
        // IO dispatcher.
        if (result.isSuccess && result.hasResult()) {
            viewModelScope.launch(Dispatchers.IO) {
                saveExif(exif, filePath, newCameraMediaBean)
            }
            return
        }
        // On failure or without output, the preview source, watermark setting and file-based size
        // are restored and the partial file is deleted.
        context.detectNode.setSource(fileLocation, pageContext.data.needToRenderWaterMark)
        CropRenderHelper.updateSizeFromFile(fileLocation)
        ThreadUtils.runOnBackground { FileUtils.deleteFile(filePath) }
        // A successful render without output waits for the restored preview, then shows the save
        // toast through onEnhanceSaved. A failed render only hides loading once the preview
        // finishes.
        if (result.isSuccess) {
            context.outputNode.collectDefault { onEnhanceSaved(it) }
        } else {
            context.outputNode.collectDefault { r -> if (r.isFinished) loadingState.update { it.copy(show = false) } }
        }
    }

    /**
     * Only a successful preview result shows the save toast and hides loading; otherwise loading
     * stays visible.
     */
    private fun onEnhanceSaved(result: AnalysisResult) {
        if(result.isSuccess) {
            showToastId(R.string.enhancein_dependent_edit_save)
            loadingState.update { it.copy(show = false) }
        }
    }

    /**
     * Runs on the IO dispatcher. It copies the source Exif into the new file when there is one,
     * decodes the file to read its size, then registers the media on the main thread.
     */
    private fun saveExif(
        exifElement: ExifInterface?,
        filePath: String,
        newCameraMediaBean: CameraMediaBean
    ) {
        if (exifElement != null) {
            with(ExifCopier) { exifElement.copyExif(filePath) }
        }
        // The whole file is decoded only to learn its width and height, and the bitmap is recycled
        // right away.
        val bitmap = BitmapFactory.decodeFile(filePath)
        val mediaWidth = bitmap.width
        val mediaHeight = bitmap.height
        bitmap.recycle()
        // The bean's size, the camera media list and the loading state are updated on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            newCameraMediaBean.width = mediaWidth
            newCameraMediaBean.height = mediaHeight
            CameraProjectManager.getInstance().addMedia(newCameraMediaBean)
            loadingState.update { it.copy(show = false) }
            // The saved tip plays once the shot is in the camera album; its end closes the page.
            showState.update { it.copy(show = true) }
        }
    }
}
