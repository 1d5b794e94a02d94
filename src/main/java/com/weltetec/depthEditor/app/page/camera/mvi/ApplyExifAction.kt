/*
 * Finishes saving a photo from the VIP preview: it copies the action's EXIF onto the saved file
 * and registers the media with the camera project, then, on the main thread, refreshes the album
 * thumbnail and restarts the latest-media countdown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.exif.ExifCopier

class ApplyExifAction(
    private val action: CameraAction,
    private val viewModel: CameraViewModel2
) {
    suspend fun run() {
        // This cast throws ClassCastException for any other CameraAction subtype. Afterwards,
        // action is smart-cast, so the later lines read cameraMediaBean directly.
        val srcExif = (action as CameraAction.SaveVipImageInPreviewAction).exif
        val dstPath = action.cameraMediaBean.path
        // kept from the VIP preview: it stays VIP in the camera album, as ApplySaveAction keeps a live photo
        action.cameraMediaBean.isVipRemain = true
        // If copyExif throws, addMedia and the UI refresh never run.
        with(ExifCopier) { srcExif.copyExif(dstPath) }
        CameraProjectManager.getInstance().addMedia(action.cameraMediaBean)
        withContext(Dispatchers.Main) {
            viewModel.onCameraEvent(
                CameraEvent3.RefreshProjectAlbumThumbEvent(
                    action.cameraMediaBean,
                    true
                )
            )
            (viewModel.activityRef.get() as NewCameraActivity?)?.startLatestMediaCountdown()
        }
    }
}
