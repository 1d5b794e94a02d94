/*
 * Drives the camera's preset and recipe panel: it loads preset groups, applies a chosen preset or
 * saved recipe to the live filter model and camera settings, and can roll everything back to the
 * parameters that were in place before the first one was applied. While the filter model carries
 * no preset or recipe id, applyPreset and applyRecipe copy it into snapshotModel, and copy zoom,
 * ratio, white balance, flash mode and selection keys into tempParams; applyCurrentParams later
 * writes those back. recipeId and presetId are kept in step with the ids stored in the filter
 * model through selectedIds, and the list copies built from them mark the selected item for the
 * UI. A preset that needs an extra filter first starts a download and remembers pendingPresetId; a
 * collector on CameraEventBus applies that preset when a Success event arrives. Short-lived tips
 * are driven by flags that java.util.Timer tasks clear on the main thread before calling refresh.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import app.core2.PageNavigator
import analytics.PresetTracker
import android.hardware.camera2.params.ColorSpaceTransform
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraEvent
import com.weltetec.depthEditor.app.page.camera.manager.CameraEventBus
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalancePresets
import com.weltetec.ccd.model.WhiteBalanceModel
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ce.LutPathConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import app.overlay.res.OverlayDownloadEvent
import app.overlay.res.OverlayResManager
import app.camera.prefs.CameraPrefs
import app.camera.shootmode.ShootModeRegistry
import text.TextFormatter
import toast.ToastUtil
import app.util.ThreadUtils as ThreadUtil
import common.UrlUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * enable loads groups and registers with OverlayResManager, and disable undoes that registration;
 * refresh is called after each state change so the panel redraws from the getters further down.
 */
