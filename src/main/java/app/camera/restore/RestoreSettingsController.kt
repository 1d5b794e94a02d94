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
import shoot.ContinuousShootManager
import app.watermark5.WatermarkPrefs

/**
 * Holds the restore-settings dialog's visible flag and performs the full reset; every state change
 * dispatches a pause event on the page context.
 */
class RestoreSettingsController(
    val pageContext: BaseCameraSettingPageContext
) {
    
    var visible = false
        private set

    fun isVisible(): Boolean = visible

    /**
     * No-op when already hidden, so the pause event is not dispatched twice for one close.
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

    /**
     * Clears the preserve flags first except camera mode, then rewrites every stored default, and
     * only then closes the dialog.
     */
    fun resetAllSettings() {
        CameraPrefs.preserveCameraMode = true // 默认保留拍照录像模式
        CameraPrefs.preserveCustomParameters = false
        CameraPrefs.preserveColor = false
        CameraPrefs.preserveBeautyOptions = false
        // The in-memory reset runs before the async save, so the saved copy holds the reset
        // values.
        SoundEffectManager.getInstance().resetSetting()
        SoundEffectManager.getInstance().saveSettingAsync()
        WatermarkPrefs.setWatermarkId("w1")
        WatermarkPrefs.setAutoSaveEnabled(false)
        // The front panel is reset before it is refreshed, so the refresh shows the new values.
        pageContext.frontPanel.resetSettings()
        pageContext.frontPanel.refresh()

        resetCameraData()
        pageContext.watermarkPanel.reset()
        CameraPrefs.useBridaviaShutterStyle = false
        MmkvPrefs.putValue("SP_KEY_SAVE_LIVE_BOTH", true)
        MmkvPrefs.putValue("SP_KEY_OPEN_LIVE_SOUND", false)

        resetPortraitData()
        resetDslrData()

        CameraPrefs.preserveCameraEnterMode = 0
        // This dispatches pause once directly; hide() below dispatches it a second time while the
        // dialog is still visible.
        notifyDismissed()
        hide()
    }

    /**
     * Rewrites the stored general camera defaults; the 0.5F values are kept in the same form as
     * the other slider defaults.
     */
    private fun resetCameraData(): Unit {
        CameraPrefs.changeToPortraitModeWhenSwitchLens = true
        CameraPrefs.resetCameraData = true
        CameraPrefs.defaultUseVideoMode = false// 拍照录像模式
        CameraPrefs.defaultUseDalnoTorMode = false
        CameraPrefs.defaultUseAutoIso = true
        CameraPrefs.defaultShutterSpeed = 0.5F
        CameraPrefs.defaultIso = 0.5F
        CameraPrefs.defaultExposure = 0.5F // ev
        CameraPrefs.defaultWbType = 0
        CameraPrefs.defaultWbTemp = 0.5F
        CameraPrefs.defaultZoom = 1.0F
        CameraPrefs.cameraFilterId = -1
        CameraPrefs.cameraFilterIntensity = 60
        CameraPrefs.useCameraCustomParamsContrast = 50F
        CameraPrefs.useCameraCustomParamsSharpen = 0F
        CameraPrefs.useCameraCustomParamsTint = 50F
        CameraPrefs.useCameraCustomParamsSaturation = 50F
        CameraPrefs.braviNorParamsKey = "None"
        CameraPrefs.defaultBeautySkin = 30
        CameraPrefs.defaultBeautyShape = 0
        CameraPrefs.defaultTeldeFen = 0
        // Main mode 1 with sub mode 0 is written here on every reset, whatever mode was active
        // before.
        CameraModeManager.setMainMode(1)
        CameraModeManager.setSubMode(0)
        CameraPrefs.cameraImageRatioType = 1101
        CameraPrefs.cameraVideoRatioType = 1102
        CameraPrefs.cameraVideoResolution = 0 // 视频分辨率
        CameraPrefs.cameraVideoFrameRate = 30 // 视频帧率
        // 自定义设置
        CameraPrefs.useStraightenLine = false
        CameraPrefs.useHistogram = false
        CameraPrefs.useZebra = false
        CameraPrefs.useFocusPeaking = false // 峰值对焦
        CameraPrefs.gridLineMode = 0
        // The timer is set to 0 separately for the normal, portrait and DSLR types, because each
        // keeps its own value.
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
        ContinuousShootManager.getInstance().saveOperationModel()
        CameraPrefs.cameraLocationSwitch = false
        // The stored switch and the page's live location state are both turned off, so the two
        // stay in step.
        pageContext.setLocationEnabled(false)
        CameraPrefs.defaultUseFrontCamera = true
    }

    private fun resetPortraitData(): Unit {
        CameraPrefs.preservePortraitCameraMode = false
        CameraPrefs.preservePortraitBeauty = false
        CameraPrefs.preservePortraitStyle = false
        CameraPrefs.portraitBeautyCustomArgs = null
        CameraPrefs.portraitBeautyPathV2 = null
        CameraPrefs.portraitBeautyIntensityV2 = null
        CameraPrefs.portraitMakeupOpen = false
        CameraPrefs.portraitMakeupCustomArgs = null
        CameraPrefs.portraitPaletteLutIntensityV2 = 50
        CameraPrefs.portraitPaletteModeV2 = "original"
        CameraPrefs.portraitPaletteFaceIntensityV2 = 0.5F
        CameraPrefs.portraitPaletteShapeIntensityV2 = 0.5F

        CameraPrefs.portraitLiveMode = 0
        CameraPrefs.portraitFlashModel = null
        CameraPrefs.portraitFlashMode = 0
        CameraPrefs.portraitIsFrontCamera = false
        // Int.MIN_VALUE is written to ratio, timer and grid here, whereas the DSLR reset writes 0
        // to timer and grid.
        CameraPrefs.portraitRatio = Int.MIN_VALUE
        CameraPrefs.portraitTimer = Int.MIN_VALUE
        CameraPrefs.portraitGrid = Int.MIN_VALUE

        CameraPrefs.portraitWbIntensity = 0.5f
        CameraPrefs.portraitExposure = 0.5f
        CameraPrefs.portraitSoftOpen = false
        CameraPrefs.portraitLightModelId = Int.MIN_VALUE
        CameraPrefs.portraitZoomIntensity = 0f
    }

    private fun resetDslrData(): Unit {
        CameraPrefs.preserveDalroLorMode = false
        CameraPrefs.preserveDalroLorParams = false
        CameraPrefs.preserveDslrShootParams = false
        CameraPrefs.preserveDslrBeautyParams = false

        CameraPrefs.dslrLiveOpen = false
        CameraPrefs.dslrIsFrontCamera = false
        CameraPrefs.dslrBeautyCustomArgs = null
        CameraPrefs.dslrBeautyPresetId = BeautyPresets.LEVEL_NONE
        CameraPrefs.dslrFlashModel = null
        CameraPrefs.dslrFlashMode = 0
        CameraPrefs.dslrRatio = Int.MIN_VALUE
        CameraPrefs.dslrTimer = 0
        CameraPrefs.dslrGrid = 0
        CameraPrefs.dslrZoomIntensity = 0f
        CameraPrefs.dalroLorIntensity = null
        CameraPrefs.dalroLorLutIntensity = null
        CameraPrefs.dalroLorId = 0
        CameraPrefs.dslrLensId = 0
        CameraPrefs.dslrStyleId = -1
        MmkvPrefs.putValue("SP_KEY_DSLR_ANIMATION_OPEN", false)
    }


    /**
     * No-op when already visible; on the first show this also dispatches the same pause event.
     */
    fun show(): Unit {
        if (visible) return
        visible = true
        notifyDismissed()
    }
}
