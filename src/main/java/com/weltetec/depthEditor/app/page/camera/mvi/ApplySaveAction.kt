/*
 * Completes saving a live photo from the VIP preview. It marks the media bean to remain VIP and
 * adds it to the camera project. Then, on the main thread, it refreshes the album and preset-panel
 * thumbnails, turns off grid lines and long exposure, and hides the live loading indicator.
 * Finally it shows a one-time first-save toast and restarts the latest-media countdown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

class ApplySaveAction(
    private val action: CameraAction,
    private val viewModel: CameraViewModel2
) {
    suspend fun run() {
        (action as CameraAction.SaveVipLiveInPreviewAction).cameraMediaBean.isVipRemain = true
        CameraProjectManager.getInstance().addMedia(action.cameraMediaBean)
        withContext(Dispatchers.Main) {
            viewModel.onCameraEvent(
                CameraEvent3.RefreshProjectAlbumThumbEvent(
                    action.cameraMediaBean,
                    true
                )
            )
            // Panel visibility is read once from the current colorState value, on the main thread.
            val state = viewModel.colorState.value
            // Passing false to the saved command, only while the preset or filter panel is visible.
            if (state.braviNorPanelViewState.show || state.cameraFilterPanelViewState.show) {
                viewModel.dispatchCommand(
                    CameraEvent.RefreshThumbnailInPresetPanelEvent(
                        action.cameraMediaBean.path,
                        false
                    )
                )
            }
            viewModel.updateState(viewModel.topGrid) { it.copy(show = false) } // 关掉网格线
            viewModel.updateState(viewModel.stateFlow) { it.copy(longExposureEnable = false) } // 关掉长曝光
            viewModel.onCameraEvent(CameraEvent3.HideLiveLoadingEvent)
            // The flag defaults to false, so the toast appears only on the first live save.
            // Setting it right after suppresses the toast on later saves for as long as the
            // preference is stored.
            if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
                ToastUtil.showToast(com.accordion.pro.camera.R.string.camera_live_shoot_first_toast)
                MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
            }
            (viewModel.activityRef.get() as NewCameraActivity?)?.startLatestMediaCountdown()
        }
    }
}
