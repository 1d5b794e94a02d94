/*
 * Finishes a live-photo capture. A capture whose videoDuration is below 1 is deleted and the
 * live-recording UI is reset. Otherwise the media is saved to the in-app project, to the device
 * through LiveSaveHelper, or to both, as DeviceFeatureFlags choose. After saving, the UI is reset,
 * the album thumb is reset and the zoom panel is told to refresh. A first-save toast is shown only
 * once, tracked by an MMKV flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import analytics.CameraPurchaseEventTracker
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import device.LiveSaveHelper
import camera.savesetting.DeviceFeatureFlags
import java.io.File
import kotlinx.coroutines.flow.update
import toast.ToastUtil

class SaveLiveCaptureAction(
    private val viewModel: DalroLorViewModel,
    private val cameraMediaBean: CameraMediaBean
) {
    suspend operator fun invoke() {
        // Both the media file and its thumbnail are removed, and no album event is emitted for
        // them.
        if (cameraMediaBean.videoDuration < 1) {
            FileUtils.deleteRecursively(File(cameraMediaBean.path))
            FileUtils.deleteRecursively(File(cameraMediaBean.videoThumbPath))
            viewModel.updateState(viewModel.lensFlow, clearLiveFlag)
            viewModel.updateState(viewModel.flashState, resetCameraState)
            return
        }
        // Defaults to true when never set; it tells LiveSaveHelper whether to keep the MP4 as
        // well.
        val saveMp4 = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
        // The "both" flag turns on this branch and the local one below.
        if (DeviceFeatureFlags.isLiveSaveAppEnabled() || DeviceFeatureFlags.isLiveSaveBothEnabled()) {
            CameraPurchaseEventTracker.instance.trackShootSaveToApp()
            CameraProjectManager.getInstance().addMedia(cameraMediaBean)
            viewModel.effectChannel.emit(DSLRAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean, true))
        }

        if (DeviceFeatureFlags.isLiveSaveLocalEnabled() || DeviceFeatureFlags.isLiveSaveBothEnabled()) {
            CameraPurchaseEventTracker.instance.trackShootSaveLocal()
            LiveSaveHelper.save(
                AppContextHolder.context,
                cameraMediaBean.path,
                0,
                cameraMediaBean.videoThumbPath,
                saveMp4,
            )
        }
        // Runs whichever save branches ran, including when neither flag is on.
        viewModel.updateState(viewModel.lensFlow, clearLiveFlag)
        viewModel.updateState(viewModel.flashState, resetCameraState)
        viewModel.effectChannel.emit(DSLRAlbumEvent.ResetAlbumThumbEvent)
        // Flipping forceRefresh makes the new value differ from the old, so the StateFlow emits
        // even if nothing else changed.
        viewModel.zoomFlow.update {
            it.copy(
                forceRefresh = !viewModel.zoomFlow.value.forceRefresh
            )
        }
        // The flag is set right after the toast, so later saves skip it.
        if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtil.show(R.string.camera_live_shoot_first_toast)
            MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
        }
    }

    /**
     * State reducers handed to viewModel.updateState, used on both the short-clip path and the
     * saved path.
     */
    companion object {
        private val clearLiveFlag: CameraEventInterceptViewState.() -> CameraEventInterceptViewState = {
            copy(show = false)
        }

        private val resetCameraState: DSLRBottomMenuState.() -> DSLRBottomMenuState = {
            copy(recordingLivePhoto = false)
        }
    }
}
