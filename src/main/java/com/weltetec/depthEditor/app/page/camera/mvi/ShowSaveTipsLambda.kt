/*
 * Handles saving a VIP live photo from the preview. It refreshes the album thumbnail, turns
 * live-photo recording off, clears the album, emits a toast with the saved path and starts the
 * latest-media countdown on the activity.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import toast.ToastUtil

fun showSaveTipsLambda(action: CameraAction, viewModel: CameraViewModel) {
    viewModel.run {
        // Throws ClassCastException for any other action type.
        action as CameraAction.SaveVipLiveInPreviewAction
        val image = action
        emitToFlow(
            viewModel.albumEvents,
            CameraAlbumEvent.RefreshProjectAlbumThumbEvent(image.cameraMediaBean)
        )
        updateState(bottomMenuState) {
            it.copy(
                recordingLivePhoto = false,
            )
        }
        emitToFlow(
            viewModel.albumEvents,
            CameraAlbumEvent.EmptyCameraAlbumEvent
        )
        // The emit call suspends, so it runs in a coroutine; the toast message is the media file
        // path.
        viewModelScope.launch {
            val toastMessage = image.cameraMediaBean.getPath()
            toastFlowMutable.emit(toastMessage)
        }
        // The first-save tip is shown once; the stored flag stops it on later saves.
        if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtil.show(R.string.camera_live_shoot_first_toast)
            MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
        }
        (activityRef.get() as NewCameraActivity?)?.startLatestMediaCountdown()
    }
}
