/*
 * Restores camera settings to fixed defaults and tracks whether the restore confirmation is
 * showing. resetAllSettings first writes general preferences (preserve flags, sound, watermark,
 * front panel, live options). It then calls resetCameraData, resetPortraitData and resetDslrData,
 * and ends by dispatching a pause event on the page context. The visible flag changes only through
 * show and hide; each ignores a call that would not change it and otherwise dispatches the same
 * pause event. RestoreSettingDialog reads isVisible to decide whether its view stays attached.
 */
package app.camera.restore

import app.beauty8.BeautyPresets
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorOperationView.model.ContinuousOperationModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraModeManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.camera.prefs.CameraPrefs
import dalnotor.DalnoTorManager as ContinuousShootManager
import app.watermark5.WatermarkPrefs

class RestoreSettingsController(
    val pageContext: BaseCameraSettingPageContext
) {
    
    /**
     * The private setter keeps every change going through show or hide, so a flag change always
     * comes with a pause dispatch.
     */
    var visible = false
        private set

    fun isVisible(): Boolean = visible

    /**
     * Returns early when already hidden, so the pause event is not sent twice; the final step of
     * resetAllSettings relies on this.
     */
    fun hide() {
        if (!visible) return
        visible = false
        notifyDismissed()
    }

    fun notifyDismissed() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun onCancel() {
        hide()
    }

    fun resetAllSettings() {
        CameraPrefs.setPreserveCameraMode(true) // 默认保留拍照录像模式
        // Only camera mode preservation stays on; custom parameter, color and beauty preservation
        // are switched off.
        CameraPrefs.setPreserveCustomParameters(false)
        CameraPrefs.setPreserveColor(false)
        CameraPrefs.setPreserveBeautyOptions(false)
        SoundEffectManager.getInstance().resetSetting()
        // Saved after resetSetting, so the stored sound settings are the defaults rather than the
        // previous values.
        SoundEffectManager.getInstance().saveSettingAsync()
        WatermarkPrefs.setWatermarkId("w1")
        WatermarkPrefs.setAutoSaveEnabled(false)
        pageContext.frontPanel.resetSettings()
        // Refreshed after resetSettings so the panel shows the restored values.
        pageContext.frontPanel.refreshPage()

        resetCameraData()
        pageContext.watermarkPanel.selectAuto()
        CameraPrefs.setUseBridaviaShutterStyle(false)
        MmkvPrefs.putValue("SP_KEY_SAVE_LIVE_BOTH", true)
        MmkvPrefs.putValue("SP_KEY_OPEN_LIVE_SOUND", false)

        resetPortraitData()
        resetDslrData()

        CameraPrefs.setPreserveCameraEnterMode(0)
        // Pause is dispatched once: through hide() while the dialog is visible, otherwise
        // directly.
        if (visible) hide() else notifyDismissed()
    }

    /**
     * Writes the general camera defaults: mode flags, several slider values at 0.5F, filter,
     * custom color parameters, beauty, ratios, video options, overlays, timers, continuous
     * shooting and location. It also sets main mode 1 and sub mode 0 on CameraModeManager.
     */
    private fun resetCameraData(): Unit {
        CameraPrefs.setChangeToPortraitModeWhenSwitchLens(true)
        CameraPrefs.setResetCameraData(true)
        CameraPrefs.setDefaultUseVideoMode(false)// 拍照录像模式
        CameraPrefs.setDefaultUseDalnoTorMode(false)
        CameraPrefs.setDefaultUseAutoIso(true)
        CameraPrefs.setDefaultShutterSpeed(0.5F)
        CameraPrefs.setDefaultIso(0.5F)
        CameraPrefs.setDefaultExposure(0.5F) // ev
        CameraPrefs.setDefaultWbType(0)
        CameraPrefs.setDefaultWbTemp(0.5F)
        CameraPrefs.setDefaultZoom(1.0F)
        CameraPrefs.setCameraFilterId(-1)
        CameraPrefs.setCameraFilterIntensity(60)
        CameraPrefs.setUseCameraCustomParamsContrast(50F)
        CameraPrefs.setUseCameraCustomParamsSharpen(0F)
        CameraPrefs.setUseCameraCustomParamsTint(50F)
        CameraPrefs.setUseCameraCustomParamsSaturation(50F)
        CameraPrefs.setBraviNorParamsKey("None")
        CameraPrefs.setDefaultBeautySkin(30)
        CameraPrefs.setDefaultBeautyShape(0)
        CameraPrefs.setDefaultTeldeFen(0)
        CameraModeManager.setMainMode(1)
        CameraModeManager.setSubMode(0)
        CameraPrefs.setCameraImageRatioType(1101)
        CameraPrefs.setCameraVideoRatioType(1102)
        CameraPrefs.setCameraVideoResolution(0) // 视频分辨率
        CameraPrefs.setCameraVideoFrameRate(30) // 视频帧率
        // 自定义设置
        CameraPrefs.setUseStraightenLine(false)
        CameraPrefs.setUseHistogram(false)
        CameraPrefs.setUseZebra(false)
        CameraPrefs.setUseFocusPeaking(false) // 峰值对焦
        CameraPrefs.setGridLineMode(0)
        // Each timer type is switched on its own to 0, so normal, portrait and DSLR all end up
        // with the same value.
        TimerShootManager.getInstance().switchTimerMode(
            0,
            TimerShootManager.TYPE_NORMAL
        )
        TimerShootManager.getInstance().switchTimerMode(
            0,
            TimerShootManager.TYPE_PORTRAIT
        )
        TimerShootManager.getInstance().switchTimerMode(
            0,
            TimerShootManager.TYPE_DSLR
        )
        // 连拍数据重置
        ContinuousShootManager.getInstance().setOperationModel(ContinuousOperationModel())
        // Persisted after setOperationModel, so the stored model is the freshly built default one.
        ContinuousShootManager.getInstance().saveOperationModel()
        CameraPrefs.setCameraLocationSwitch(false)
        // Clears the page's flag along with the stored switch so the open page and the preference
        // agree.
        pageContext.locationEnabled = false
        CameraPrefs.setDefaultUseFrontCamera(true)
    }

    /**
     * Turns off portrait preservation and clears stored beauty and makeup data with null. It also
     * writes Int.MIN_VALUE for ratio, timer, grid and light model id.
     */
    private fun resetPortraitData(): Unit {
        CameraPrefs.setPreservePortraitCameraMode(false)
        CameraPrefs.setPreservePortraitBeauty(false)
        CameraPrefs.setPreservePortraitStyle(false)
        CameraPrefs.setPortraitBeautyCustomArgs(null)
        CameraPrefs.setPortraitBeautyPathV2(null)
        CameraPrefs.setPortraitBeautyIntensityV2(null)
        CameraPrefs.setPortraitMakeupOpen(false)
        CameraPrefs.setPortraitMakeupCustomArgs(null)
        CameraPrefs.setPortraitPaletteLutIntensityV2(50)
        CameraPrefs.setPortraitPaletteModeV2("original")
        CameraPrefs.setPortraitPaletteFaceIntensityV2(0.5F)
        CameraPrefs.setPortraitPaletteShapeIntensityV2(0.5F)

        CameraPrefs.setPortraitLiveMode(0)
        CameraPrefs.setPortraitFlashModel(null)
        CameraPrefs.setPortraitFlashMode(0)
        CameraPrefs.setPortraitIsFrontCamera(false)
        CameraPrefs.setPortraitRatio(Int.MIN_VALUE)
        CameraPrefs.setPortraitTimer(Int.MIN_VALUE)
        CameraPrefs.setPortraitGrid(Int.MIN_VALUE)

        CameraPrefs.setPortraitWbIntensity(0.5f)
        CameraPrefs.setPortraitExposure(0.5f)
        CameraPrefs.setPortraitSoftOpen(false)
        CameraPrefs.setPortraitLightModelId(Int.MIN_VALUE)
        CameraPrefs.setPortraitZoomIntensity(0f)
    }

    /**
     * Follows the same pattern for DSLR mode, except that timer and grid are written as 0 while
     * ratio still gets Int.MIN_VALUE. The beauty preset becomes BeautyPresets.LEVEL_NONE.
     */
    private fun resetDslrData(): Unit {
        CameraPrefs.setPreserveDalroLorMode(false)
        CameraPrefs.setPreserveDalroLorParams(false)
        CameraPrefs.setPreserveDslrShootParams(false)
        CameraPrefs.setPreserveDslrBeautyParams(false)

        CameraPrefs.setDslrLiveOpen(false)
        CameraPrefs.setDslrIsFrontCamera(false)
        CameraPrefs.setDslrBeautyCustomArgs(null)
        CameraPrefs.setDslrBeautyPresetId(BeautyPresets.LEVEL_NONE)
        CameraPrefs.setDslrFlashModel(null)
        CameraPrefs.setDslrFlashMode(0)
        CameraPrefs.setDslrRatio(Int.MIN_VALUE)
        CameraPrefs.setDslrTimer(0)
        CameraPrefs.setDslrGrid(0)
        CameraPrefs.setDslrZoomIntensity(0f)
        CameraPrefs.setDalroLorIntensity(null)
        CameraPrefs.setDalroLorLutIntensity(null)
        CameraPrefs.setDalroLorId(0)
        CameraPrefs.setDslrLensId(0)
        CameraPrefs.setDslrStyleId(-1)
        MmkvPrefs.putValue("SP_KEY_DSLR_ANIMATION_OPEN", false)
    }


    /**
     * Mirrors hide: a repeated call does nothing; otherwise visible turns true and the same pause
     * event goes out through notifyDismissed.
     */
    fun show(): Unit {
        if (visible) return
        visible = true
        notifyDismissed()
    }
}
