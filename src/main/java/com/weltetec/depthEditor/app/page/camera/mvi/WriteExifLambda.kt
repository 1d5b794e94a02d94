/*
 * Finishes saving a VIP image kept from the preview. It copies the stored EXIF onto the saved
 * file, adds the media to the project, and then, on the main thread, refreshes the album thumbnail
 * and starts the latest-media countdown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.exif.ExifCopier
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writeExifLambda(action: CameraAction, viewModel: CameraViewModel) {
    viewModel.run {
        // Any other action type fails this cast.
        action as CameraAction.SaveVipImageInPreviewAction
        val image = action
        val eix = image.exif
        val cameraMediaBean = image.cameraMediaBean
        val saveFilePath = cameraMediaBean.getPath()
        // kept from the VIP preview: it stays VIP in the camera album, as VipRemainSaveLambda keeps a live photo
        cameraMediaBean.isVipRemain = true

        //拷贝Exif
        with(ExifCopier) { eix.copyExif(saveFilePath) }
        // The media is added only after its EXIF has been copied.
        CameraProjectManager.getInstance().addMedia(cameraMediaBean)
        // Album events and the activity call run on the main thread.
        withContext(Dispatchers.Main) {
            emitToFlow(
                albumEvents,
                CameraAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean)
            )
            (activityRef.get() as NewCameraActivity?)?.startLatestMediaCountdown()
        }
    }
}
