/*
 * Finishes a live capture. Clips whose videoDuration is below 1 are deleted together with their
 * thumbnail. Otherwise DeviceFeatureFlags choose whether the media goes into the app's camera
 * project, is saved locally through LiveSaveHelper, or both. The code then hides the grid and the
 * view model's shown state, sends an empty-album event, and shows a first-save tip once.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics.CameraPurchaseEventTracker
import androidx.lifecycle.viewModelScope
import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import device.LiveSaveHelper
import camera.savesetting.DeviceFeatureFlags
import java.io.File
import kotlinx.coroutines.launch
import toast.ToastUtil

class SaveCameraMediaLambda(
    private val cameraMediaBean: CameraMediaBean,
    private val viewModel: CameraViewModel
) {

    suspend operator fun invoke() {
        // A duration of 0 deletes both files and returns before any save, state reset or tip.
        if (cameraMediaBean.videoDuration < 1) {
            // 直播时长过短, 丢弃
            FileUtils.deleteRecursively(File(cameraMediaBean.path))
            FileUtils.deleteRecursively(File(cameraMediaBean.videoThumbPath))
            return
        }
        // This is read before the branches and used only by the local save; it defaults to true
        // when the key was never written.
        val saveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)

        // When isSaveBothEnabled is true, both this branch and the local-save branch run.
        if (DeviceFeatureFlags.isSaveToAppEnabled() ||
            DeviceFeatureFlags.isSaveBothEnabled()
        ) {
            CameraPurchaseEventTracker.getInstance().trackShootSaveToApp()
            CameraProjectManager.getInstance().addMedia(cameraMediaBean)
            viewModel.emitToFlow(
                viewModel.albumEvents,
                CameraAlbumEvent.RefreshProjectAlbumThumbEvent(
                    cameraMediaBean,
                    true
                )
            )
            // Launched on viewModelScope, so this function does not suspend on the toast emission.
            viewModel.viewModelScope.launch {
                viewModel.toastFlowMutable.emit(cameraMediaBean.path)
            }
        }
        if (DeviceFeatureFlags.isSaveLocalEnabled() ||
            DeviceFeatureFlags.isSaveBothEnabled()
        ) {
            CameraPurchaseEventTracker.getInstance().trackShootSaveLocal()
            LiveSaveHelper.saveLive(
                AppContextHolder.getContext(),
                cameraMediaBean.path,
                0,
                cameraMediaBean.videoThumbPath,
                saveBoth
            )
        }

        viewModel.updateState(viewModel.gridState) {
            it.copy(false)
        }
        CameraViewModel.applyStateUpdate(
            viewModel
        ) {
            it.copy(
                show = false,
            )
        }
        viewModel.emitToFlow(viewModel.albumEvents, CameraAlbumEvent.EmptyCameraAlbumEvent)
        // Writing the flag right after the toast limits the tip to the first save while the stored
        // preference persists.
        if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtil.show(R.string.camera_live_shoot_first_toast)
            MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
        }
    }
}
