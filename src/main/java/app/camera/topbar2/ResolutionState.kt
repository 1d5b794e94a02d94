/*
 * Holds the video resolution mode and frame rate for the resolution tab and decides whether each
 * selection is allowed. A select method checks filters, custom colour or tone, HDR, beauty and
 * device support in turn; on the first failed check it shows a toast and returns with nothing
 * changed. Only after every check passes does it write the new mode to the camera page and call
 * notifyChanged so the panel can refresh. Frame-rate choices go to CameraPrefs, while the
 * resolution mode starts at 0 for each instance.
 */
package app.camera.topbar2

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import app.camera.prefs.CameraPrefs
import app.camera.panels.BaseCameraFeature
import app.camera.panels.CameraContext
import toast.ToastUtil

/**
 * 「分辨率」tab 的数据行为：视频分辨率（720/1080/2K/4K）+ 视频帧率（24/25/30）。
 */
class ResolutionState(cameraContext: CameraContext) : BaseCameraFeature(cameraContext) {

    /** 视频分辨率：0=720P；1=1080P；2=2K；3=4K */
    private var resolutionMode = 0

    /** 视频帧率 */
    private var frameRate = CameraPrefs.getCameraVideoFrameRate()

    companion object Companion

    /**
     * No range check: a value outside 0..3 makes every isResolution check false.
     */
    fun setResolutionMode(mode: Int) { resolutionMode = mode }
    fun getResolutionMode(): Int = resolutionMode
    fun getFrameRate(): Int = frameRate

    fun isResolution720(): Boolean = resolutionMode == 0
    fun isResolution1080(): Boolean = resolutionMode == 1
    fun isResolution2k(): Boolean = resolutionMode == 2
    fun isResolution4k(): Boolean = resolutionMode == 3

    val isFps24: Boolean get() = frameRate == 24
    val isFps25: Boolean get() = frameRate == 25
    val isFps30: Boolean get() = frameRate == 30

    /** 是否已应用滤镜。 */
    fun hasFilterApplied(): Boolean = getCameraContext().filterOperationModel.cameraFilterModel.filterId != -1

    /**
     * True for 2K or 4K while beauty is on. selectFps30 refuses 30 fps when this holds and high
     * resolution is supported.
     */
    val isResolutionLimited: Boolean get() = (isResolution2k() || isResolution4k()) && isBeautyEnabled()

    fun selectResolution720() {
        // 720P has no precondition, so this path always succeeds.
        resolutionMode = 0
        getCameraPage().setVideoResolution(resolutionMode)
        notifyChanged() // 通知视图刷新选中态
    }

    fun selectResolution1080() {
        // This check runs before the custom colour check, so a beauty conflict shows the beauty
        // toast first.
        if (blocksResolution1080() && isBeautyEnabled()) {
            ToastUtil.show(R.string.camera_beauty_turn_off_toast)
            return
        }
        val customColor = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasModifiedParams()
        val customTone = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasPresetSelected()

        // Custom colour or tone blocks 1080P only together with beauty on and the 2K block. For
        // example, modified params with beauty on but blocksResolution2k false still let 1080P
        // through.
        if ((customColor || customTone) && isBeautyEnabled() && blocksResolution2k()) {
            ToastUtil.showWithDuration(R.string.camera_color_custom_turn_off_toast, ToastUtil.DEFAULT_DURATION)
            return
        }
        resolutionMode = 1
        getCameraPage().setVideoResolution(resolutionMode)
        notifyChanged()
    }