class BraviNorPanelFeature(
    val serviceState: CameraOverlayHub,
) : CameraToggle(serviceState) {

    /**
     * Holds the pre-preset state kept beside snapshotModel: zoom, ratio, the overlay key
     * selection, modified-param flags, white balance type and intensity, and the flash mode. The
     * defaults apply until the first capture, for example a whiteBalanceIntensity of 0.5.
     */
    data class TempCameraParams(
        var zoomIntensity: Float = 0f,
        var ratioType: Int = 0,
        var filterSelectParamsKey: String = "None",
        var customParamsHasSelvoVio: Map<String, Boolean> = HashMap(),
        var whiteBalanceType: Int = 0,
        var whiteBalanceIntensity: Float = 0.5f,
        var flashMode: Int = 0,
    )

    /**
     * When true, recipe list copies show delete buttons and tapping the applied recipe does
     * nothing; most selection and apply steps reset it to false.
     */
    var deleteMode = false
    /**
     * The recipe that deleteCurrentRecipe acts on; it is set through setCurrentRecipe.
     */
    private var currentRecipe: CameraRecipeBean? = null
    private var showPresetTips = false
    /**
     * Each tip flag has its own Timer; starting a tip cancels the previous timer first, so a
     * repeated trigger restarts the countdown instead of adding a second task.
     */
    var presetTipTimer: Timer? = null
    private var savingTip = false
    var savingTipTimer: Timer? = null
    private var showDownloadTip = false
    var downloadTipTimer: Timer? = null
    /**
     * Fetched once at construction; getRecipeListCopy builds the visible recipe list from this
     * list.
     */
    val recipes: ArrayList<CameraRecipeBean> = CameraRecipeManager.getRecipes() // 配方集合
    var presetItems = arrayListOf<BraviNorListBean2>() // 预设项集合
    var presetGroups = arrayListOf<BraviNorGroupBean>() // 预设组集合
    /**
     * A value of -1 means nothing of that kind is applied; every selectedIds call here passes -1
     * for at least one of the two ids.
     */
    var recipeId = -1
    var presetId = -1

    // 当前选择的预设组的ID
    var groupId = "All"

    // 记录预设应用之前的参数
    var snapshotModel = FilterOperationModel()

    // 每次切换recipe,preset，更新的参数
    var tempParams = TempCameraParams()

    private var imagePath: String? = null // 图片路径

    /**
     * Reports whether the feature controller is on screen; applyPreset shows that controller when
     * the already-applied preset is tapped again.
     */
    fun isProcessing() = serviceState.getFeatureController().isShowing()

    // 等待额外滤镜下载完成后再应用的预设
    private var pendingPresetId = -1

    /**
     * Read by PresetDownloadStateCollector to find the preset to apply once a download succeeds.
     */
    fun getPendingPresetId(): Int {
        return pendingPresetId
    }

    /**
     * Download events are collected from construction on, independent of enable and disable.
     */
    init {
        observeDownloadState()
    }

    /**
     * Removes and saves the recipe first, then clears the selection if the deleted recipe was the
     * applied one, so recipeId never keeps pointing at a removed entry; with no current recipe it
     * returns before touching storage.
     */
    fun deleteCurrentRecipe() {
        val recipe = currentRecipe ?: return
        CameraRecipeManager.removeRecipe(recipe)
        CameraRecipeManager.saveRecipes()
        if (currentRecipe!!.id == recipeId)
            selectedIds(-1, -1)
        refresh()
    }

    /**
     * Also resets the list store's capture state each time a recipe is chosen.
     */
    fun setCurrentRecipe(cameraRecipeBean: CameraRecipeBean) {
        currentRecipe = cameraRecipeBean
        hub.getListStore().resetCapture()
    }

    /**
     * 重置 “干净”
     */
    fun resetOverlay() {
        serviceState.getPageContext().cameraManager.resetCameraUi()
    }

    /**
     * 选择预设组
     */
    fun selectGroup(groupItem: BraviNorGroupBean) {
        // Tapping the already-selected group is a no-op. For "Mine", presetItems is left as it
        // was; any other group replaces it with that group's items, or with an empty list when
        // they are null.
        if (groupItem.groupId == groupId) return
        if (groupItem.groupId != "Mine") {
            presetItems.clear()
            presetItems.addAll(groupItem.presetItems.orEmpty())
        }
        groupId = groupItem.groupId
        deleteMode = false
        refresh()
    }

    /**
     * Calls disable, so it ends delete mode, cancels the preset tip timer and unregisters from
     * OverlayResManager.
     */
    fun refresh2() {
        disable()
    }

    /**
     * 恢复应用预设或配方之前的参数
     */
    fun applyCurrentParams() {
        // While the camera manager is locked nothing is restored, and this early return also skips
        // the tracking call at the end.
        if (serviceState.getPageContext().cameraManager.isLocked) {
            return
        }
        // 没有应用过预设或配方时无需恢复
        val currentModel = hub.getPageContext().cameraAreaView.getFilterModel()
        if (currentModel.presetId == -1 && currentModel.recipeId == -1) {
            return
        }
        // 取消删除配方的状态
        deleteMode = false
        // 使用 snapshotModel 恢复参数
        val overlayController = hub.getOverlayFeatureController()

        // The overlay controller's filter choice, modified-param flags and selected key come back
        // from snapshotModel and tempParams, which were captured together the first time a preset
        // or recipe replaced the clean state.
        overlayController.cameraFilterModel2.filterId = snapshotModel.cameraFilterModel.filterId
        overlayController.cameraFilterModel2.intensity = snapshotModel.cameraFilterModel.intensity
        overlayController.modifiedParams.clear()
        overlayController.modifiedParams.putAll(tempParams.customParamsHasSelvoVio)
        overlayController.selectedParamKey = tempParams.filterSelectParamsKey
        hub.getStateHolder().setWhiteBalanceType(tempParams.whiteBalanceType)

        val context = hub.getPageContext()
        val areaView = context.cameraAreaView

        // White balance is rebuilt from the saved type instead of being copied. For type 7 the
        // saved intensity is also written back, so type 7 with 0.3 restores 0.3; any other type
        // keeps the values of the preset found for that type.
        areaView.getFilterModel().copyAllValueWithoutWhiteBalance(snapshotModel)
        areaView.getFilterModel().whiteBalanceModel =
            WhiteBalanceModel(WhiteBalancePresets.getInstance().findPresetByType(tempParams.whiteBalanceType))
        if (tempParams.whiteBalanceType == 7) {
            areaView.getFilterModel().setwBTemperature(tempParams.whiteBalanceIntensity)
        }
        // The selection ids are read back from the restored model rather than being set directly,
        // so they follow whatever ids the snapshot held.
        presetId = areaView.getFilterModel().presetId
        recipeId = areaView.getFilterModel().recipeId
        // 恢复iso, exposure
        if (areaView.getFilterModel().isAutoExposure()) {
            // 切换成自动曝光
            areaView.getCameraView()?.resetManualAdjustments()
        } else {
            // In manual mode, the restored ISO and exposure time are pushed to the camera view; in
            // auto mode, manual adjustments are dropped instead.
            areaView.getCameraView()?.setIso(areaView.getFilterModel().getIso())
            areaView.getCameraView()?.setExposureTime(areaView.getFilterModel().getExposureTime())
        }
        // 恢复变焦和宽高比
        areaView.getCameraView()?.setZoom(tempParams.zoomIntensity)
        // The ratio is rebound only when it differs from the saved one, which avoids a rebind when
        // the mode already matches.
        if (areaView.getCameraMode() != tempParams.ratioType) {
            areaView.getPageContext().cameraManager.getSettings().getRatio()
                .ratio = tempParams.ratioType
            areaView.bindForRatio()
        }
        // 恢复闪光灯
        applyFlash(false)
        areaView.notifyFilterChanged()
        // 关闭预设面板
        context.dismissPanel()
        refresh()

        // 埋点
        PresetTracker.trackPresetNoneClick()
    }

    /**
     * 应用预设参数
     * @param showPresetTips 是否显示预设提示
     */
    fun applyPreset(presetBean: BraviNorListBean2?, showPresetTips: Boolean = false) {
        // A null bean is ignored, and so is any preset while the camera manager is locked.
        if (presetBean == null) return
        if (serviceState.getPageContext().cameraManager.isLocked) {
            return
        }

        // Tapping the preset that is already applied opens the feature controller at its index in
        // presetItems instead of applying it again; if the id is not in the current list, the
        // index stays at 0.
        if (presetBean.id == presetId) {
            // 点击当前选择的预设
            var itemSelectedIndex = 0
            for (index in presetItems.indices) {
                if (presetBean.id == presetItems[index].id) {
                    itemSelectedIndex = index
                    break
                }
            }

            val featureController = serviceState.getFeatureController()
            featureController.presets = presetItems
            featureController.presetIndex = itemSelectedIndex
            featureController.show()
            return
        }

        // 判断本地是否已经有了额外滤镜资源
        if (presetBean.extraFilterId != -1) {
            // When the extra filter is not local yet, the download starts and the preset is parked
            // in pendingPresetId. Nothing else changes until PresetDownloadStateCollector sees
            // Success and calls applyPreset again.
            if (!BraviNorFilterManager.isPresetDownloaded(presetBean.extraFilterId)) {
                // 如果没有下载，先下载
                val extraFilterId = presetBean.extraFilterId
                val extraFilterUrl = UrlUtil.resolveUrl(presetBean.extraFilterUrl)
                BraviNorFilterManager.startDownload(extraFilterId, extraFilterUrl)

                pendingPresetId = presetBean.id
                refresh()
                return
            }
        }

        PresetTracker.trackPresetTemplateApp()
        PresetTracker.trackPresetTemplateAppName(TextFormatter.format(presetBean.name))

        val currentModel = hub.getPageContext().cameraAreaView.getFilterModel()
        // 未应用预设或配方时，先保存当前参数
        if (currentModel.presetId == -1 && currentModel.recipeId == -1) {
            // The baseline is captured only when the model has no preset or recipe id. Switching
            // from preset A to preset B therefore keeps the values from before A, and
            // applyCurrentParams returns to those values.
            snapshotModel.copyAllValue(hub.getPageContext().cameraAreaView.getFilterModel())
            tempParams.ratioType = hub.getPageContext().cameraAreaView.getCameraMode()
            tempParams.zoomIntensity =
                hub.getPageContext().cameraAreaView.getCameraView()?.getCurZoomIntensity() ?: 0f
            tempParams.filterSelectParamsKey = hub.getOverlayFeatureController().selectedParamKey
            tempParams.customParamsHasSelvoVio = hub.getOverlayFeatureController().modifiedParams.toMap()
            val whiteModel = hub.getPageContext().cameraAreaView.getFilterModel().whiteBalanceModel
            tempParams.whiteBalanceType = whiteModel.whiteBalanceType
            tempParams.whiteBalanceIntensity = whiteModel.tempIntensity
        }

        // Recorded before refreshFlashParams runs, so applyFlash(false) can later return to the
        // user's mode; presets without flash leave the earlier flashMode in place.
        if (presetBean.useFlash) {
            // 记录当前闪光灯模式
            tempParams.flashMode = hub.getPageContext().cameraManager.getCurrentMode()
        }

        // Keeps white balance, beauty level, teldeFen and auto tone (resetWb is false and
        // savePartialParams is true) and does not clear the camera manager's pending state, unlike
        // the recipe path.
        refreshFlashParams(false, true)
        updateExposureParams()
        // Marks the preset as applied, both in this feature and in the filter model, before the
        // preset's values are copied in.
        selectedIds(-1, presetBean.id)

        // 下载 tuneOverlayModel 的资源
        if (presetBean.tuneOverlayModel != null) {
            // The overlay resource download is only requested here; when a result of 1 arrives,
            // onReceiveOverlayDownloadEvent notifies a filter change.
            val resManager = OverlayResManager
            if (!resManager.isDownloaded(presetBean.tuneOverlayModel!!.overlayId)) {
                resManager.requestDownload(presetBean.tuneOverlayModel!!.overlayId)
            }
        }

        val areaView = hub.getPageContext().cameraAreaView
        val filterModel = areaView.getFilterModel()
        // resetPreset runs before the copies, and each optional section of the bean is copied only
        // when it is non-null, so a missing section keeps what resetPreset left.
        filterModel.resetPreset()

        presetBean.adjustRenderArgs?.let { value ->
            filterModel.adjustRenderArgs.copyValueFrom(value)
        }

        presetBean.shrinkInfo?.let { value ->
            filterModel.getShrinkInfo().copyValueFrom(value)
        }

        presetBean.eyesInfo?.let { value ->
            filterModel.getEyesInfo().copyValueFrom(value)
        }

        presetBean.stereoInfo?.let { value ->
            filterModel.getStereoInfo().copyValueFrom(value)
        }

        presetBean.shapeInfo?.let { value ->
            filterModel.getShapeInfo().copyValueFrom(value)
        }

        presetBean.preBeautyInfo?.let { value ->
            filterModel.getPreBeautyInfo().copyValueFrom(value)
        }

        filterModel.setTeldeFen(presetBean.teldeFen)
        filterModel.setBeautyLevel(presetBean.beautyLevel)

        // A filterId of -1 keeps the filter left by resetPreset. The extra filter id and intensity
        // are written even when the id is -1.
        if (presetBean.filterId != -1) {
            filterModel.getCameraFilterModel().setFilterId(presetBean.filterId)
            filterModel.getCameraFilterModel().setIntensity(presetBean.filterIntensity)
        }

        filterModel.setExtraFilterId(presetBean.extraFilterId)
        filterModel.setExtraFilterIntensity(presetBean.extraFilterIntensity)

        filterModel.setUseAutoTone(presetBean.useAutoTone)
        filterModel.setUseAsterism(presetBean.useAsterism)
        filterModel.setUseRadiusBlur(presetBean.useRadiusBlur)

        // 检查下 adjust参数是否改变了
        val shouldUpdateKey = areaView.getFilterModel().tintIntensity != 50f
                || areaView.getFilterModel().saturationIntensity != 50f
                || areaView.getFilterModel().sharpenIntensity != 0f
                || areaView.getFilterModel().contrastIntensity != 50f
        // The selected preset key is cleared for every preset; the flags below decide which adjust
        // parameter still shows as modified.
        hub.getOverlayFeatureController().setSelectedPresetKey("None")
        // 更新已调整参数的记录
        if (shouldUpdateKey) {
            val overlayController = hub.getOverlayFeatureController()
            // Only the first matching branch runs, checked in the order Contrast, Sharpen,
            // Saturation, Tint, and the conditions read the overlay controller's filterOperation.
            // For example, contrast 60 with tint 40 flags only Contrast.
            when {
                overlayController.filterOperation.contrastIntensity != 50f ->
                    overlayController.modifiedParams["Contrast"] = true
                overlayController.filterOperation.sharpenIntensity != 0f ->
                    overlayController.modifiedParams["Sharpen"] = true
                overlayController.filterOperation.saturationIntensity != 50f ->
                    overlayController.modifiedParams["Saturation"] = true
                overlayController.filterOperation.tintIntensity != 50f ->
                    overlayController.modifiedParams["Tint"] = true
            }
        } else {
            hub.getOverlayFeatureController().modifiedParams.clear()
        }

        // A preset with flash sets the flash mode to 1; otherwise the mode saved in tempParams
        // comes back.
        applyFlash(presetBean.useFlash)

        // If the preset leaves auto tone off, the snapshot's auto-tone choice is restored.
        // Likewise, when teldeFen is not in use, teldeFen and beauty level come from the snapshot.
        if (!areaView.getFilterModel().isUseAutoTone()) {
            areaView.getFilterModel().setUseAutoTone(snapshotModel.isUseAutoTone())
        }

        if (!areaView.getFilterModel().isUseTeldeFen()) {
            areaView.getFilterModel().setTeldeFen(snapshotModel.getTeldeFen())
            areaView.getFilterModel().setBeautyLevel(snapshotModel.getBeautyLevel())
        }

        // The filter change and the mode event are sent only after every field is written, and the
        // tip timer, if requested, starts after the panel is dismissed.
        areaView.notifyFilterChanged()
        areaView.notifyEvent(areaView.getPageContext().helper.getModeEvent())

        hub.getPageContext().dismissPanel()
        if (showPresetTips)
            startPresetTipTimer()
        refresh()
    }

    /**
     * 应用配方参数
     * @param recipeBean
     */
    fun applyRecipe(recipeBean: CameraRecipeBean) {
        if (serviceState.getPageContext().cameraManager.isLocked) {
            return
        }
        // Re-tapping the applied recipe binds it in the mode controller, except in delete mode,
        // where the tap is ignored.
        if (recipeBean.id == recipeId) {
            if (!deleteMode) {
                hub.getModeController().bindRecipe(recipeBean)
            }
            return
        }
        deleteMode = false

        PresetTracker.trackPresetRecipeApply()

        // 在修改之前保存旧值
        val currentModel = hub.getPageContext().cameraAreaView.getFilterModel()
        // The same baseline capture as in applyPreset, done only from the clean state and with the
        // same fields.
        if (currentModel.presetId == -1 && currentModel.recipeId == -1) {
            snapshotModel.copyAllValue(hub.getPageContext().cameraAreaView.getFilterModel())
            tempParams.ratioType = hub.getPageContext().cameraAreaView.getCameraMode()
            tempParams.zoomIntensity =
                hub.getPageContext().cameraAreaView.getCameraView()?.getCurZoomIntensity() ?: 0f
            tempParams.filterSelectParamsKey = hub.getOverlayFeatureController().selectedParamKey
            tempParams.customParamsHasSelvoVio = hub.getOverlayFeatureController().modifiedParams.toMap()
            val whiteModel = hub.getPageContext().cameraAreaView.getFilterModel().whiteBalanceModel
            tempParams.whiteBalanceType = whiteModel.whiteBalanceType
            tempParams.whiteBalanceIntensity = whiteModel.tempIntensity
        }
        // With the default arguments, white balance goes back to the default preset, teldeFen,
        // beauty level and auto tone return to defaults, and the camera manager's pending state is
        // cleared before the recipe's own values are written.
        refreshFlashParams()

        selectedIds(recipeBean.id, -1)

        val areaView = hub.getPageContext().cameraAreaView
        val filterModel = areaView.getFilterModel()

        filterModel.resetPreset()

        filterModel.getCameraFilterModel().setFilterId(recipeBean.filterId)
        filterModel.getCameraFilterModel().setIntensity(recipeBean.filterIntensity)
        // The overlay controller's filter model is set to the same filter and intensity, so its
        // selection matches the applied recipe.
        val cameraFilterModel = serviceState.getOverlayFeatureController().getCameraFilterModel2()
        cameraFilterModel.filterId = recipeBean.filterId
        cameraFilterModel.intensity = recipeBean.filterIntensity
        filterModel.setExtraFilterId(recipeBean.extraFilterId)
        filterModel.setExtraFilterIntensity(recipeBean.extraFilterIntensity)
        filterModel.setExtraFilterUrl(recipeBean.extraFilterUrl)
        filterModel.setTeldeFen(recipeBean.teldeFen)
        filterModel.setBeautyLevel(recipeBean.beautyLevel)

        filterModel.setContrastIntensity(recipeBean.adjustContrastIntensity)
        filterModel.setSharpenIntensity(recipeBean.adjustSharpenIntensity)
        filterModel.setTintIntensity(recipeBean.adjustTintIntensity)
        filterModel.setSaturationIntensity(recipeBean.adjustSaturationIntensity)

        // Exposure values go into the model first; updateExposureParams later turns them into
        // camera calls or LUT parameters.
        filterModel.setAutoExposure(recipeBean.isAutoExposure)
        filterModel.setExposureTime(recipeBean.shutterSpeed)
        filterModel.setIso(recipeBean.iso)
        filterModel.setExposure(recipeBean.exposure)

        // White balance starts from the preset for the recipe's type; at this point the recipe
        // intensity is kept only for type 7.
        filterModel.setWhiteBalanceModel(
            WhiteBalanceModel(WhiteBalancePresets.getInstance().findPresetByType(recipeBean.whiteBalanceType))
        )
        if (filterModel.whiteBalanceModel.whiteBalanceType == 7) {
            filterModel.whiteBalanceModel.tempIntensity = recipeBean.whiteBalanceIntensity
        }

        filterModel.getPreBeautyInfo().copyValueFrom(recipeBean.preBeautyInfo)
        filterModel.getPostBeautyInfo().copyValueFrom(recipeBean.postBeautyInfo)

        filterModel.getShapeInfo().copyValueFrom(recipeBean.shapeInfo)
        filterModel.getStereoInfo().copyValueFrom(recipeBean.stereoInfo)
        filterModel.getEyesInfo().copyValueFrom(recipeBean.eyesInfo)
        filterModel.getShrinkInfo().copyValueFrom(recipeBean.shrinkInfo)

        filterModel.getAdjustRenderArgs().copyValueFrom(recipeBean.adjustRenderArgs)

        filterModel.setUseAutoTone(recipeBean.useAutoTone)
        filterModel.setUseAsterism(recipeBean.useAsterism)
        filterModel.setUseRadiusBlur(recipeBean.useRadiusBlur)

        // A recipe without a flash model leaves the camera's flash model untouched, while the
        // flash mode itself is set from flashModeType a few lines below in every case.
        recipeBean.flashModel?.let {
            areaView.getPageContext().cameraManager.getSettings()
                .getFlash().syncFlashModel(it)
        }

        // 是否是视频
        areaView.setVideoModeFlag(recipeBean.isVideoMode)

        // 拍摄模式
        hub.getListStore().selectMode(ShootModeRegistry.getInstance().getModes()[if (recipeBean.isSelfTimerMode) 1 else 0])

        // 闪光灯
        areaView.getPageContext().cameraManager.getSettings().getFlash()
            .setMode(recipeBean.flashModeType)

        // Runs after the recipe's exposure fields are in the model, so the camera or the LUTs get
        // the recipe's values.
        updateExposureParams()

        // 设置白平衡
        hub.getStateHolder().setWhiteBalanceType(filterModel.whiteBalanceModel.whiteBalanceType)
        // Only a camera view that reports full capability gets the manual AWB transform built from
        // the recipe's intensity; other cameras skip this camera-side call.
        if (areaView.getCameraView()?.supportsFullCapability() == true) {
            areaView.setWhiteBalance(filterModel.whiteBalanceModel.whiteBalanceType, false)
            val colorTransform: ColorSpaceTransform =
                WhiteBalancePresets.createColorSpaceTransform(recipeBean.whiteBalanceIntensity)
            areaView.getCameraView()!!.setManualAWbMode(colorTransform)
        }
        // The model's type and intensity are then overwritten from the recipe for every type, not
        // only type 7.
        areaView.getFilterModel().whiteBalanceModel.let {
            it.whiteBalanceType = recipeBean.whiteBalanceType
            it.tempIntensity = recipeBean.whiteBalanceIntensity
        }

        // 设置变焦
        if (recipeBean.zoomIntensity > 0f) {
            // A zoom of 0 or less keeps the current zoom.
            areaView.getCameraView()?.setZoom(recipeBean.zoomIntensity)
        }

        // Ratio and resolution cause a rebind or a size reselection only when they differ from the
        // current settings.
        val cameraSizeState = areaView.getPageContext().cameraManager.getSettings().getRatio()
        if (recipeBean.ratioType != cameraSizeState.ratio) {
            cameraSizeState.ratio = recipeBean.ratioType
            areaView.bindForRatio()
        }
        val resolutionState = areaView.getPageContext().cameraManager.getSettings().getResolution()
        if (recipeBean.resolutionType != resolutionState.getResolutionMode()) {
            resolutionState.setResolutionMode(recipeBean.resolutionType)
            areaView.selectSizeByResolution(recipeBean.resolutionType)
        }
        areaView.notifyFilterChanged()

        // Unlike a preset, a recipe restores its own selected preset key. When all four adjust
        // values are at 50, 0, 50 and 50, the modified flags are cleared; otherwise only the first
        // differing one is flagged, as in applyPreset.
        hub.getOverlayFeatureController().setSelectedPresetKey(recipeBean.adjustPresetParamsKey)
        val cfm = hub.getPageContext().cameraAreaView.getFilterModel()
        if (cfm.tintIntensity == 50f && cfm.saturationIntensity == 50f
            && cfm.sharpenIntensity == 0f && cfm.contrastIntensity == 50f
        ) {
            hub.getOverlayFeatureController().modifiedParams.clear()
        } else {
            val overlayController = hub.getOverlayFeatureController()
            when {
                overlayController.filterOperation.contrastIntensity != 50f ->
                    overlayController.modifiedParams["Contrast"] = true
                overlayController.filterOperation.sharpenIntensity != 0f ->
                    overlayController.modifiedParams["Sharpen"] = true
                overlayController.filterOperation.saturationIntensity != 50f ->
                    overlayController.modifiedParams["Saturation"] = true
                overlayController.filterOperation.tintIntensity != 50f ->
                    overlayController.modifiedParams["Tint"] = true
            }
        }

        // 更新当前配方
        CameraRecipeManager.moveRecipeToTop(recipeBean)
        // The applied recipe moves to the top of the stored order, and the new order is saved at
        // once.
        CameraRecipeManager.saveRecipes()

        // 关闭预设面板
        hub.getPageContext().dismissPanel()

        refresh()
    }

    fun isSavingTip(): Boolean {
        return savingTip
    }

    fun isShowPresetTips(): Boolean {
        return showPresetTips
    }

    /**
     * Opens the album page with scrolling to the selected item turned on.
     */
    fun openAlbum() {
        val pageContext = CameraAlbumPageContext(PageNavigator.getInstance())
        pageContext.setNeedScrollToSelected(true)
        pageContext.push()
    }

    fun saveMinePreset() {
        val areaView = hub.getPageContext().cameraAreaView
        // Saving is refused with a toast only when no camera or post parameter has changed, the
        // camera state is not 1002, the camera mode is 0 and the zoom is 0; if any of these
        // differ, the mode controller is enabled to carry on with saving.
        if (!areaView.getFilterModel().hasAnyCameraParamsChanged()
            && !areaView.getFilterModel().hasAnyPostParamsChanged()
            && areaView.getCameraState() != 1002
            && areaView.getCameraMode() == 0
        ) {
            // 参数均为默认值且未变焦时，无需保存
            if ((areaView.getCameraView()?.getCurZoomIntensity() ?: 0f) == 0f) {
                ToastUtil.showToastRes(R.string.camera_presets_mine_saved_none_toast)
                return
            }
        }
        // 取消删除配方的状态
        deleteMode = false
        PresetTracker.trackPresetRecipeSaveClick()
        hub.getModeController().enable()
    }

    fun enterDeleteMode() {
        deleteMode = true
        refresh()
    }

    /**
     * 隐藏保存提示
     */
    internal class HideDownloadTipTask(val find: BraviNorPanelFeature?) : Runnable {
        /**
         * Posted to the main thread by the 3000 ms timer in startSavingTimers; it clears savingTip
         * and redraws, and a null feature does nothing.
         */
        override fun run() {
            find?.let {
                it.setSavingTip(false)
                it.refresh()
            }
        }
    }

    /**
     * 隐藏下载提示
     */
    internal class HideSavedTipTask(val find: BraviNorPanelFeature?) : Runnable {

        /**
         * Posted by the 1000 ms timer in startSavingTimers; it clears showDownloadTip and redraws.
         */
        override fun run() {
            find?.let {
                it.setShowDownloadTip(false)
                it.refresh()
            }
        }
    }

    /**
     * Posted by the 3000 ms timer in startPresetTipTimer; it clears showPresetTips and redraws.
     */
    internal class HidePresetTipTask(val find: BraviNorPanelFeature?) : Runnable {

        override fun run() {
            find?.let {
                it.setShowPresetTips(false)
                it.refresh()
            }
        }
    }


    fun setImagePath(imagePath: String?) {
        // A null path is ignored entirely, with no path update, no tips and no refresh; a non-null
        // path starts both saving-related tips.
        imagePath ?: return
        this.imagePath = imagePath
        startSavingTimers()

        refresh()
    }

    fun isShowDownloadTip(): Boolean {
        return showDownloadTip
    }

    /**
     * 重置滤镜参数，可选重置白平衡
     * 保留曝光与闪光灯参数，savePartialParams 时还保留美颜和自动色调
     */
    fun refreshFlashParams(resetWb: Boolean = true, savePartialParams: Boolean = false) {
        // Resets the filter model to a fresh FilterOperationModel while carrying over auto
        // exposure, exposure time, ISO, exposure and the camera flash model in every case. With
        // resetWb false and savePartialParams true, as on the preset path, white balance,
        // teldeFen, beauty level and auto tone are kept as well.
        val areaView = hub.getPageContext().cameraAreaView
        // 保存之前的参数
        val teldeFen = areaView.getFilterModel().getTeldeFen()
        val beautyLevel = areaView.getFilterModel().getBeautyLevel()
        val useAutoTone = areaView.getFilterModel().isUseAutoTone()
        val autoExposure = areaView.getFilterModel().isAutoExposure()
        val exposureTime = areaView.getFilterModel().getExposureTime()
        val iso = areaView.getFilterModel().getIso()
        val exposure = areaView.getFilterModel().getExposure()
        val cameraFlashModel = areaView.getFilterModel().getCameraFlashModel()

        // 重置
        areaView.getFilterModel().copyAllValueWithoutWhiteBalance(FilterOperationModel().also {
            it.setCameraFilterModel(CameraFilterModel())
        })
        if (resetWb) {
            // 应用预设的相机参数时，白平衡参数还需要保留。
            areaView.getFilterModel().setWhiteBalanceModel(WhiteBalanceModel(WhiteBalancePresets.getInstance().getDefaultPreset()))
        }
        if (savePartialParams) {
            // 恢复
            areaView.getFilterModel().setTeldeFen(teldeFen)
            areaView.getFilterModel().setBeautyLevel(beautyLevel)
            areaView.getFilterModel().setUseAutoTone(useAutoTone)
        }
        areaView.getFilterModel().setAutoExposure(autoExposure)
        areaView.getFilterModel().setExposureTime(exposureTime)
        areaView.getFilterModel().setIso(iso)
        areaView.getFilterModel().setExposure(exposure)
        areaView.getFilterModel().getCameraFlashModel().copyValueFrom(cameraFlashModel)
        areaView.notifyFilterChanged()

        // 清除下面这些选择的东西
        val overlayController = hub.getOverlayFeatureController()
        // The overlay controller's key and filter choice are cleared, and the -1 filter id is also
        // written to CameraPrefs.
        overlayController.setSelectedParamKey("None")
        overlayController.selectedParamKey = "None"
        overlayController.getCameraFilterModel2().filterId = -1
        CameraPrefs.setCameraFilterId(overlayController.getCameraFilterModel2().filterId)

        // The camera manager's pending state is cleared only on the full reset path, which is the
        // one applyRecipe uses.
        if (!savePartialParams)
            hub.getPageContext().cameraManager.clearPending()
    }

    private var selectedIndex = -1
    fun setSelectedIndex(w: Int) {
        selectedIndex = w
    }

    fun setShowPresetTips(l: Boolean) {
        showPresetTips = l
    }

    /**
     * 被应用的配方或预设的Id
     */
    fun selectedIds(recipeId: Int, presetId: Int) {
        // Writes the ids into the filter model and into this feature's fields together, which
        // keeps the two in step.
        hub.getPageContext().cameraAreaView.getFilterModel().setRecipeId(recipeId)
        hub.getPageContext().cameraAreaView.getFilterModel().setPresetId(presetId)
        this@BraviNorPanelFeature.recipeId = recipeId
        this@BraviNorPanelFeature.presetId = presetId
    }

    private var paramsChanged = false
    fun setParamsChanged(v: Boolean) {
        paramsChanged = v
    }

    fun setShowDownloadTip(r: Boolean) {
        showDownloadTip = r
    }

    fun setSavingTip(p: Boolean) {
        savingTip = p
    }

    fun applyFlash(useFlash: Boolean) {
        val areaView = serviceState.getPageContext().cameraAreaView
        // Does nothing before the camera is ready, not even the filter-change notification.
        if (!areaView.isCameraReady()) {
            return
        }
        if (useFlash) {
            areaView.getPageContext().cameraManager.getSettings().getFlash()
                .setMode(1)
        } else {
            // 还原应用预设之前的闪光灯模式
            if (tempParams.flashMode != 0) {
                // 前置摄像头时，模式5改为0
                if (areaView.isFrontCamera() && tempParams.flashMode == 5) {
                    areaView.getPageContext().cameraManager.getSettings().getFlash()
                        .setMode(0)
                } else {
                    areaView.getPageContext().cameraManager.getSettings().getFlash().setMode(tempParams.flashMode)
                }
            } else {
                // When no mode was saved (0), the filter model takes a copy of the camera's
                // current flash model instead of changing the mode.
                areaView.getPageContext().cameraAreaView.getFilterModel().getCameraFlashModel().copyValueFrom(
                    areaView.getPageContext().cameraManager.getSettings().getFlash().getCurrentFlashModel()
                )
            }
        }
        areaView.notifyFilterChanged()
    }

    /**
     * Leaving the panel ends delete mode, drops any pending preset tip timer and undoes the
     * registration with OverlayResManager made in enable.
     */
    override fun disable() {
        super.disable()
        deleteMode = false

        this@BraviNorPanelFeature.presetTipTimer?.cancel()
        this@BraviNorPanelFeature.presetTipTimer = null

        OverlayResManager.unregister(this@BraviNorPanelFeature)
    }

    /**
     * Group data arrives through loadGroups callbacks; each callback fills its list and calls
     * refresh, so the panel may redraw several times while opening.
     */
    override fun enable() {
        if (presetItems.isEmpty()) {
            // On the first open, presetItems gets the items of the first group returned.
            BraviNorGroupConfig.loadGroups { groups ->
                val all = groups[0]
                presetItems.addAll(all.presetItems.orEmpty())
                refresh()
            }
        }

        if (presetGroups.isEmpty()) {
            // "Mine" is inserted at index 0 ahead of the loaded groups, so once they load, the
            // fallback index 0 from getSelectedGroupIndex is that group.
            BraviNorGroupConfig.loadGroups { groups ->
                presetGroups.addAll(groups)

                // 加入Mine
                presetGroups.add(0, BraviNorGroupBean("Mine", mapOf("zh" to "我的", "en" to "Mine")))

                refresh()
            }
        }

        // The group shown on open follows the current selection. An applied recipe opens "Mine",
        // no selection opens "All" with the first group's items, and an applied preset opens a
        // group that contains it.
        if (this@BraviNorPanelFeature.recipeId != -1) {
            groupId = "Mine"
        } else if (this@BraviNorPanelFeature.presetId == -1) {
            groupId = "All"
            BraviNorGroupConfig.loadGroups { groups ->
                presetItems.clear()
                presetItems.addAll(groups[0].presetItems.orEmpty())
                refresh()
            }
        } else {
            // 找到选中的preset所在的group，记住groupId
            BraviNorGroupConfig.loadGroups { groups ->
                outer@ for (group in groups) {
                    // "All" is skipped so that the preset's own group is chosen; if no group
                    // contains the id, groupId and presetItems stay as they were.
                    if (group.groupId == "All") {
                        continue
                    }
                    for (item in group.presetItems.orEmpty()) {
                        if (this@BraviNorPanelFeature.presetId == item.id) {
                            groupId = group.groupId
                            presetItems.clear()
                            presetItems.addAll(group.presetItems.orEmpty())
                            refresh()
                            // This break leaves both loops, so the first group that contains
                            // the id is kept.
                            break@outer
                        }
                    }
                }
            }
        }


        // Tip flags are cleared on every open, before super.enable runs.
        showPresetTips = false
        savingTip = false
        showDownloadTip = false
        super.enable()

        OverlayResManager.register(this@BraviNorPanelFeature)
    }

    /**
     * 根据曝光模式同步iso和曝光时间参数
     */
    fun updateExposureParams() {
        val areaView = hub.getPageContext().cameraAreaView
        // In auto mode with custom exposure, the camera's manual adjustments are dropped. Without
        // custom exposure, exposure time and ISO are set to 0.5, which maps to 0 in the LUT
        // formula below, and both LUTs are cleared.
        if (areaView.getFilterModel().isAutoExposure()) {
            // 切换成自动曝光
            if (areaView.isUseCustomExposure())
                areaView.getCameraView()?.resetManualAdjustments()
            else {
                areaView.getFilterModel().setExposureTime(0.5f)
                areaView.getFilterModel().setIso(0.5f)
            }
            areaView.getFilterModel().setExposureTimeLutParams(null, 0f)
            areaView.getFilterModel().setIsoLutParams(null, 0f)
            areaView.getFilterModel().setAutoExposure(true)
            areaView.notifyEvent(areaView.getPageContext().helper.getModeEvent())
        } else {
            // Custom exposure sends the model's values straight to the camera view.
            if (areaView.isUseCustomExposure()) {
                areaView.getCameraView()?.setIso(areaView.getFilterModel().getIso())
                areaView.getCameraView()?.setExposureTime(areaView.getFilterModel().getExposureTime())
                // Both the ISO LUT and the exposure-time LUT are cleared here.
                areaView.getFilterModel().setIsoLutParams(null, 0f)
                areaView.getFilterModel().setExposureTimeLutParams(null, 0f)
            } else {
                // Otherwise a model value v maps to 2*(v-0.5). Its sign picks the negative or the
                // positive LUT image, and its magnitude is the intensity. For example, ISO 0.25
                // gives -0.5 (the negative image at 0.5), and exposure time 0.8 gives 0.6 on the
                // positive image.
                val iso = 2 * (areaView.getFilterModel().getIso() - 0.5f)
                val isoPribeNo = if (iso < 0) "iso_negtive.jpg" else "iso_positive.jpg"
                areaView.getFilterModel().setIsoLutParams(LutPathConfig.isoLutDir + isoPribeNo, abs(iso))
                val exposure = 2 * (areaView.getFilterModel().getExposureTime() - 0.5f)
                val exposurePribeNo = if (exposure < 0) "exposure_time_negtive.jpg" else "exposure_time_positive.jpg"
                areaView.getFilterModel().setExposureTimeLutParams(LutPathConfig.exposureTimeLutDir + exposurePribeNo, abs(exposure))
            }

        }
    }

    /**
     * Starts two tips at once: savingTip is cleared after 3000 ms and showDownloadTip after 1000
     * ms, and a repeat call cancels and restarts both. java.util.Timer runs its tasks on its own
     * thread, so the hide tasks are posted to the main thread before they touch state.
     */
    fun startSavingTimers() {
        this@BraviNorPanelFeature.savingTip = true
        this@BraviNorPanelFeature.savingTipTimer?.cancel()
        this@BraviNorPanelFeature.savingTipTimer = Timer()
        this@BraviNorPanelFeature.savingTipTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtil.runOnMainThread(HideDownloadTipTask(this@BraviNorPanelFeature))
            }
        }, 3000L)

        this@BraviNorPanelFeature.showDownloadTip = true
        this@BraviNorPanelFeature.downloadTipTimer?.cancel()
        this@BraviNorPanelFeature.downloadTipTimer = Timer()
        this@BraviNorPanelFeature.downloadTipTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtil.runOnMainThread(HideSavedTipTask(this@BraviNorPanelFeature))
            }
        }, 1000L)
    }

    /**
     * Shows the preset tip for 3000 ms, restarting the countdown on repeat calls, and redraws
     * immediately.
     */
    fun startPresetTipTimer() {
        this@BraviNorPanelFeature.showPresetTips = true
        this@BraviNorPanelFeature.presetTipTimer?.cancel()
        this@BraviNorPanelFeature.presetTipTimer = Timer()
        this@BraviNorPanelFeature.presetTipTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtil.runOnMainThread(HidePresetTipTask(this@BraviNorPanelFeature))
            }
        }, 3000L)
        refresh()
    }

    /**
     * Returns deep copies, so the selected flag set for the UI does not change presetGroups; each
     * group whose id equals groupId is marked.
     */
    fun getGroupsCopy(): ArrayList<BraviNorGroupBean> {
        val groups = arrayListOf<BraviNorGroupBean>()
        for (group in presetGroups) {
            val tmp1 = group.deepCopy()
            tmp1.selected = tmp1.groupId == this@BraviNorPanelFeature.groupId
            groups.add(tmp1)
        }
        return groups
    }

    fun getSelectedGroupId(): String {
        return groupId
    }

    /**
     * Returns 0 when groupId matches no group, which includes the time before the groups have
     * loaded.
     */
    fun getSelectedGroupIndex(): Int {
        for (index in presetGroups.indices) {
            if (groupId == presetGroups[index].groupId) {
                return index
            }
        }
        return 0
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Sets per-item list state. The selected flag follows presetId, and the pro icon shows only
     * for pro items without a subscription. An item counts as downloaded when it needs no extra
     * filter (-1) or when its extra filter is already local.
     */
    fun getPresetListCopy(): ArrayList<BraviNorListBean2> {
        val presets = arrayListOf<BraviNorListBean2>()
        presetItems.forEach {
            val tmp1 = it.deepCopy()
            tmp1.selected = it.id == this@BraviNorPanelFeature.presetId
            tmp1.showProIcon = it.pro && !BillingManager.getInstance().isSubscribed()
            tmp1.isDownloading = (it.extraFilterId != -1 && BraviNorFilterManager.isDownloading(it.extraFilterId))
            tmp1.isDownloaded = (it.extraFilterId != -1 && BraviNorFilterManager.isPresetDownloaded(it.extraFilterId))
                    || it.extraFilterId == -1

            presets.add(tmp1)
        }
        return presets
    }

    fun getPresetId2(): Int {
        return this@BraviNorPanelFeature.presetId
    }

    fun getPresetTitle(): String {
        // The name is looked up through BraviNorGroupConfig rather than in presetItems.
        return if (this@BraviNorPanelFeature.presetId == -1) "" else {
            val preset = BraviNorGroupConfig.findPresetById(this@BraviNorPanelFeature.presetId)
            TextFormatter.format(preset?.name) + ": "
        }
    }

    /**
     * Returns 0 when the applied preset is not in presetItems, for example when another group is
     * shown or no preset is applied.
     */
    fun getPresetIndex(): Int {
        for (index in presetItems.indices) {
            if (this@BraviNorPanelFeature.presetId == presetItems[index].id) {
                return index
            }
        }
        return 0
    }

    /**
     * Wraps the recipes with two marker entries, id -1 first and id -2 last, so two saved recipes
     * give four items; every copy takes showDeleteBtn from deleteMode and selected from recipeId.
     */
    fun getRecipeListCopy(): ArrayList<CameraRecipeBean> {
        val recipeBeans = arrayListOf<CameraRecipeBean>()
        val copy = CameraRecipeBean(-1, "保存配方")
        recipeBeans.add(copy)
        recipes.forEach {
            val tmp = it.deepCopy()
            tmp.selected = it.id == this@BraviNorPanelFeature.recipeId
            tmp.showDeleteBtn = deleteMode
            recipeBeans.add(tmp)
        }
        val tips = CameraRecipeBean(-2, "tips")
        recipeBeans.add(tips)
        return recipeBeans
    }

    fun getRecipeId2(): Int {
        return this@BraviNorPanelFeature.recipeId
    }

    fun getImagePath() = imagePath

    fun isParamsChanged() = paramsChanged

    /**
     * A Failure event shows a toast, and a Success event applies the preset with pendingPresetId
     * if the lookup finds it; all other events are ignored.
     */
    inner class PresetDownloadStateCollector(private val feature: BraviNorPanelFeature) : FlowCollector<CameraEvent> {
        override suspend fun emit(value: CameraEvent) {
            handleDownloadState(value)
        }

        private fun handleDownloadState(value: CameraEvent) {
            when (value) {
                CameraEvent.Failure -> {
                    ToastUtil.showToast("预设滤镜下载失败")
                }
                CameraEvent.Success -> {
                    val item = BraviNorGroupConfig.findPresetById(feature.getPendingPresetId())
                    item?.let {
                        feature.applyPreset(it)
                    }
                }
                else -> {}
            }
        }
    }

    fun observeDownloadState() {
        // 预设滤镜下载
        MainScope().launch {
            // Called once from init; this collection, launched on MainScope, is not tied to enable
            // or disable.
            CameraEventBus.eventFlow.collect(PresetDownloadStateCollector(this@BraviNorPanelFeature))
        }
    }

    /**
     * EventBus delivers this on the main thread. An endResult of 1 notifies a filter change and
     * shows a success toast, 2 shows a failure toast, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOverlayDownloadEvent(overlayDownloadEvent: OverlayDownloadEvent) {
        if (overlayDownloadEvent.endResult == 1) {
            hub.getPageContext().cameraAreaView.notifyFilterChanged()
            ToastUtil.showToast("预设叠加素材下载成功")
        } else if (overlayDownloadEvent.endResult == 2) {
            ToastUtil.showToast("预设叠加素材下载失败")
        }
    }
}
