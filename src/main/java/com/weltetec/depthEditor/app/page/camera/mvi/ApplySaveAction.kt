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
    /**
     * The action must be a SaveVipLiveInPreviewAction, or the cast throws before anything is
     * saved.
     */
    suspend fun run() {
        (action as CameraAction.SaveVipLiveInPreviewAction).cameraMediaBean.vipRemain = true
        CameraProjectManager.getInstance().addMedia(action.cameraMediaBean)
        withContext(Dispatchers.Main) {
            viewModel.onCameraEvent(
                CameraEvent3.RefreshProjectAlbumThumbEvent(
                    action.cameraMediaBean,
                    true
                )
            )
            // The UI state must be a CameraColorPanelViewState here, or this cast throws on the
            // main thread.
            val state =
                viewModel.uiStateFlow().value as CameraColorPanelViewState
            // Passing false to the saved command, only while a guide or tip is visible.
            if (state.presetPanelViewState.isGuideShowing() || state.filterPanelViewState.isTipShowing()) {
                viewModel.dispatchCommand(
                    CameraEvent.RefreshThumbnailInPresetPanelEvent(
                        action.cameraMediaBean.path,
                        false
                    )
                )
            }
            // After a live save, the grid and long exposure are reset before the finish event is
            // sent.
            viewModel.updateState(viewModel.gridState) { it.copy(isOpen = false) } // 关掉网格线
            viewModel.applyCopy { copy(longExposureEnable = false) } // 关掉长曝光
            viewModel.onCameraEvent(CameraEvent3.HideLiveLoadingEvent)
            // The first-save tip is shown once; the flag is stored right after the toast so it
            // never repeats.
            if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
                ToastUtil.showShort(com.accordion.pro.camera.R.string.camera_live_shoot_first_toast)
                MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
            }
            (viewModel.activityRef.get() as NewCameraActivity?)?.startMediaWatch()
        }
    }
}