    fun selectResolution2k() {
        // Same test as hasFilterApplied(): a filter id other than -1 means a filter is active.
        if (getCameraContext().filterOperationModel.cameraFilterModel.filterId != -1) {
            ToastUtil.showWithDuration(R.string.camera_filter_video_resolution_limit_tip_1, ToastUtil.DEFAULT_DURATION)
            return
        }
        val customColor = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasModifiedParams()
        val customTone = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasPresetSelected()

        // With custom colour or tone, HDR mode requires supportsHdrHighResolution() and non-HDR
        // mode requires supportsHighResolution(). Without either customisation, neither support
        // check runs.
        if (customColor || customTone) {
            if (getCameraContext().isHdrMode()) {
                if (!supportsHdrHighResolution()) {
                    ToastUtil.showWithDuration(R.string.camera_color_custom_turn_off_toast, ToastUtil.DEFAULT_DURATION)
                    return
                }
            } else if (!supportsHighResolution()) {
                ToastUtil.showWithDuration(R.string.camera_color_custom_turn_off_toast, ToastUtil.DEFAULT_DURATION)
                return
            }
        }

        if (isBeautyEnabled()) {
            if (blocksResolution1080() || blocksResolution2k()) {
                ToastUtil.show(R.string.camera_beauty_turn_off_toast)
                return
            }
            // With beauty on, 2K forces 25 fps. Only the in-memory value changes; CameraPrefs
            // keeps its previous rate.
            frameRate = 25
        }

        resolutionMode = 2
        getCameraPage().setVideoResolution(resolutionMode)
        notifyChanged()
    }

    fun selectResolution4k() {
        if (hasFilterApplied()) {
            ToastUtil.showWithDuration(R.string.camera_filter_video_resolution_limit_tip_1, ToastUtil.DEFAULT_DURATION)
            return
        }
        val customColor = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasModifiedParams()
        val customTone = getCameraContext().getPageContext().managerHub.overlayFeatureController.hasPresetSelected()

        if (customColor || customTone) {
            // Unlike 2K, 4K with custom colour or tone is refused in HDR mode whatever the device
            // supports.
            if (getCameraContext().isHdrMode()) {
                ToastUtil.showWithDuration(R.string.camera_color_custom_turn_off_toast, ToastUtil.DEFAULT_DURATION)
                return
            }
            if (!supportsHighResolution()) {
                ToastUtil.showWithDuration(R.string.camera_color_custom_turn_off_toast, ToastUtil.DEFAULT_DURATION)
                return
            }
        }

        if (isBeautyEnabled()) {
            if (blocksResolution1080() || blocksResolution2k()) {
                ToastUtil.show(R.string.camera_beauty_turn_off_toast)
                return
            }
            frameRate = 25
        }

        // 切到 4K 时关掉斑马纹 / 峰值对焦。
        val fod: FilterOperationModel = getCameraContext().filterOperationModel
        // Each overlay is switched off in three places: the camera state, the filter model and
        // CameraPrefs. This runs only after every block check has passed, so a refused 4K
        // selection leaves zebra and focus peaking as they were.
        if (fod.isUseZebra) {
            getCameraContext().getTopMenuState().cameraStateManager.cameraState.zebraEnabled = false
            ToastUtil.show(R.string.camera_zebra_limit_toast)
            fod.isUseZebra = false
            CameraPrefs.setUseZebra(false)
        }
        if (fod.isUseFocusPeaking) {
            getCameraContext().getTopMenuState().cameraStateManager.cameraState.focusPeakingEnabled = false
            ToastUtil.show(R.string.camera_focus_peaking_limit_toast)
            fod.isUseFocusPeaking = false
            CameraPrefs.setUseFocusPeaking(false)
        }

        resolutionMode = 3
        getCameraPage().setVideoResolution(resolutionMode)
        notifyChanged()
    }

    fun selectFps24() {
        frameRate = 24
        // Frame-rate taps are persisted right away, unlike the forced 25 fps in the 2K and 4K
        // paths.
        CameraPrefs.setCameraVideoFrameRate(frameRate)
        notifyChanged()
    }

    fun selectFps25() {
        frameRate = 25
        CameraPrefs.setCameraVideoFrameRate(frameRate)
        notifyChanged()
    }

    fun selectFps30() {
        // Example: at 4K with beauty on, a device that supports high resolution refuses 30 fps
        // with the beauty toast, while a device without that support accepts it.
        if (isResolutionLimited && supportsHighResolution()) {
            ToastUtil.show(R.string.camera_beauty_turn_off_toast)
            return
        }
        frameRate = 30
        CameraPrefs.setCameraVideoFrameRate(frameRate)
        notifyChanged()
    }
}
